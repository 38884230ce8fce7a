/*
 * Dialog button handler that confirms an address delete: it shows the activity's waiting dialog,
 * then asks addressService to delete the address id carried by the DeleteAddressEvent it was built
 * with.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.DialogInterface;

import com.evnelia.mm.Event.DeleteAddressEvent;

class DeleteAddressDialogListener implements DialogInterface.OnClickListener {

    final ConfirmPrizeActivity activity;
    final DeleteAddressEvent event;

    DeleteAddressDialogListener(ConfirmPrizeActivity activity, DeleteAddressEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showWaitingDialog(true);
        activity.addressService.deleteAddress(event.id);
    }
}
