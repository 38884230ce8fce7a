/*
 * Number grid for an order item's numbers, inheriting all rendering from NumberGridAdapter and
 * keeping its activity.
 */
package com.evnelia.mm.ui.checkNumbers;

import java.util.List;

class OrderNumsAdapter extends NumberGridAdapter<String> {

    final CheckAllBuyNumActivity activity;

    OrderNumsAdapter(CheckAllBuyNumActivity activity, List<String>
            buyNumbers, int lotteryNum) {
        super(buyNumbers, lotteryNum);
        this.activity = activity;
    }
}
