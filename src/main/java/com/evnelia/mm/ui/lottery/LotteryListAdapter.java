/*
 * Grid adapter for lottery results that picks a cell layout for each item from its status: a
 * running countdown cell or a finished cell with winner details. The base adapter asks
 * getViewTypeKey for each item and createDelegate for a holder, then calls onBindViews, onSetViews
 * and onUpdateViews on that holder. A countdown cell works out its time left from the creation
 * time plus the duration. When a countdown has expired, requestCountdownRefresh schedules a bus
 * event that makes the activity reload the list.
 */
package com.evnelia.mm.ui.lottery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.common.views.TimerTextView;
import com.evnelia.mm.entity.NewLotteryListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;
import com.evnelia.mm.utils.AppResources;

import java.util.List;

public class LotteryListAdapter<T> extends DelegateListAdapter<NewLotteryListEntity> {
    final Context context;
    /**
     * Wall-clock time of the last accepted refresh request. Because it starts at 0, the first
     * request always passes the throttle.
     */
    private Long lastCountdownPost = 0L;

    protected LotteryListAdapter(List<NewLotteryListEntity> items, int viewTypeCount, Context context) {
        super(items, viewTypeCount);
        this.context = context;
    }

    /**
     * Accepts a call only if more than 1000 ms have passed since the last accepted one, and posts
     * the event 3000 ms later. Example: expiries at t=0, t=400 and t=1500 schedule posts at t=3000
     * and t=4500, and the t=400 call is dropped.
     */
    public void requestCountdownRefresh() {
        if (System.currentTimeMillis() - lastCountdownPost > 1000) {
            AppResources.postDelayed(new CountdownOverPostTask(this), 3000);
            lastCountdownPost = System.currentTimeMillis();
        }
    }


    @Override
    public Object getViewTypeKey(NewLotteryListEntity item) {
        return item.status;
    }

    @Override
    public ItemViewDelegate<NewLotteryListEntity> createDelegate(Object viewTypeKey) {
        return createHolder(viewTypeKey);
    }

    // status 1: countdown still running, status 2: lottery finished
    private ItemViewDelegate<NewLotteryListEntity> createHolder(Object viewTypeKey) {
        // Any status other than 1 falls through default to the finished holder.
        switch ((Integer) viewTypeKey) {
        default:
        case 2:
            return new FinishedItemHolder(this);
        case 1:
            return new CountdownItemHolder(this);
        }
    }

    class FinishedItemHolder implements ItemViewDelegate {
        final LotteryListAdapter<T> adapter;
        NewLotteryListEntity entity;
        private View rootView;
        private TextView titleView;
        private TextView nicknameView;
        private TextView lotteryNumView;
        private TextView endTimeView;
        private ImageView coverView;

        private TagView tagView;
        private TextView periodCodeView;
        private int position;

        public FinishedItemHolder(LotteryListAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_new_lottery_over_item;
        }

        @Override
        public void onBindViews(View itemView) {
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.title);
            periodCodeView = (TextView) itemView.findViewById(R.id.period_code);
            coverView = (ImageView) itemView.findViewById(R.id.img_cover);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            lotteryNumView = (TextView) itemView.findViewById(R.id.lottery_num);
            endTimeView = (TextView) itemView.findViewById(R.id.end_time);

            tagView = (TagView) itemView.findViewById(R.id.iv_tag);
        }

        @Override
        public void onSetViews() {
            // The listener keeps the holder rather than the entity, so it is set once here and
            // still opens the item bound most recently.
            rootView.setOnClickListener(new FinishedClickListener(this));

        }

        @Override
        public void onUpdateViews(Object model, int position) {
            NewLotteryListEntity item = (NewLotteryListEntity) model;
            bindData(item, position);
        }

        public void bindData(NewLotteryListEntity item, int position) {
            this.entity = item;
            this.position = position;

            ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(item.imgCover, 106), coverView, ImageOptions.getDisplayOptions());
            titleView.setText(item.title);
            periodCodeView.setText(item.periodCode + "");
            // Winner details appear only when the nickname is non-empty, lotteryNum is non-zero
            // and endTime is non-null. If any of them is missing, all three fields show
            // placeholders.
            if (TextUtils.isEmpty(item.nickName) || item.lotteryNum == 0 || item.endTime == null) {
                nicknameView.setText("加载中……");
                lotteryNumView.setText("加载中……");
                endTimeView.setText("0000-00-00 00:00:00");
            } else {
                nicknameView.setText(item.nickName);
                lotteryNumView.setText(item.lotteryNum + "");
                // Only the first ten characters of endTime are formatted, so endTime must have at
                // least ten characters or substring throws.
                String endTimeFormat = DateFormatUtils.formatDate((item.endTime).substring(0, 10));
                endTimeView.setText(endTimeFormat);
            }
            tagView.showTagLevel(item.priceLen);
        }
    }

    /**
     * Cell for a lottery whose countdown is still running. countdownView is package-visible so
     * that CountdownOverListener can stop the timer and relabel it.
     */
    class CountdownItemHolder implements ItemViewDelegate {
        final LotteryListAdapter<T> adapter;
        NewLotteryListEntity entity;
        private View rootView;
        private TextView titleView;
        private ImageView coverView;
        TimerTextView countdownView;
        private Long remainingMillis;

        private TagView tagView;
        private TextView periodCodeView;
        private int position;

        public CountdownItemHolder(LotteryListAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_new_lottery_countdown_item;
        }

        @Override
        public void onBindViews(View itemView) {
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.title);
            coverView = (ImageView) itemView.findViewById(R.id.img_cover);
            countdownView = (TimerTextView) itemView.findViewById(R.id.countdown);
            periodCodeView = (TextView) itemView.findViewById(R.id.period_code);

            tagView = (TagView) itemView.findViewById(R.id.iv_tag);
        }

        @Override
        public void onSetViews() {
            rootView.setOnClickListener(new CountdownClickListener(this));

        }

        @Override
        public void onUpdateViews(Object model, int position) {
            NewLotteryListEntity item = (NewLotteryListEntity) model;
            bindData(item, position);
        }

        public void bindData(NewLotteryListEntity item, int position) {
            this.entity = item;
            this.position = position;

            ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(item.imgCover, 106), coverView, ImageOptions.getDisplayOptions());
            titleView.setText(item.title);
            periodCodeView.setText(item.periodCode + "");

            // Time left is creatTime plus countdown, minus now. Example: creatTime 10,000,
            // countdown 60,000 and now 65,000 leave 5,000 ms; now 71,000 gives -1,000, which takes
            // the expired branch.
            remainingMillis = (item.creatTime + item.countdown) - System.currentTimeMillis();
            // When the countdown has already expired at bind time, the timer is stopped so a
            // reused cell's earlier countdown stops too, and a throttled reload is requested.
            // Exactly zero counts as not expired.
            if (remainingMillis < 0) {
                countdownView.stop();
                countdownView.setText("正在开奖中");
                adapter.requestCountdownRefresh();
            } else {
                // setTimes runs on every bind, while start is skipped if the timer is already
                // running.
                countdownView.setTimes(remainingMillis);
                if (!countdownView.isRunning()) {
                    countdownView.start();
                }
                countdownView.setOnOverListener(new CountdownOverListener(this));
            }
            tagView.showTagLevel(item.priceLen);
        }
    }
}
