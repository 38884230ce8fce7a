/*
 * When the detail countdown finishes, this stops it if it is still running and shows a text saying
 * the draw is in progress. It then schedules DelayedCountdownRunnable to reload the activity's
 * data.
 */
package com.evnelia.mm.ui.products;

import com.evnelia.mm.common.views.TimerTextView;
import com.evnelia.mm.utils.AppResources;

class TimerFinishListener implements TimerTextView.TimerOverListener {
    final ProductDetailActivity activity;

    TimerFinishListener(final ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onOver(TimerTextView tv) {
        if (activity.countdownView.isRunning()) {
            activity.countdownView.cancelCallbacks();
            activity.countdownView.stop();
        }
        activity.countdownView.setText("正在开奖中……");
        // 3 * 1000 gives a 3000 ms delay before the reload.
        AppResources.postDelayed(new DelayedCountdownRunnable(this), 3 * 1000);
    }
}
