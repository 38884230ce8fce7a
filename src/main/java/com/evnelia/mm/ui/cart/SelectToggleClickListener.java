/*
 * Flips one row's selection in edit mode: it swaps the two check images, sets the item's select
 * flag, and posts CartSelectChangeEvent so the activity recounts selections and updates
 * select-all.
 */
package com.evnelia.mm.ui.cart;

import android.view.View;

import com.evnelia.mm.Event.CartSelectChangeEvent;

import de.greenrobot.event.EventBus;

class SelectToggleClickListener implements View.OnClickListener {
    final CartBaseAdapter.CartItemViewHolder holder;

    SelectToggleClickListener(CartBaseAdapter.CartItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The current state is read from which image is visible, not from the item's flag, so the
        // two must agree after every bind.
        if (holder.notSelectImage.getVisibility() == View.VISIBLE) {
            holder.notSelectImage.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.cartItem.setIsSelect(true);
            EventBus.getDefault().post(new CartSelectChangeEvent());
        } else {
            holder.notSelectImage.setVisibility(View.VISIBLE);
            holder.selectImage.setVisibility(View.GONE);
            holder.cartItem.setIsSelect(false);
            EventBus.getDefault().post(new CartSelectChangeEvent());
        }
    }
}
