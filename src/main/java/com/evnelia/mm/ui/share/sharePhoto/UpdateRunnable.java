/*
 * Steps the shared SharePhotoUtil.currentIndex up to photos.size(), sending a grid-refresh message
 * (code 1) to the adapter's handler per step and once more at the end.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.os.Message;

import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;

class UpdateRunnable implements Runnable {

    final SharePhotoActivity.GridAdapter updater;

    UpdateRunnable(SharePhotoActivity.GridAdapter updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        // Example: with 3 photos and currentIndex 1, the loop runs twice, so three messages go out
        // in all.
        while (SharePhotoUtil.currentIndex != SharePhotoUtil.photos.size()) {
            SharePhotoUtil.currentIndex++;
            Message msg = new Message();
            msg.what = 1;
            updater.handler.sendMessage(msg);
        }
        Message msg = new Message();
        msg.what = 1;
        updater.handler.sendMessage(msg);
    }
}
