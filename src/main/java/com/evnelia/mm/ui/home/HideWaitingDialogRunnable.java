/*
 * Runnable that hides the HomeActivity's waiting dialog, by calling showWaitingDialog(false) when
 * run.
 */
package com.evnelia.mm.ui.home;

class HideWaitingDialogRunnable implements Runnable {
    final HomeActivity activity;

    HideWaitingDialogRunnable(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showWaitingDialog(false);
    }
}
