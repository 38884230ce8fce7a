/*
 * Sends a tap on the QQ target to ShareDialog.share as type 3, which shares the image url
 * directly.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class ShareQqListener implements View.OnClickListener {

    final ShareDialog owner;

    ShareQqListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.share(3);
    }
}
