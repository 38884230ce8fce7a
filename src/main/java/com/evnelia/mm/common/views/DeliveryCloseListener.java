/*
 * Closes the delivery dialog when its close view is clicked, dismissing the AlertDialog that the
 * owner created in show().
 */
package com.evnelia.mm.common.views;

import android.view.View;

class DeliveryCloseListener implements View.OnClickListener {

    final DeliveryDialog owner;

    DeliveryCloseListener(DeliveryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
