/*
 * Last step of QQ login: takes the profile JSON from the user-info request, pairs it with the open
 * id of the shared Tencent session, and calls onLoginSuccess. Errors, cancels and a profile
 * lacking nickname or figureurl_qq_2 each show a toast and call onLoginFailed.
 */
package com.evnelia.mm.utils;

import com.talvirel.common.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final QqLoginHelper helper;

    QqUserInfoListener(QqLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(helper.context, "获取用户信息异常！");
        helper.callback.onLoginFailed();
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        String name, avatar, openId;
        // The open id comes from the Tencent session, not from this response.
        openId = QqLoginHelper.tencent.getOpenId();
        try {
            name = json.getString("nickname");
            avatar = json.getString("figureurl_qq_2");
            helper.callback.onLoginSuccess(openId, name, avatar);
        } catch (JSONException e) {
            ToastUtils.showToast(helper.context, "获取用户信息异常！");
            helper.callback.onLoginFailed();
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(helper.context, "取消获取用户信息！");
        helper.callback.onLoginFailed();
    }
}
