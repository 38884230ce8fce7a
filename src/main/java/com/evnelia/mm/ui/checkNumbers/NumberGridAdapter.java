/*
 * Base grid adapter for the number screens: every item is a String rendered by one
 * NumberViewHolder delegate, with banded row shading and the winning number drawn in a highlight
 * color. Subclasses only pass the list and the lottery number to the constructor. The holder's
 * bindNumber relies on itemView and numberView, which onBindViews stores from the inflated item
 * layout.
 */
package com.evnelia.mm.ui.checkNumbers;

import android.view.View;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.utils.AppResources;

import java.util.List;

public class NumberGridAdapter<T> extends DelegateListAdapter<String> {
    /**
     * Fixed at construction, so a later change to the activity's lotteryNum only reaches grids
     * whose adapter is created afterwards.
     */
    private final int winningNumber;

    protected NumberGridAdapter(List<String> items, int lotteryNum) {
        super(items);
        winningNumber=lotteryNum;
    }

    @Override
    public ItemViewDelegate<String> createDelegate(Object type) {
        // The type argument is ignored; every row uses the same delegate.
        return new NumberGridAdapter.NumberViewHolder();
    }

    private class NumberViewHolder implements ItemViewDelegate<String> {

        private TextView numberView;
        private View itemView;

        public NumberViewHolder() {
        }

        @Override
        public void onUpdateViews(String item, int position) {
            bindNumber(item,position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_check_all_buy_num_item;
        }

        @Override
        public void onBindViews(View itemView) {
            this.itemView=itemView;
            numberView = (TextView) itemView.findViewById(R.id.num);
        }

        @Override
        public void onSetViews() {

        }

        public void bindNumber(String num,int position) {
            // Shading alternates every four positions: 0–3 white, 4–7 window background, 8–11
            // white again.
            if (position/4 % 2 == 0) {
                itemView.setBackgroundResource(R.color.white);
            } else {
                itemView.setBackgroundResource(R.color.windowBackground);
            }
            // Compared as decimal text, so "42" is highlighted for winning number 42 but "042" is
            // not.
            if(num.equals(winningNumber+"")){
                numberView.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
            }else {
                numberView.setTextColor(AppResources.getColor(R.color.black));
            }
            numberView.setText(num);
        }
    }

}
