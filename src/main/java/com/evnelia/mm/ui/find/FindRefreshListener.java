/*
 * Handles pull-to-refresh on the Find list: it stamps the refresh header with the current date and
 * time and starts a new list request through the activity's service.
 */
package com.evnelia.mm.ui.find;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FindActivity activity;

    FindRefreshListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Skipped while a request is pending; that request's reply still calls onRefreshComplete,
        // which ends this refresh too.
        if (activity.findRequest == null) {
            activity.findRequest = activity.findService.getFindList();
        }
    }
}
