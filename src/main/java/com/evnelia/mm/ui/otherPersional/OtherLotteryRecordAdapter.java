/*
 * Adapts LotteryRecordListEntity items to DelegateListAdapter by giving each one a
 * LotteryRecordViewHolder. The holder finds its row views in onBindViews and fills them from a
 * record through bindRecord in onUpdateViews. In onSetViews it attaches a ProductClickListener,
 * which later reads the holder's current record and the adapter's context to open the product
 * page.
 */
package com.evnelia.mm.ui.otherPersional;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.LotteryRecordListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class OtherLotteryRecordAdapter<T> extends DelegateListAdapter<LotteryRecordListEntity> {

    final Context context;

    private final int userId;

    public OtherLotteryRecordAdapter(List<LotteryRecordListEntity> items, Context context, int userId) {
        super(items);
        this.context = context;
        this.userId = userId;
    }

    /**
     * Ignores the item and returns a fresh holder on each call, so every row uses the same layout
     * and binding.
     */
    @Override
    public ItemViewDelegate<LotteryRecordListEntity> createDelegate(Object item) {
        return new LotteryRecordViewHolder();
    }

    class LotteryRecordViewHolder implements ItemViewDelegate<LotteryRecordListEntity> {
        private final String tag = this.getClass().getSimpleName();

        private View rootView;
        private TextView endTimeView;
        private TextView lotteryNumView;
        private ImageView coverView;
        private TextView titleView;
        private TextView periodCodeView;
        private TextView requireNumView;
        private TextView joinNumView;

        /**
         * Replaced on every bind and read by ProductClickListener when the row is tapped, so a
         * click follows the record last shown.
         */
        LotteryRecordListEntity record;

        private String endTimeText;
        private int position;

        @Override
        public int getLayoutResId() {
            return R.layout.activity_other_lottery_record_item;
        }

        @Override
        public void onBindViews(View rootView) {
            this.rootView = rootView;

            endTimeView = (TextView) rootView.findViewById(R.id.end_time);
            lotteryNumView = (TextView) rootView.findViewById(R.id.lottery_num);
            titleView = (TextView) rootView.findViewById(R.id.product_title);
            periodCodeView = (TextView) rootView.findViewById(R.id.period_code);
            requireNumView = (TextView) rootView.findViewById(R.id.require_total_num);
            joinNumView = (TextView) rootView.findViewById(R.id.user_join_num);
            coverView = (ImageView) rootView.findViewById(R.id.product_img_cover);
        }

        @Override
        public void onUpdateViews(LotteryRecordListEntity lotteryRecord, int position) {
            bindRecord(lotteryRecord, position);
        }

        @Override
        public void onSetViews() {
            // The listener keeps the holder, not a record, so it stays valid when the holder is
            // later bound to another item.
            rootView.setOnClickListener(new ProductClickListener(this));
        }

        // Context of the adapter, used to open the product page
        Context getContext() {
            return context;
        }

        public void bindRecord(LotteryRecordListEntity record, int position) {
            this.record = record;
            this.position = position;
            ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(record.productInfo.imgCover, 75),
                    coverView, ImageOptions.productImageOptions());
            // endTime is split at index 10: the first ten characters go through
            // DateFormatUtils.formatDate and the rest follows a colon, so endTime needs at least
            // ten characters or substring throws.
            endTimeText =  DateFormatUtils.formatDate(record.lotteryInfo.endTime.substring(0 ,10));
            Log.d(tag, endTimeText);
            endTimeView.setText(endTimeText + ":" + record.lotteryInfo.endTime.substring(10));
            lotteryNumView.setText(record.lotteryInfo.lotteryNum);
            titleView.setText(record.productInfo.title);
            // Appending an empty string turns these values into text; an int passed to setText
            // would instead be taken as a string resource id.
            periodCodeView.setText(record.lotteryInfo.periodCode + "");
            requireNumView.setText(record.productInfo.requireNum + "");
            joinNumView.setText(record.userInfo.joinNum + "");
        }
    }
}
