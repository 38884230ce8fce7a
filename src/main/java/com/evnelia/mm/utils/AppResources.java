/*
 * Static shortcuts over the application Context held by MyApplication: its Resources, strings,
 * colors, the main-thread Handler, and dp/px conversion by display density. Nothing is cached, so
 * each call fetches the context again. removeCallbacks only cancels a Runnable when it is given
 * the same instance that was passed to postDelayed.
 */
package com.evnelia.mm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.evnelia.mm.MyApplication;

public class AppResources {
    public static Context getContext() {
        return MyApplication.getAppContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static Handler getHandler() {
        return MyApplication.getMainHandler();
    }

    public static int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.0, so 11 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(int px) {
        final float scale = getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 15 px at density 2 is 7.5, plus 0.5 gives 8.0, so 8 dp.
        return (int) (px / scale + 0.5f);
    }

    public static void postDelayed(Runnable runnable, int delayed) {
        getHandler().postDelayed(runnable, delayed);
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
