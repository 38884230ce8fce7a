/*
 * Turns red envelope entities into rows showing the amount, titles and a validity period, and
 * makes each row's container start MainActivity through RedPacketsMainClickListener. One
 * RedPacketsViewHolder serves each row. onBindViews finds the views, onSetViews attaches the
 * listener, and onUpdateViews rebinds the holder to a new entity and position.
 */
package com.evnelia.mm.ui.persional.redPackets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.RedEnvelopeListEntity;

import java.util.List;

public class RedPacketsAdapter<T> extends DelegateListAdapter<RedEnvelopeListEntity> {
    public final Context context;

    protected RedPacketsAdapter(List<RedEnvelopeListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    @Override
    public ItemViewDelegate<RedEnvelopeListEntity> createDelegate(Object viewType) {
        return new RedPacketsViewHolder();
    }

    class RedPacketsViewHolder implements ItemViewDelegate {
        // enclosing adapter, read by the click listener
        final RedPacketsAdapter<T> adapter = RedPacketsAdapter.this;

        private RedEnvelopeListEntity entity;

        private TextView amountView;
        private TextView startTimeView;
        private TextView endTimeView;
        private TextView titleView;
        private TextView activityTitleView;
        private View tagView;

        private View itemContainer;


        private View itemView;
        private int position;

        @Override
        public void onUpdateViews(Object item, int position) {
            bind((RedEnvelopeListEntity) item, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_red_packets_unt_used_item;
        }

        @Override
        public void onBindViews(View view) {
            this.itemView = view;
            itemContainer = view.findViewById(R.id.item);
            amountView = (TextView) view.findViewById(R.id.tv_amount);
            startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
            endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            activityTitleView = (TextView) view.findViewById(R.id.tv_activity_title);
            tagView = view.findViewById(R.id.iv_tag);
        }

        @Override
        public void onSetViews() {
            // Only the item container is clickable, not the whole row; needs onBindViews to have
            // found it.
            itemContainer.setOnClickListener(new RedPacketsMainClickListener(this));
        }

        public void bind(RedEnvelopeListEntity entity, int position) {
            this.entity = entity;
            this.position = position;
            // Concatenation with "" converts the amount to a String before setText.
            amountView.setText(entity.amount + "");
            activityTitleView.setText(entity.activityTitle);
            titleView.setText(entity.title);

            // Both times must be non-null with at least ten characters. The first ten are
            // formatted and the result is cut to ten again, so the formatted text must also be ten
            // or more long.
            String sDate = DateFormatUtils.format(entity.startTime.substring(0, 10));
            startTimeView.setText(sDate.substring(0, 10));

            String eDate = DateFormatUtils.format(entity.endTime.substring(0, 10));
            endTimeView.setText(eDate.substring(0, 10));
        }
    }

}
