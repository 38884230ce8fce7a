/*
 * Turns pull gestures on the history list into fetches, stamping the pull header with the current
 * date and time first. Pulling down restarts from offset 0, and pulling up continues from
 * pageIndex. Each call's handle is stored in activity.request so the activity can cancel it on
 * destroy.
 */
package com.evnelia.mm.ui.historyLottery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final HistoryLotteryActivity activity;

    HistoryRefreshListener(HistoryLotteryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
        // 下拉刷新
        String label = DateUtils.formatDateTime(
                AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The offset is reset before fetching so the result handler replaces rows instead of
        // appending; the rows stay until then.
        activity.pageIndex = 0;
        activity.request = activity.lotteryApi.fetchHistoryLotteryList(activity.productId, activity.pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView){
        // 上拉加载更多
        String label = DateUtils.formatDateTime(
                AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // pageIndex already equals the number of rows held, so the server is asked for the rows
        // that come after them.
        activity.request = activity.lotteryApi.fetchHistoryLotteryList(activity.productId,activity.pageIndex);
    }
}
