/*
 * Handles a pull on the cart list: it stamps the header with the current date and time, sends the
 * cart's product ids to the product service, and closes the keyboard.
 */
package com.evnelia.mm.ui.cart;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CartActivity cartActivity;

    CartRefreshListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(cartActivity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Ids are joined with commas and no trailing comma: 11, 12 and 13 give "11,12,13", and an
        // empty cart gives "".
        cartActivity.productIds = new StringBuffer();
        for (int i = 0; i < cartActivity.cartItems.size(); i++) {
            if (i == cartActivity.cartItems.size() - 1) {
                cartActivity.productIds.append(cartActivity.cartItems.get(i).getProductId());
            } else {
                cartActivity.productIds.append(cartActivity.cartItems.get(i).getProductId() + ",");
            }
        }
        // The request handle is stored on the activity so onDestroy can cancel it.
        cartActivity.cartRequest = cartActivity.cartApi.fetchCartProducts(cartActivity.productIds.toString());
        View currentFocus = cartActivity.getCurrentFocus();
        if (currentFocus != null) {
            cartActivity.hideKeyboard(currentFocus);
        }
    }
}
