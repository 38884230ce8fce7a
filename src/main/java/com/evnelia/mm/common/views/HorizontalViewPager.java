/*
 * Sizes the pager to its tallest page and decides, drag by drag, whether the parent may take the
 * touch stream. onMeasure measures every child with an open height, keeps the largest and hands it
 * to ViewPager as an exact height. dispatchTouchEvent stores the down point in startX and startY,
 * and later move events of the same gesture compare against it, so a down must come before the
 * moves it governs.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose height wraps its tallest child and which keeps horizontal drags from its parent.
 */
public class HorizontalViewPager extends ViewPager {

    private int startX;
    private int startY;
    private Context context;

    public HorizontalViewPager(Context context) {
        super(context);
        this.context=context;
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height instead of being
            // squeezed to the pager's current one.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height) height = h;
        }

        // Pages of 120 px and 300 px give an exact 300 px pager; with no children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        int currentIndex = getCurrentItem();
        switch (action) {
            case MotionEvent.ACTION_DOWN://当手指按下的时候
                //通知父 控件不要干扰 本控件得事件
                getParent().requestDisallowInterceptTouchEvent(true);
                this.startX = (int) (ev.getX()+0.5f);
                this.startY = (int) (ev.getY()+0.5f);
                break;
            case MotionEvent.ACTION_MOVE://当手指移动的时候
                int endX = (int) (ev.getX()+0.5f);
                int endY = (int) (ev.getY()+0.5f);
                int distanceX = endX - startX;
                int distanceY = endY - startY;
                // Example: dx 20 and dy 15 keep the drag here; dx 5 and dy 30 let a vertically
                // scrolling parent intercept. Equal distances count as horizontal.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {//上下滑动
                    //让父控件执行事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {//左右滑动
                    //让父控件不要干扰 本控件得事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // The event always reaches ViewPager, whatever the parent was told, so paging still works.
        return super.dispatchTouchEvent(ev);
    }

}
