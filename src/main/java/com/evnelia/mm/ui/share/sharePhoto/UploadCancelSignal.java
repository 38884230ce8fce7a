/*
 * Cancellation signal given to each photo upload; it reports the activity's cancelled flag, which
 * confirming exit during an upload sets.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelSignal implements UpCancellationSignal {
    final SharePhotoActivity activity;

    UploadCancelSignal(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCancelled() {
        return activity.cancelled;
    }
}
