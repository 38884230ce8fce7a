/*
 * Cart list adapter for the order-submission screen that keeps a reference to its owning activity.
 */
package com.evnelia.mm.ui.orders;

import com.evnelia.mm.db.model.CartItem;

import java.util.List;

class SubmitOrdersAdapter extends CartItemAdapter<CartItem> {

    final SubmitOrdersActivity activity;

    SubmitOrdersAdapter(SubmitOrdersActivity activity, List cartItems) {
        super(cartItems);
        this.activity = activity;
    }

}
