/*
 * Runnable that FindActivity posts 200 ms after a successful reply to switch its loading view to
 * success.
 */
package com.evnelia.mm.ui.find;

class HideLoadingTask implements Runnable {

    final FindActivity activity;

    HideLoadingTask(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
