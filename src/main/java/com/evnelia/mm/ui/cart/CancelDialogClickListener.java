/*
 * Dismisses the activity's current confirmation dialog when its cancel button is pressed, leaving
 * the cart unchanged.
 */
package com.evnelia.mm.ui.cart;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final CartActivity activity;

    CancelDialogClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        activity.dialog.dismiss();
    }
}
