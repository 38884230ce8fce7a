/*
 * Handles a cell's timer reaching zero by stopping it, showing the drawing-in-progress label and
 * asking the adapter for a throttled list reload.
 */
package com.evnelia.mm.ui.lottery;

import com.evnelia.mm.common.views.TimerTextView;

class CountdownOverListener implements TimerTextView.TimerOverListener {
    final LotteryListAdapter.CountdownItemHolder holder;

    CountdownOverListener(LotteryListAdapter.CountdownItemHolder countdownItemHolder) {
        holder = countdownItemHolder;
    }

    @Override public void onOver(TimerTextView timerTextView) {
        holder.countdownView.stop();
        holder.countdownView.setText("正在开奖中");
        holder.adapter.requestCountdownRefresh();
    }
}
