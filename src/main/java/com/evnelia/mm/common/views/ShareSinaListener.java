/*
 * Sends a tap on the Weibo target to ShareDialog.share as type 5, which loads a bitmap first for
 * weiboHelper.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class ShareSinaListener implements View.OnClickListener {

    final ShareDialog owner;

    ShareSinaListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.share(5);
    }
}
