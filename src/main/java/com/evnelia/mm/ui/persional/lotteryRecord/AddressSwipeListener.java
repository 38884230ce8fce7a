/*
 * Swipe callbacks for one address row that keep at most one row open, using the openLayouts list
 * shared by every holder of the adapter. When a row starts to open, each listed row is closed and
 * the list emptied. The row joins the list once fully open and leaves it on close.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.util.Log;

import com.daimajia.swipe.SwipeLayout;

import java.util.Iterator;

class AddressSwipeListener implements SwipeLayout.SwipeListener {

    final AddressListAdapter.AddressItemHolder holder;

    AddressSwipeListener(AddressListAdapter.AddressItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClose(SwipeLayout layout) {
        Log.d("addSwipeListener", "onClose");
        // The row removes itself through holder.swipeLayout; the layout argument is not used.
        holder.openLayouts.remove(holder.swipeLayout);
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel,
                              float yvel) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        holder.openLayouts.add(holder.swipeLayout);
        Log.d("addSwipeListener", "onOpen");
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // close every other open item before this one opens
        Iterator<SwipeLayout> iterator = holder.openLayouts.iterator();
        while (iterator.hasNext())
            iterator.next().close();
        // The list is emptied here rather than waiting for each close callback, so after onOpen it
        // holds only the newly opened row.
        holder.openLayouts.clear();
        Log.d("addSwipeListener", "onStartOpen");
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset,
                         int topOffset) {
    }
}
