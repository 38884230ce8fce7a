/*
 * Standalone holder for one CartItem, set by its only constructor and not a BaseEvent.
 */
package com.evnelia.mm.Event;

import com.evnelia.mm.db.model.CartItem;

public class ProductDetailActivityAddToCartEvent {

    public CartItem cartItem;

    public ProductDetailActivityAddToCartEvent(CartItem cartItem){
        this.cartItem = cartItem;
    }

}
