/*
 * When an animation ends, fills the nickname, distance and title views from the scroller's current
 * notice and makes the container open that notice's product when tapped; the start and repeat
 * callbacks do nothing.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoticeAnimationListener implements Animation.AnimationListener {
    final NotificationBar.NoticeScroller holder;

    final TextView nickView;

    final TextView distanceView;

    final TextView titleView;

    final LinearLayout container;

    final Context context;

    NoticeAnimationListener(NotificationBar.NoticeScroller holder, TextView nickView, TextView distanceView, TextView titleView, LinearLayout container, Context context) {
        this.holder = holder;
        this.nickView = nickView;
        this.distanceView = distanceView;
        this.titleView = titleView;
        this.container = container;
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        nickView.setText(holder.current.nickName);
        // Distance is unboxed, so it must not be null, then integer-divided by 1000 and by 60 and
        // increased by one: 90000 gives 1 + 1 = 2, and 0 gives 1.
        distanceView.setText("" + (holder.current.distance.longValue() / 1000L / 60L + 1L));
        titleView.setText(holder.current.title);
        // A new listener is set at each animation end, but it reads holder.current when tapped, so
        // a tap opens whichever notice is current at that moment.
        this.container.setOnClickListener(new NoticeItemClickListener(this));
    }
}
