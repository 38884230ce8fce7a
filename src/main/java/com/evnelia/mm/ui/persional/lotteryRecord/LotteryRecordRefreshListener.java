/*
 * Pull handlers for the lottery record list. Both pulls set the current date and time as the
 * last-updated label and store the returned callback as the activity's pendingRequest. A downward
 * pull resets page to 0 to reload from the start. An upward pull asks from the current page, which
 * the activity keeps equal to its record count.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class LotteryRecordRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final LotteryRecordActivity activity;


    LotteryRecordRefreshListener(LotteryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String str = DateUtils.formatDateTime(AppResources.getContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        activity.page = 0;
        activity.pendingRequest = activity.recordPresenter.getLotteryRecordList(activity.page, activity.user.id);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String str = DateUtils.formatDateTime(AppResources.getContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // page is not reset here, so with 20 records held the request starts at offset 20.
        activity.pendingRequest = activity.recordPresenter.getLotteryRecordList(activity.page, activity.user.id);
    }
}
