/*
 * Turns a tap on a cart row into a DismissCartItemEvent on the default EventBus, naming the row by
 * its holder's current position.
 */
package com.evnelia.mm.ui.cart;

import android.view.View;

import com.evnelia.mm.Event.DismissCartItemEvent;

import de.greenrobot.event.EventBus;

class DismissCartItemClickListener implements View.OnClickListener {

    final CartBaseAdapter.CartItemViewHolder holder;

    DismissCartItemClickListener(CartBaseAdapter.CartItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so a recycled holder reports the row it currently
        // shows.
        EventBus.getDefault().post(new DismissCartItemEvent(holder.position));
    }
}
