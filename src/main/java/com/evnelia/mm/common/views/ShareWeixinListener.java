/*
 * Sends a tap on this WeChat target to ShareDialog.share as type 1, which loads a bitmap first for
 * wxHelper.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class ShareWeixinListener implements View.OnClickListener {

    final ShareDialog owner;

    ShareWeixinListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.share(1);
    }
}
