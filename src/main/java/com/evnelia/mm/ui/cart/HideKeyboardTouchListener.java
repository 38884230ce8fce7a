/*
 * Touch listener that hides the keyboard for whatever view holds focus, then lets the touch
 * continue.
 */
package com.evnelia.mm.ui.cart;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final CartActivity activity;

    HideKeyboardTouchListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(activity.getCurrentFocus());
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
