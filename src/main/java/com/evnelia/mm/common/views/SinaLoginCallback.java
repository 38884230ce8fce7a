/*
 * Receives the Weibo helper's login result. Success passes openId, nickname and avatar to
 * postLogin with type 3, and failure only hides the waiting dialog LoginDialog showed.
 */
package com.evnelia.mm.common.views;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.utils.WeiboShareHelper;

class SinaLoginCallback implements WeiboShareHelper.WeiboShareCallback {
    final LoginDialog loginDialog;

    SinaLoginCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onLoginSuccess(String openId, String nickname, String headImageUrl) {
        loginDialog.postLogin(openId, nickname, headImageUrl, 3);
    }

    @Override
    public void onLoginFailed() {
        ((MyActivity) loginDialog.context).showWaitingDialog(false);
    }
}
