package com.evnelia.mm.ui.share.sharePhoto;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the album picker and closes the popup; the picked image comes back with request code 0.
 */
class PopupAlbumListener implements View.OnClickListener {
    final SharePhotoActivity activity;

    PopupAlbumListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult tells the album result apart by request code 0, so both places must use
        // the same value.
        activity.startActivityForResult(intent, 0);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
