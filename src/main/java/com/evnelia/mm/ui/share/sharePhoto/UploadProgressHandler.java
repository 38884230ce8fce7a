/*
 * Records upload progress for the photo at index as a whole percentage and redraws the grid so it
 * can be shown.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.util.Log;

import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;
import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressHandler implements UpProgressHandler {

    final SharePhotoActivity activity;
    final int index;

    UploadProgressHandler(SharePhotoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void progress(String key, double percent) {
        Log.i("qiniu", key + ": " + percent);
        // The int cast truncates, so a percent of 0.456 stores 45.
        SharePhotoUtil.photos.get(index).progress = (int) (percent * 100);
        activity.gridAdapter.notifyDataSetChanged();
    }
}
