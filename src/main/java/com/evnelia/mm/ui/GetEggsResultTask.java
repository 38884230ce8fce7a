/*
 * Runnable that applies a GetEggsActivityEvent to the activity. On code "0000" it keeps the
 * waiting dialog up and requests the current user's egg chance total; otherwise it hides the
 * dialog. In both cases it toasts the chance count and posts SuccessToBuyEvent.
 */
package com.evnelia.mm.ui;

import com.evnelia.mm.Event.GetEggsActivityEvent;
import com.evnelia.mm.Event.SuccessToBuyEvent;

import de.greenrobot.event.EventBus;

class GetEggsResultTask implements Runnable
{
    GetEggsResultTask(ActivitiesWebViewActivity activity, GetEggsActivityEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run()
    {
        if (event.code.equals("0000")) {
            activity.showWaitingDialog(true);
            activity.activityService.getEggsChanceTotal(activity.currentUser.id);
        }
        else {
            activity.showWaitingDialog(false);
        }
        activity.showToast("充值成功,获得" + event.chance + "次参与机会！");
        EventBus.getDefault().post(new SuccessToBuyEvent());
    }

    private final ActivitiesWebViewActivity activity;
    private final GetEggsActivityEvent event;
}
