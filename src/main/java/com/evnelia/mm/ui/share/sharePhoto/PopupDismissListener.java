/*
 * Click handler on the popup's outer layout, so tapping outside the buttons closes the popup and
 * clears its animation.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final SharePhotoActivity activity;

    PopupDismissListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
