/*
 * Handles both pull gestures on OtherLotteryRecordFragment's list: each stamps the header with the
 * current date and time and requests lottery records from the fragment's service, keeping the
 * callback in pendingRequest so onDestroy can cancel it.
 */
package com.evnelia.mm.ui.otherPersional;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class LotteryRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OtherLotteryRecordFragment fragment;

    LotteryRecordRefreshListener(OtherLotteryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Offset 0 requests the first page and tells the fragment's event handler to replace its
        // list.
        fragment.loadedCount = 0;

        fragment.pendingRequest = fragment.lotteryService.getLotteryRecordList(fragment.loadedCount, fragment.userId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The offset stays at loadedCount, the size of the list the fragment holds, so the next
        // page follows on from it.
        fragment.pendingRequest = fragment.lotteryService.getLotteryRecordList(fragment.loadedCount, fragment.userId);
    }
}
