/*
 * Handles a pull on the income list. It sets the header's last-updated label to the current date
 * and time in abbreviated form. It then sends a new bill request with the fragment's billType and
 * user id, storing the request in the fragment so onDestroy can cancel it.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.utils.AppResources;

class IncomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final IncomeFragment fragment;

    IncomeRefreshListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(AppResources.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.fragment.request = this.fragment.presenter.getBillFlow(this.fragment.billType, this.fragment.user.id);
    }
}
