/*
 * Click handler for a row's select control: it posts an AddressSelectEvent with the position the
 * holder was last bound to, so subscribers find the row by index, not by address id.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.view.View;

import com.evnelia.mm.Event.AddressSelectEvent;

import de.greenrobot.event.EventBus;

class AddressSelectClickListener implements View.OnClickListener {

    final AddressListAdapter.AddressItemHolder holder;

    AddressSelectClickListener(AddressListAdapter.AddressItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AddressSelectEvent event = new AddressSelectEvent(holder.position);
        EventBus.getDefault().post(event);
    }
}
