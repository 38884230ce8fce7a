/*
 * Runnable that switches LotteryRecordActivity's loadingView to its success state; it is posted
 * 200 ms after a non-empty page arrives.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

class LotteryRecordHideLoadingTask implements Runnable {

    final LotteryRecordActivity activity;

    LotteryRecordHideLoadingTask(LotteryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
