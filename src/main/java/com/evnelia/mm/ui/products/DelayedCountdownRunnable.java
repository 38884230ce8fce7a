/*
 * Reloads the product detail activity's data when run; TimerFinishListener posts it three seconds
 * after the countdown ends.
 */
package com.evnelia.mm.ui.products;

class DelayedCountdownRunnable implements Runnable {
    final TimerFinishListener listener;

    DelayedCountdownRunnable(final TimerFinishListener timerFinishListener) {
        listener = timerFinishListener;
    }

    @Override
    public void run() {

        listener.activity.refreshData();
    }
}
