/*
 * Confirm-button handler of the share screen's exit dialog: it closes the dialog and then the
 * screen.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
    final SharePhotoActivity activity;

    ConfirmExitListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
        // Set only while an upload runs, so the upload's cancel signal then reports true.
        activity.cancelled = activity.uploading;
        activity.finish();
    }
}
