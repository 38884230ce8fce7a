/*
 * Closes the red packet dialog and starts the main activity with type 10001 in its extras, using
 * the dialog's package-visible context and dialog fields.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.MainActivity;

class RedPacketGoListener implements View.OnClickListener {
    final RedPacketsDialog owner;

    RedPacketGoListener(RedPacketsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Here the dialog is dismissed before navigating, the reverse order of the recharge
        // success listeners.
        owner.dialog.dismiss();
        Bundle bundle = new Bundle();
        Intent intent = new Intent(owner.context, MainActivity.class);
        bundle.putInt("type", 10001);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
