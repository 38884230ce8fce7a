/*
 * Runnable scheduled by the adapter's refresh throttle. When run, it posts a
 * NewLotteryCountDownOverEvent on the default EventBus, and the activity answers that event by
 * reloading.
 */
package com.evnelia.mm.ui.lottery;

import com.evnelia.mm.Event.NewLotteryCountDownOverEvent;

import de.greenrobot.event.EventBus;

class CountdownOverPostTask implements Runnable {
    final LotteryListAdapter adapter;

    CountdownOverPostTask(LotteryListAdapter lotteryListAdapter) {
        adapter = lotteryListAdapter;
    }

    @Override public void run() {
        EventBus.getDefault().post(new NewLotteryCountDownOverEvent());
    }
}
