/*
 * Number grid for numbers passed in the intent extras, inheriting all rendering from
 * NumberGridAdapter and keeping its activity.
 */
package com.evnelia.mm.ui.checkNumbers;

import java.util.List;

class CheckNumsGridAdapter extends NumberGridAdapter<String> {

    final CheckAllBuyNumActivity activity;

    CheckNumsGridAdapter(CheckAllBuyNumActivity activity, List<String>
            buyNumbers, int lotteryNum) {
        super(buyNumbers, lotteryNum);
        this.activity = activity;

    }
}
