/*
 * Renders each bill entry as a list row through the delegate adapter. createDelegate hands out a
 * new ViewHolder for each row view. The holder's onBindViews looks up the three text views once,
 * and onUpdateViews fills them from the entity at that position.
 */
package com.evnelia.mm.ui.persional.billFlow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.BillFlowListEntity;

import java.util.List;

public class BillFlowListAdapter<T> extends DelegateListAdapter<BillFlowListEntity> {

    private final Context context;

    protected BillFlowListAdapter(List<BillFlowListEntity> datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * The view type is ignored, so every row uses the same holder and layout.
     */
    @Override
    public ItemViewDelegate<BillFlowListEntity> createDelegate(Object viewType) {
        return new ViewHolder();
    }

    private class ViewHolder implements ItemViewDelegate<BillFlowListEntity> {
        private BillFlowListEntity entry;
        private TextView titleView;
        private TextView timeView;
        private TextView amountView;
        private int position;
        private View itemView;

        @Override
        public void onBindViews(View view) {
            itemView = view;
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_create_time);
            amountView = (TextView) view.findViewById(R.id.tv_account);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(BillFlowListEntity entity, int position) {
            bindData(entity, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_bill_flow_list_item;
        }

        public void bindData(BillFlowListEntity entity, int position) {
            this.entry = entity;
            this.position = position;

            // A category of "0" shows the amount as money out, with a minus sign; any other value
            // shows it with a plus sign. A null category throws here.
            if (entity.category.equals("0")) {
                amountView.setText("-￥" + entity.account);
            } else {
                amountView.setText("+￥" + entity.account);
            }


            titleView.setText(entity.remark);
            // Only the first ten characters of createTime are formatted, so createTime must be at
            // least ten characters long or substring throws.
            String strCreateTime = DateFormatUtils.format(entity.createTime.substring(0, 10));
            timeView.setText(strCreateTime);

        }


    }
}
