/*
 * When run, switches the activity's loadingView into its success state via showSuccess.
 */
package com.evnelia.mm.ui.share;

class RefreshRunnable implements Runnable {

    final ShareRecordActivity activity;
    RefreshRunnable(ShareRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.showSuccess();
    }

}
