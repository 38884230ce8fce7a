/*
 * Keeps the adapter's shared openLayouts list in step with row swipes: opening a row first closes
 * every row recorded as open. Each row's own layout is added when it finishes opening and removed
 * when it closes.
 */
package com.evnelia.mm.ui.cart;

import android.util.Log;

import com.daimajia.swipe.SwipeLayout;

import java.util.Iterator;

class SwipeStateListener implements SwipeLayout.SwipeListener {
    final CartBaseAdapter.CartItemViewHolder holder;

    SwipeStateListener(CartBaseAdapter.CartItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // Closes all recorded rows before the new one opens, then clears the list; the opening row
        // is added later in onOpen.
        for (Iterator iterator = holder.outer.openLayouts.iterator(); iterator.hasNext(); ) {
            SwipeLayout openLayout = (SwipeLayout) iterator.next();
            openLayout.close();
        }
        holder.outer.openLayouts.clear();
        Log.d("addSwipeListener", "onStartOpen");
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // Adds the holder's own layout; this listener is only attached to that layout, so it is
        // the same view that opened.
        holder.outer.openLayouts.add(holder.swipeLayout);
        Log.d("addSwipeListener", "onOpen");
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
        Log.d("addSwipeListener", "onClose");
        holder.outer.openLayouts.remove(holder.swipeLayout);
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }
}
