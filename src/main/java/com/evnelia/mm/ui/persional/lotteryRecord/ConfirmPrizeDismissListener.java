/*
 * Dialog button handler that closes the activity's deleteDialog whichever button was pressed,
 * sending no request.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.DialogInterface;

class ConfirmPrizeDismissListener implements DialogInterface.OnClickListener {

    final ConfirmPrizeActivity activity;

    ConfirmPrizeDismissListener(ConfirmPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteDialog.dismiss();
    }
}
