/*
 * Runnable that the all-shares screen posts with a delay after new rows arrive; it switches the
 * loading view to its success state.
 */
package com.evnelia.mm.ui.share;

class AllShareDelayedHideTask implements Runnable {
    final AllShareRecordActivity activity;

    AllShareDelayedHideTask(AllShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
