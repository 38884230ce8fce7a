/*
 * Pull-to-refresh handler for the all-shares list. Both gestures stamp the header with the current
 * date and time and request a page through the activity's service. The call is stored in
 * activity.request so that onDestroy can cancel it.
 */
package com.evnelia.mm.ui.share;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class AllShareRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AllShareRecordActivity activity;

    AllShareRefreshListener(AllShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String dateLabel = DateUtils
                .formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(dateLabel);
        // Resetting offset to 0 makes the reply replace the list instead of adding to it.
        activity.offset = 0;
        activity.request = activity.service.getAllShareList(activity.offset);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        String dateLabel = DateUtils
                .formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(dateLabel);
        // Offset is left at the loaded count, so the next page follows the rows already shown.
        activity.request = activity.service.getAllShareList(activity.offset);
    }
}
