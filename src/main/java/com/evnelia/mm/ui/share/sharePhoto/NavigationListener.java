/*
 * Toolbar back-button handler that routes to confirmExit, so leaving during an upload asks first,
 * as the hardware back key does.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import com.evnelia.mm.ui.ToolbarActivity;

class NavigationListener implements ToolbarActivity.NavigationClickListener {
    final SharePhotoActivity activity;

    NavigationListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigationClick() {
        activity.confirmExit();
    }
}
