/*
 * Click handler for a row's delete area: on click it posts a DeleteAddressEvent carrying the id of
 * the address the holder currently shows to the default EventBus, and subscribers decide what
 * happens next.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.view.View;

import com.evnelia.mm.Event.DeleteAddressEvent;

import de.greenrobot.event.EventBus;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressListAdapter.AddressItemHolder holder;

    AddressDeleteClickListener(AddressListAdapter.AddressItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DeleteAddressEvent event = new DeleteAddressEvent(holder.address.id);
        EventBus.getDefault().post(event);
    }
}
