/*
 * Handles both pull gestures of the notification list. Each one stamps the current date and time
 * as the last-updated label and asks the activity's service for a page, storing the call in
 * activity.request so it can be cancelled.
 */
package com.evnelia.mm.ui.persional.notification;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NotificationActivity activity;

    PullToRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting page to 0 makes the activity clear its items when this response arrives, so a
        // pull-down reloads from the start.
        activity.page = 0;
        activity.request = activity.service.getNotificationList(activity.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // page keeps its value here, so the request starts after the items already loaded.
        activity.request = activity.service.getNotificationList(activity.page);
    }
}
