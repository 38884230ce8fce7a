/*
 * Pauses the owning pager's auto-switch task while a finger is down and resumes it when the
 * gesture ends or is cancelled. The task is reached through the pager's package-visible field.
 */
package com.evnelia.mm.common.views;

import android.view.MotionEvent;
import android.view.View;

class AutoSwitchTouchListener implements View.OnTouchListener {
    final AutoSwitchViewPager pager;

    AutoSwitchTouchListener(AutoSwitchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 手指触摸停止自动切换
                pager.autoSwitchTask.stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指离开后恢复自动切换
                pager.autoSwitchTask.start();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets it and can
        // handle the swipe itself.
        return false;
    }
}
