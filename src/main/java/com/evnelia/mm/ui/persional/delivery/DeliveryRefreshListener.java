/*
 * Handles a pull-to-refresh on the delivery list by stamping the current date and time as the
 * last-updated label and asking for the list again.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class DeliveryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DeliveryActivity activity;

    DeliveryRefreshListener(DeliveryActivity sActivity) {
        activity = sActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Reads deliveryService and currentUser from the activity, so both must already be set;
        // the answer goes to the activity's event handler.
        activity.pendingRequest = activity.deliveryService.getDeliveryList(activity.currentUser.id);
    }
}
