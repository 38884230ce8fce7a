/*
 * Toggles the single group of the lottery detail list when its header is clicked, by flipping the
 * activity's expanded flag and expanding or collapsing the group. Returning true keeps the list
 * from also running its own toggle.
 */
package com.evnelia.mm.ui.products;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelia.mm.R;

class PeriodLotteryExpandClickListener implements ExpandableListView.OnGroupClickListener {
    final PeriodLotteryDetailActivity activity;

    PeriodLotteryExpandClickListener(PeriodLotteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

        // The label and arrow fields are taken from the clicked view. Expanding or collapsing
        // redraws the header, and getGroupView then sets their content from expanded.
        activity.expandLabel = (TextView) view.findViewById(R.id.zhankai);
        activity.expandArrow = (ImageView) view.findViewById(R.id.jiantou);
        if (activity.expanded) {
            activity.expanded = false;
            activity.participantsList.collapseGroup(groupPosition);
        } else {
            activity.expanded = true;
            activity.participantsList.expandGroup(groupPosition);
        }
        return true;
    }
}
