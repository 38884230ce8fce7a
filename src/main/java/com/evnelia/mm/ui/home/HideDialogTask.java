/*
 * Delayed task that hides HomeActivity's waiting dialog once an area product list has been
 * handled.
 */
package com.evnelia.mm.ui.home;

class HideDialogTask implements Runnable{
    final HomeActivity activity;

    HideDialogTask(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        activity.showWaitingDialog(false);
    }
}
