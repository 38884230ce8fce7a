package com.evnelia.mm.ui.persional.buyRecord;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class BuyRecordOverRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final BuyRecordOverFragment fragment;

    BuyRecordOverRefreshListener(BuyRecordOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        fragment.pageIndex = 0;
        fragment.request = fragment.api.getBuyRecordList(fragment.pageIndex, fragment.statusFilter, fragment.user.id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Sends the number of records already loaded as the offset, so the batch continues after
        // the last row. The request is stored so onDestroy cancels the latest one.
        fragment.request = fragment.api.getBuyRecordList(fragment.pageIndex, fragment.statusFilter, fragment.user.id);
    }
}
