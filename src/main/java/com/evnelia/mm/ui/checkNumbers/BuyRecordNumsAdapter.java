/*
 * Number grid used for the per-user buy records, inheriting all rendering from NumberGridAdapter
 * and keeping a reference to its activity.
 */
package com.evnelia.mm.ui.checkNumbers;

import java.util.List;

class BuyRecordNumsAdapter extends NumberGridAdapter<String> {

    final CheckAllBuyNumActivity activity;

    BuyRecordNumsAdapter(CheckAllBuyNumActivity activity, List<String>
            buyNumbers, int lotteryNum) {
        super(buyNumbers, lotteryNum);
        this.activity = activity;
    }
}
