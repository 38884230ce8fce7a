/*
 * Runnable that shows the outcome of a new-user recharge on the activity, then hides the waiting
 * dialog and posts SuccessToBuyEvent for its subscribers.
 */
package com.evnelia.mm.ui;

import com.evnelia.mm.Event.NewuserRechargeActivityEvent;
import com.evnelia.mm.Event.SuccessToBuyEvent;

import de.greenrobot.event.EventBus;

class NewUserRechargeResultTask implements Runnable
{
    NewUserRechargeResultTask(ActivitiesWebViewActivity activity, NewuserRechargeActivityEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run()
    {
        // Only "0000" shows the new-user coupon; every other code gets the recharge-success dialog.
        // event.code must not be null.
        if (event.code.equals("0000")) {
            activity.showNewUserCoupon();
        }
        else {
            activity.showRechargeSuccessDialog();
        }
        // The waiting dialog is hidden and the event is posted whichever dialog was chosen above.
        activity.showWaitingDialog(false);
        EventBus.getDefault().post(new SuccessToBuyEvent());
    }

    private final ActivitiesWebViewActivity activity;
    private final NewuserRechargeActivityEvent event;
}
