/*
 * Loads the share image synchronously on its own thread, then posts a ShareImageRunnable carrying
 * the bitmap to the UI thread, where the dialog and share helpers are used.
 */
package com.evnelia.mm.common.views;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.MyActivity;

class ShareImageThread extends Thread {

    final ShareDialog owner;
    final int shareType;

    ShareImageThread(ShareDialog owner, int shareType) {
        this.owner = owner;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ImageLoader.getInstance().loadImageSync(owner.shareImageUrl);
        ((MyActivity)owner.context).runOnUiThread(new ShareImageRunnable(this, bitmap));
    }
}
