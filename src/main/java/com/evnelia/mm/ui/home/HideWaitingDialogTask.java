/*
 * Runnable that, when run, calls showWaitingDialog(false) on its HomeActivity to hide the dialog.
 */
package com.evnelia.mm.ui.home;

class HideWaitingDialogTask implements Runnable {
    final HomeActivity activity;

    HideWaitingDialogTask(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showWaitingDialog(false);
    }
}
