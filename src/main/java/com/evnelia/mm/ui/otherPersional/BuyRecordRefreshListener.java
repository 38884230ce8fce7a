/*
 * Handles both pull gestures on OtherBuyRecordAllFragment's list: each stamps the header with the
 * current date and time and requests buy records from the fragment's service. The callback is
 * stored in pendingRequest so onDestroy can cancel it, and results arrive through the fragment's
 * event handler.
 */
package com.evnelia.mm.ui.otherPersional;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class BuyRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OtherBuyRecordAllFragment fragment;

    BuyRecordRefreshListener(OtherBuyRecordAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Offset 0 fetches the first page and makes the fragment's event handler replace its list
        // rather than append to it.
        fragment.loadedCount = 0;

        fragment.pendingRequest = fragment.buyRecordService.getBuyRecordList(fragment.loadedCount, fragment.statusFilter, fragment.userId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // loadedCount already equals the number of records the fragment holds, so it serves as the
        // offset of the next page.
        fragment.pendingRequest = fragment.buyRecordService.getBuyRecordList(fragment.loadedCount, fragment.statusFilter, fragment.userId);
    }
}
