package com.evnelia.mm.ui.persional.billFlow;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

/**
 * Pull-to-refresh handler for the expense tab. It stamps the refresh time and re-issues the
 * request.
 */
class ExpenseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ExpenseFragment fragment;

    ExpenseRefreshListener(ExpenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flags value is passed to DateUtils.formatDateTime as-is.
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The new request replaces the stored one, so onDestroy cancels the latest call.
        this.fragment.request = this.fragment.presenter.getBillFlow(this.fragment.billType, this.fragment.user.id);
    }
}
