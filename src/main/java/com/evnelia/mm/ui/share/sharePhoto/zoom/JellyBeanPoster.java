package com.evnelia.mm.ui.share.sharePhoto.zoom;

import android.view.View;

/**
 * ViewUtil's path for API 16 and later.
 */
class JellyBeanPoster {

    /**
     * Runs r on the view's next animation frame.
     */
    static void post(View view, Runnable r) {
        // postOnAnimation exists only from API 16, so callers must check the version first.
        view.postOnAnimation(r);
    }
}
