/*
 * Handles both pull gestures on the product list. Each one stamps the current date and time as the
 * last-updated label and requests a page of the category. Pull-down starts over from offset 0, and
 * pull-up continues from the activity's current offset.
 */
package com.evnelia.mm.ui.products;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductActivity activity;

    ProductRefreshListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String dateTime = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(dateTime);
        // Resetting to 0 makes the result handler clear the list before it adds the new page.
        activity.pageOffset = 0;
        activity.productRequest = activity.productService.fetchProductList(activity.categoryId, activity.pageOffset);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String dateTime = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(dateTime);
        // pageOffset equals the loaded count, so this asks for the items after those already
        // shown. The new handle replaces the earlier request's handle.
        activity.productRequest = activity.productService.fetchProductList(activity.categoryId, activity.pageOffset);
    }
}
