package com.evnelia.mm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.evnelia.mm.MyApplication;

public class AppResources {
    public static Context getContext() {
        return MyApplication.getAppContext();
    }

    public static Resources getResources2() {
        return getContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    public static String[] getStringArray2(int resId) {
        return getResources2().getStringArray(resId);
    }

    public static int getColor2(int id) {
        return getResources2().getColor(id);
    }

    public static Handler getHandler() {
        return MyApplication.getMainHandler();
    }

    /**
     * Rounds to nearest; for example, 10 dp at density 1.5 gives (int)(15.5) = 15.
     */
    public static int dpToPx(int dp) {
        final float scale = getResources2().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(int px) {
        final float scale = getResources2().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Posts to the main-thread handler held by the application.
     */
    public static void postDelayed2(Runnable runnable, int delayed) {
        getHandler().postDelayed(runnable, delayed);
    }

    public static void removeCallbacks2(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
