/*
 * Carries a list of cart items together with an isSubmitOrder flag that defaults to false.
 */
package com.evnelia.mm.Event;

import com.evnelia.mm.db.model.CartItem;

import java.util.List;

public class DeleteToCartEvent {
    public Boolean isSubmitOrder = false;
    public List<CartItem> list;

    public DeleteToCartEvent(List<CartItem> list, Boolean isSubmitOrder) {
        this.list = list;
        this.isSubmitOrder = isSubmitOrder;
    }

    /**
     * Leaves isSubmitOrder at its false default, so it never reads null here.
     */
    public DeleteToCartEvent(List<CartItem> list) {
        this.list = list;
    }
}
