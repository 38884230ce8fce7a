/*
 * Starts the main activity with type 10001 in its extras and then dismisses the recharge success
 * dialog; unlike the bill button it leaves the host activity open.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.MainActivity;

class RechargeSuccessHomeListener implements View.OnClickListener {
    final RechargeSuccessDialog owner;

    RechargeSuccessHomeListener(RechargeSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(owner.context, MainActivity.class);
        bundle.putInt("type", 10001);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
        owner.dialog.dismiss();
    }
}
