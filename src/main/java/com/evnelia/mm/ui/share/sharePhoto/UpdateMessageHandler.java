/*
 * Refreshes the activity's photo grid on the handler's thread for each message with code 1, which
 * UpdateRunnable sends; other codes skip the refresh.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler extends Handler {

    final SharePhotoActivity.GridAdapter updater;

    UpdateMessageHandler(SharePhotoActivity.GridAdapter updater) {
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                updater.activity.gridAdapter.notifyDataSetChanged();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
