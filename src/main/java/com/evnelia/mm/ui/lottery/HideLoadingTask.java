/*
 * Delayed task that switches the activity's status layout to its success state, which reveals the
 * grid.
 */
package com.evnelia.mm.ui.lottery;

class HideLoadingTask implements Runnable {
    final NewLotteryActivity activity;

    HideLoadingTask(NewLotteryActivity newLotteryActivity) {
        activity = newLotteryActivity;
    }

    @Override public void run() {
        activity.loadingView.showSuccess();
    }
}
