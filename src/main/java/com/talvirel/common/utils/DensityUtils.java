package com.talvirel.common.utils;

import android.content.Context;

import com.evnelia.mm.utils.AppResources;

/**
 * Dp to pixel conversion and screen size, from the app's display metrics (AppResources). The
 * Context arguments are not needed for that and are ignored.
 */
public class DensityUtils {

    /**
     * context is ignored, so callers may pass null.
     */
    public static int dp2px(Context context, int dp) {
        return AppResources.dpToPx(dp);
    }

    public static int toPixels(Context context, int dp) {
        return dp2px(context, dp);
    }

    /**
     * Taken from the current display metrics, so the value follows rotation.
     */
    public static int getScreenWidth() {
        return AppResources.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppResources.getResources().getDisplayMetrics().heightPixels;
    }
}
