/*
 * Confirms the single-row delete: it posts a DeleteToCartEvent for the row picked by the swipe
 * action's event.
 */
package com.evnelia.mm.ui.cart;

import android.content.DialogInterface;

import com.evnelia.mm.Event.DeleteToCartEvent;
import com.evnelia.mm.Event.DismissCartItemEvent;
import com.evnelia.mm.db.model.CartItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final CartActivity activity;
    final DismissCartItemEvent event;

    DeleteItemClickListener(CartActivity activity, DismissCartItemEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        List<CartItem> cartItemDel = new ArrayList<CartItem>();
        // The row is looked up by position in the activity's current list when the button is
        // pressed, so it depends on that list not having changed since the dialog opened.
        cartItemDel.add(activity.cartItems.get(event.position));
        EventBus.getDefault().post(new DeleteToCartEvent(cartItemDel));
    }
}
