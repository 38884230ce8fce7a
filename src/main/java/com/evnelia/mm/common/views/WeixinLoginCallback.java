/*
 * Receives the WeChat login result as a UserEntity and forwards its openid, nickname and
 * headimgurl to postLogin with type 1. Cancellation only hides the waiting dialog.
 */
package com.evnelia.mm.common.views;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.utils.WeChatHelper;

class WeixinLoginCallback implements WeChatHelper.WeChatCallback {
    final LoginDialog loginDialog;

    WeixinLoginCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onSuccess(UserEntity userEntity) {
        loginDialog.postLogin(userEntity.openid, userEntity.nickname, userEntity.headimgurl, 1);
    }

    @Override
    public void onCancel() {
        ((MyActivity) loginDialog.context).showWaitingDialog(false);
    }
}
