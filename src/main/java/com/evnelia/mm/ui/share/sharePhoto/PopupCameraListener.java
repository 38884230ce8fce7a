/*
 * Camera button of the add-photo popup: it launches the camera capture, then closes the popup and
 * stops its slide-in animation.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.view.View;

class PopupCameraListener implements View.OnClickListener {
    final SharePhotoActivity activity;

    PopupCameraListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
