/*
 * Handles the bill button of the recharge success dialog: starts the bill flow screen with type
 * 20006 in its extras, dismisses the dialog through the owner's field, then finishes the host
 * activity when it is one of two known screens.
 */
package com.evnelia.mm.common.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.billFlow.BillFlowActivity;

class RechargeSuccessBillListener implements View.OnClickListener {
    final RechargeSuccessDialog owner;

    RechargeSuccessBillListener(RechargeSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, BillFlowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 20006);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
        owner.dialog.dismiss();
        // Only those two activity classes are finished; from any other context the host stays open
        // beneath the bill flow screen.
        if (owner.context instanceof TransactionRechargeActivity) {
            ((TransactionRechargeActivity) owner.context).finish();
        } else if (owner.context instanceof ActivitiesWebViewActivity) {
            ((ActivitiesWebViewActivity) owner.context).finish();
        }
    }
}
