/*
 * Handles pull gestures on the lottery grid. Both directions stamp the header with the current
 * date and time, then fetch through the activity's service if no request is in flight.
 */
package com.evnelia.mm.ui.lottery;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final NewLotteryActivity activity;

    RefreshListener(NewLotteryActivity newLotteryActivity) {
        activity = newLotteryActivity;
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting the offset to 0 makes the response replace the list instead of appending to
        // it.
        activity.pageIndex = 0;

        if (null == activity.pendingRequest) {
            activity.pendingRequest = activity.lotteryService.fetchNewLotteryList(activity.pageIndex);
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (null == activity.pendingRequest) {
            // Pull-up passes the current offset, which is the list size after the last load, so
            // the response is appended.
            activity.pendingRequest = activity.lotteryService.fetchNewLotteryList(activity.pageIndex);
        }
    }
}
