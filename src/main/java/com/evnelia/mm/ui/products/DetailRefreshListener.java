/*
 * Handles both pull gestures on the detail activity's list, and each one first stamps the loading
 * layout with the current abbreviated date and time. Pulling down resets the participant offset to
 * zero and reloads all data. Pulling up fetches the next participants page from the current offset
 * and period.
 */
package com.evnelia.mm.ui.products;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductDetailActivity activity;
    DetailRefreshListener(final ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                AppResources.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting the offset makes later pull-ups start again from the first page of
        // participants.
        activity.participantOffset = 0;
        activity.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                AppResources.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A fetch starts only while no request is stored, so pull-ups made while
        // participantsRequest holds a value just update the label.
        if (activity.participantsRequest == null) {
            activity.participantsRequest = activity.periodService.fetchPeriodParticipants(activity.participantOffset,activity.periodId);
        }
    }
}
