/*
 * Runnable that switches GetPrizeActivity's loadingView to its success state; it is posted 200 ms
 * after a non-empty list arrives.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

class GetPrizeHideLoadingTask implements Runnable {

    final GetPrizeActivity activity;

    GetPrizeHideLoadingTask(GetPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
