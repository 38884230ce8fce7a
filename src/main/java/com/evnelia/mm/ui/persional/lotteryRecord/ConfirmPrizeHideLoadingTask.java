/*
 * Runnable that switches ConfirmPrizeActivity's loadingView to its success state when run.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

class ConfirmPrizeHideLoadingTask implements Runnable {

    final ConfirmPrizeActivity activity;

    ConfirmPrizeHideLoadingTask(ConfirmPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
