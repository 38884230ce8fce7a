/*
 * Rotates through a list of lottery entries in one bar. setDatas shows the first entry, binds a
 * click listener for that entry and replaces any running scroller with a new one. The
 * NoticeScroller reposts itself through AppResources every 5000 ms, moves its index round-robin
 * and starts the slide animation on the container; the NoticeAnimationListener built with the
 * scroller reacts to that animation. Window attach and detach restart and stop the same scroller.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.mm.R;
import com.evnelia.mm.entity.HomeLotteryListEntity;
import com.evnelia.mm.utils.AppResources;

import java.util.List;

public class NotificationBar extends LinearLayout {

    /**
     * Set after initView, which uses its parameter instead.
     */
    final Context context;
    private TextView nicknameView;
    private TextView timeView;
    private TextView titleView;
    private NoticeScroller scroller;
    private List<HomeLotteryListEntity> datas;
    private int currentIndex;
    private LinearLayout container;

    public NotificationBar(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public NotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        inflate(context, R.layout.notification_bar, this);
        nicknameView = (TextView) findViewById(R.id.notification_nickname);
        timeView = (TextView) findViewById(R.id.notification_time);
        titleView = (TextView) findViewById(R.id.notification_title);
        container = (LinearLayout) findViewById(R.id.notification);
    }

    public void setDatas(List<HomeLotteryListEntity> datas) {
        this.datas = datas;
        // The list must hold at least one entry; an empty one throws here.
        HomeLotteryListEntity entity = datas.get(0);
        nicknameView.setText(entity.nickName);
        // distance is divided by 1000 and then by 60 in whole numbers, and 1 is added: 150000
        // gives 150, then 2, shown as 3; anything under 60000 shows 1.
        timeView.setText("" + (entity.distance.longValue() / 1000L / 60L + 1L));
        titleView.setText(entity.title);
        currentIndex = 0;
        container.setOnClickListener(new NotificationProductClickListener(this, entity));
        // Each list gets a new scroller from its start; the old one stops.
        if (scroller != null) {
            scroller.stop();
        }
        scroller = new NoticeScroller(datas, currentIndex, nicknameView, timeView, titleView,
                context, container);
        scroller.start();
    }

    // The scroller posts to the application's handler: it stops while the bar is off the window
    // (the screen left) and goes on when the bar is back.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scroller != null) {
            scroller.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null) {
            scroller.stop();
        }
    }

    /**
     * Static, so it keeps no reference to the bar, only to the views and list it was given.
     */
    static final class NoticeScroller implements Runnable {
        private final List<HomeLotteryListEntity> items;
        /**
         * index is the entry shown, and nextIndex is the one sliding in.
         */
        private int index = 0, nextIndex = 0;
        private final TextView nicknameView;
        private final TextView timeView;
        private final TextView titleView;
        private final Animation slideAnim;
        private final LinearLayout container;

        /**
         * Set in run before the animation starts, so during the slide it holds the incoming entry.
         */
        HomeLotteryListEntity current;

        public NoticeScroller(List<HomeLotteryListEntity> items, int currentIndex,
                              TextView nicknameView, TextView timeView, TextView titleView, Context context,
                              LinearLayout container) {
            this.items = items;
            this.index = currentIndex;
            this.nicknameView = nicknameView;
            this.timeView = timeView;
            this.titleView = titleView;
            this.container = container;
            // One Animation object is loaded per scroller and restarted on the container at each
            // step.
            this.slideAnim = AnimationUtils.loadAnimation(context, R.anim.slidetop);
            slideAnim.setAnimationListener(new NoticeAnimationListener(this, nicknameView,
                    timeView, titleView, container, context));
        }

        public void start() {
            // Removing first means repeated starts never queue the runnable twice, and each start
            // waits a full 5000 ms before the next change.
            stop();
            AppResources.postDelayed(this, 5000);
        }

        public void stop() {
            AppResources.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Round-robin: with 3 entries, index 2 wraps to 0.
            nextIndex = (index + 1) % items.size();

            current = items.get(nextIndex);
            container.startAnimation(slideAnim);
            index = nextIndex;
            // Reposts itself every time, so the loop runs until stop is called (at the latest when
            // the bar leaves the window).
            AppResources.postDelayed(this, 5000);
        }
    }
}
