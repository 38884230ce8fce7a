/*
 * Bundles a cart item with optional drawing data: a start location, a drawable, a height and a
 * weight.
 */
package com.evnelia.mm.Event;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.evnelia.mm.db.model.CartItem;

public class AddToCartEvent {

    public int[] start_location;
    public Drawable drawable;
    public CartItem cartItem;
    public int height;

    public ImageView imageView;

    public int weight;

    public AddToCartEvent(CartItem cartItem, Drawable drawable, int[] start_location, int height, int weight) {
        this.cartItem = cartItem;
        this.drawable = drawable;
        this.start_location = start_location;
        this.height = height;
        this.weight = weight;
    }

    /**
     * Sets only the cart item, so drawable and start_location stay null and height and weight stay
     * zero; neither constructor sets imageView.
     */
    public AddToCartEvent(CartItem cartItem){
        this.cartItem = cartItem;
    }


}
