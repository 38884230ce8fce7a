/*
 * Delayed task that switches the history screen's loading view to its content state.
 */
package com.evnelia.mm.ui.historyLottery;

class ResetLoadingTask implements Runnable{
    final HistoryLotteryActivity activity;

    ResetLoadingTask(HistoryLotteryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.loadingView.showSuccess();
    }
}
