/*
 * Sends a tap on this QQ target to ShareDialog.share as type 4, which reaches qqHelper with mode
 * 2.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class ShareQqZoomListener implements View.OnClickListener {

    final ShareDialog owner;

    ShareQqZoomListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.share(4);
    }
}
