/*
 * Cart adapter that adds only a reference to the activity; the activity uses it for the first list
 * it shows on resume.
 */
package com.evnelia.mm.ui.cart;

import android.content.Context;

import com.evnelia.mm.db.model.CartItem;

import java.util.List;

class CartItemAdapter extends CartBaseAdapter<CartItem> {
    final CartActivity activity;

    CartItemAdapter(CartActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }
}
