/*
 * Stops the detail screen's quantity editor from going above the number of entries still
 * remaining.
 */
package com.evnelia.mm.ui.products;

import com.evnelia.mm.common.views.MyNumEditer;

class NumChangeListener implements MyNumEditer.OnNumChangeListener {

    final ProductDetailActivity activity;

    NumChangeListener(final ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onNumChanged(int newNum) {

        // The remaining count is requireNum minus soldNum. With 500 and 480, entering 25 shows a
        // toast and resets the editor to 20; values up to 20 pass unchanged.
        if (newNum > activity.periodDetail.requireNum - activity.periodDetail.soldNum) {
            activity.showToast("购买人次不能大于剩余人次！");
            activity.numEditor.setTextNum(activity.periodDetail.requireNum - activity.periodDetail.soldNum);
        }

    }
}
