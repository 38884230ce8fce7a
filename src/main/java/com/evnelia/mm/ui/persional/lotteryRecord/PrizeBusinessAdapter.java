/*
 * Binds a list of prize business entities into rows, each showing the entity's address and name in
 * a single text view. The adapter hands out one delegate type for every row. The delegate finds
 * its text view when the row view is bound, then rewrites the text on each update.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.GetPrizeBusinessEntity;

import java.util.List;

public class PrizeBusinessAdapter <T> extends DelegateListAdapter <GetPrizeBusinessEntity> {
    private final Context context;

    protected PrizeBusinessAdapter(List <GetPrizeBusinessEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    /**
     * viewType is ignored, so every row gets the same delegate and the same layout.
     */
    @Override
    public ItemViewDelegate <GetPrizeBusinessEntity> createDelegate(Object viewType) {
        return new PrizeBusinessViewHolder();
    }

    private class PrizeBusinessViewHolder implements ItemViewDelegate {
        private final String tag = getClass().getSimpleName();

        private GetPrizeBusinessEntity entity;

        private TextView addressView;

        private View itemView;
        private int position;

        @Override
        public void onUpdateViews(Object item, int position) {
            bind((GetPrizeBusinessEntity) item, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_prize_business_item;
        }

        @Override
        public void onBindViews(View view) {
            // onUpdateViews needs this to have run first, since bind writes to addressView.
            this.itemView = view;
            addressView = (TextView) view.findViewById(R.id.address);
        }

        /**
         * Registers no listeners, so rows from this adapter react to no clicks here.
         */
        @Override
        public void onSetViews() {

        }

        public void bind(GetPrizeBusinessEntity entity, int position) {
            this.entity = entity;
            this.position = position;
            // Joins address and name with one space, e.g. address "A" and name "B" give "A B"; a
            // null field is printed as "null" by string concatenation.
            addressView.setText(entity.address + " " + entity.name);
        }
    }
}
