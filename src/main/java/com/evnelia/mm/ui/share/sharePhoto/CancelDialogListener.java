/*
 * Dialog button handler that only closes the share screen's exit-confirmation dialog, leaving any
 * running upload and the screen itself untouched.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SharePhotoActivity activity;

    CancelDialogListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
