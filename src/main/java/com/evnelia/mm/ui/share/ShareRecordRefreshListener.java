/*
 * Handles both pull directions of the ShareRecordActivity ListView. Each callback first stamps the
 * header's last-updated label with the current date and time. It then builds a share-list request
 * through the activity's service and stores it on the activity. Pull-down resets offset to 0
 * before building; pull-up uses offset as it stands. A productId other than -100 selects the
 * product list and takes precedence over userId; if both equal -100, no request is built.
 */
package com.evnelia.mm.ui.share;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class ShareRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShareRecordActivity activity;

    ShareRecordRefreshListener(ShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(AppResources.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Must come before the request below, which reads offset; without it, pull-down would
        // request from wherever the last load left offset.
        this.activity.offset = 0;

        if (this.activity.productId != -100) {
            this.activity.productRequest = this.activity.service.getProductShareList(
                    this.activity.offset, this.activity.productId);

        } else if (this.activity.userId != -100) {
            this.activity.userRequest = this.activity.service.getUserShareList(
                    this.activity.offset, this.activity.userId);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Same branch order as pull-down, so one call assigns at most one of productRequest and
        // userRequest.
        if (this.activity.productId != -100) {
            this.activity.productRequest = this.activity.service.getProductShareList(
                    this.activity.offset, this.activity.productId);

        } else if (this.activity.userId != -100) {
            this.activity.userRequest = this.activity.service.getUserShareList(
                    this.activity.offset, this.activity.userId);
        }
    }
}
