/*
 * Handles both pull gestures on OtherShareRecordFragment's list: each stamps the header with the
 * current date and time and requests the user's share records, keeping the callback in
 * pendingRequest so onDestroy can cancel it.
 */
package com.evnelia.mm.ui.otherPersional;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class ShareRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OtherShareRecordFragment fragment;

    ShareRecordRefreshListener(OtherShareRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Offset 0 fetches the first page and makes the fragment's event handler replace its list.
        fragment.loadedCount = 0;

        fragment.pendingRequest = fragment.shareRecordService.getUserShareList(fragment.loadedCount, fragment.userId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // loadedCount equals the number of records the fragment holds, so the next page starts
        // after them.
        fragment.pendingRequest = fragment.shareRecordService.getUserShareList(fragment.loadedCount, fragment.userId);
    }
}
