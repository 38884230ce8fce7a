package com.evnelia.mm.ui;

import com.evnelia.mm.Event.RechargeActivityEvent;
import com.evnelia.mm.Event.SuccessToBuyEvent;

import de.greenrobot.event.EventBus;

class RechargeResultTask implements Runnable
{
    RechargeResultTask(ActivitiesWebViewActivity activity, RechargeActivityEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run()
    {
        // "0000" is the only code treated as success; any other code, including an empty one,
        // shows the recharge-success dialog. A null code throws here.
        if (event.code.equals("0000")) {
            activity.showRedPacketsDialog();
        }
        else {
            activity.showRechargeSuccessDialog();
        }
        // The waiting dialog is hidden and SuccessToBuyEvent posted on both branches.
        activity.showWaitingDialog(false);
        EventBus.getDefault().post(new SuccessToBuyEvent());
    }

    private final ActivitiesWebViewActivity activity;
    private final RechargeActivityEvent event;
}
