/*
 * Cancel button of the add-photo popup: it closes the popup and clears the slide-in animation
 * started when it was shown.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final SharePhotoActivity activity;

    PopupCancelListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
