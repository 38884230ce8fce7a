/*
 * A ViewPager that, on devices older than Honeycomb, tells its parent whether it may intercept
 * touches based on the drag direction. Horizontal drags stay with the pager, and vertical drags
 * can go to a scrolling parent; on newer versions touch handling is unchanged.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CompatViewPager extends ViewPager {

    public CompatViewPager(Context context) {
        super(context);
    }

    public CompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    float diffX = moveX - downX;
                    float diffY = moveY - downY;
                    // Compares the move against the down point: 30 px sideways and 10 px down
                    // keeps the parent out, while 10 px sideways and 30 px down lets it intercept.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
