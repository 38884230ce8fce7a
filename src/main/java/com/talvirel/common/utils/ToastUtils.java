package com.talvirel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Short text toasts, and a custom view shown over an activity until it is dismissed.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * Adds view, centred, on top of the activity's window content, where it stays until
     * dismiss(context, view). Only an Activity has a window for it; for other contexts, or a view
     * that is already shown, nothing happens.
     */
    public static void show(Context context, View view) {
        // addView throws for a view that already has a parent, so a view already shown stays where
        // it is.
        if (!(context instanceof Activity) || view.getParent() != null) {
            return;
        }
        // The decor view is a FrameLayout, hence FrameLayout params with centre gravity.
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Removes a view shown by show(Context, View); does nothing if it is not shown.
     */
    public static void dismiss(Context context, View view) {
        // Removes the view from whatever parent it has, not only the decor view; context is
        // unused.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
