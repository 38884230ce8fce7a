/*
 * On a successful payment, hides the activity's waiting dialog, shows its pay dialog, then posts a
 * SuccessToBuyEvent to the default EventBus for its subscribers.
 */
package com.evnelia.mm.ui.orders;

import com.evnelia.mm.Event.SuccessToBuyEvent;

import de.greenrobot.event.EventBus;

class PaySuccessRunnable implements Runnable {
    final TransactionRechargeActivity activity;

    PaySuccessRunnable(TransactionRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showWaitingDialog(false);
        activity.showPayDialog();
        EventBus.getDefault().post(new SuccessToBuyEvent());
    }
}
