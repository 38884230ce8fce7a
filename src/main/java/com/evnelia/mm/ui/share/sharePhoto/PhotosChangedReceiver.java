package com.evnelia.mm.ui.share.sharePhoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the photo grid when the gallery preview has deleted a photo.
 */
class PhotosChangedReceiver extends BroadcastReceiver {
    final SharePhotoActivity activity;

    PhotosChangedReceiver(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs on every broadcast the receiver gets; the intent's contents are not read.
        activity.gridAdapter.refresh();
    }
}
