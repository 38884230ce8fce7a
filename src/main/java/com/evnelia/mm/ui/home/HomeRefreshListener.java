/*
 * Handles pull-to-refresh on the home list by writing into HomeActivity's shared fields. It stamps
 * the current date and time as the last-updated label, then starts requests through the activity's
 * APIs and stores each one in request. Pulling down reloads the first page for the current tab.
 * Pulling up loads the page number already held in activity.page.
 */
package com.evnelia.mm.ui.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evnelia.mm.AppPrefs;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HomeActivity activity;

    HomeRefreshListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // In store mode only the hot-product request is issued; page, list mode, focusPicView and
        // the lottery list are left as they are.
        if (AppPrefs.isStore()) {
            activity.request = activity.productApi.fetchHotProducts();
        } else {
            // Page goes back to 0, and any pending call is cancelled before the new request
            // replaces it in request.
            activity.page = 0;
            if (activity.request != null) {
                activity.request.cancelCall();
            }
            switch (activity.tabIndex) {
                case 0:
                    // Tab 0 allows only pulling down, so it never pages; tabs 1 and 2 allow both
                    // directions.
                    activity.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    activity.request = activity.productApi.fetchHotProducts();
                    break;
                case 1: {
                    activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    activity.request = activity.productApi.fetchProductList(0, activity.page);
                    break;
                }
                case 2: {
                    activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    activity.request = activity.productApi.fetchAreaProducts(10, activity.page);
                    break;
                }
            }
            // After the tab's list request, the focusPicView data and the lottery list are
            // reloaded as well.
            activity.focusPicView.loadData(activity);
            activity.lotteryRequest = activity.homeLotteryApi.fetchHomeLotteryList();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        switch (activity.tabIndex) {
            case 1:
                activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                activity.request = activity.productApi.fetchProductList(0, activity.page);
                break;
            case 2:
                activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                activity.request = activity.productApi.fetchAreaProducts(10, activity.page);
                break;
            default:
                // Any tab other than 1 or 2 starts no request and closes the refresh indicator at
                // once.
                activity.refreshList.onRefreshComplete();
                break;
        }
    }
}
