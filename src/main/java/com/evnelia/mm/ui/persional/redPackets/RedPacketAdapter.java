/*
 * Shows a list of red-envelope entries in one row layout. createDelegate ignores the type it is
 * given and returns a fresh RedPacketItemHolder, so every row is bound the same way. Each holder
 * first caches its TextViews in onBindViews, then onUpdateViews casts the row data and hands it to
 * bind, which fills the amount, both titles, the start and end dates and a status label.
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

public class RedPacketAdapter<T> extends DelegateListAdapter<RedEnvelopeListEntity> {

    public final Context context;

    protected RedPacketAdapter(List<RedEnvelopeListEntity> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<RedEnvelopeListEntity> createDelegate(Object type)
    {
        return new RedPacketItemHolder();
    }

    private class RedPacketItemHolder implements ItemViewDelegate {
        private RedEnvelopeListEntity entry;
        private View itemView;
        private TextView amountView, titleView, startTimeView, endTimeView, statusView, activityTitleView;
        private int position;

        @Override
        public void onUpdateViews(Object data, int position) {
            bind((RedEnvelopeListEntity) data, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_red_packets_used_item;
        }

        @Override
        public void onBindViews(View view) {
            // bind writes straight into these cached fields, so onBindViews must have run on the
            // holder before any update, or the fields are still null.
            itemView = view;
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            startTimeView = (TextView) itemView.findViewById(R.id.tv_start_time);
            endTimeView = (TextView) itemView.findViewById(R.id.tv_end_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            activityTitleView = (TextView) itemView.findViewById(R.id.tv_activity_title);
        }

        @Override
        public void onSetViews() {

        }


        public void bind(RedEnvelopeListEntity entry, int position) {
            this.entry = entry;
            this.position = position;
            // Appending an empty string gives setText a CharSequence whatever numeric type amount
            // has.
            amountView.setText(entry.amount + "");
            activityTitleView.setText(entry.activityTitle);
            titleView.setText(entry.title);
            // Both time strings must have at least ten characters, and so must the formatted
            // results, or substring throws; a value laid out as "yyyy-MM-dd HH:mm:ss" is cut to
            // its "yyyy-MM-dd" part before formatting.
            String formatStartTime = DateFormatUtils.formatDate(entry.startTime.substring(0, 10));
            startTimeView.setText(formatStartTime.substring(0, 10));
            String formatEndTime = DateFormatUtils.formatDate(entry.endTime.substring(0, 10));
            endTimeView.setText(formatEndTime.substring(0, 10));

            // Only status 1 gets the "used" label; every other value, including codes not handled
            // here, is shown as "expired".
            if (entry.status == 1) {
                statusView.setText("已使用");
            } else {
                statusView.setText("已过期");
            }
        }
    }
}
