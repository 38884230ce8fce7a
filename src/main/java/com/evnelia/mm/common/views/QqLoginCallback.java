/*
 * Receives the QQ login result. Success passes the account details to postLogin with type 2, and
 * failure only hides the waiting dialog that LoginDialog showed.
 */
package com.evnelia.mm.common.views;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.utils.QqLoginHelper;

class QqLoginCallback implements QqLoginHelper.QqLoginCallback {
    final LoginDialog loginDialog;

    QqLoginCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onLoginSuccess(String openId, String nickname, String headImageUrl) {
        loginDialog.postLogin(openId, nickname, headImageUrl, 2);
    }

    @Override
    public void onLoginFailed() {
        ((MyActivity) loginDialog.context).showWaitingDialog(false);
    }
}
