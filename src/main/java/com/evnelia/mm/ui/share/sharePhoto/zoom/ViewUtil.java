/*
 * Posts a runnable to a view, through JellyBeanPoster on API 16 and above and otherwise with
 * postDelayed after a fixed 16 ms.
 */
package com.evnelia.mm.ui.share.sharePhoto.zoom;

import android.os.Build;
import android.view.View;

public class ViewUtil {

    public static void postDelayedCompat(View view, Runnable run) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            JellyBeanPoster.post(view, run);
        } else {
            view.postDelayed(run, 16);
        }
    }

}
