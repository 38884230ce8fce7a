/*
 * Group click listener installed before the lottery detail data loads. Returning false lets the
 * expandable list handle the click in its default way.
 */
package com.evnelia.mm.ui.products;

import android.view.View;
import android.widget.ExpandableListView;

class PeriodLotteryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PeriodLotteryDetailActivity activity;

    PeriodLotteryGroupClickListener(PeriodLotteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
