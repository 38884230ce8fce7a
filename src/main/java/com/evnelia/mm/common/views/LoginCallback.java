/*
 * Handles the reply to the open-login request. A "-100" code with no message starts a second,
 * signed request for the user's profile, which UserInfoCallback handles. Any other reply, or a
 * network error, hides the waiting dialog and shows a toast.
 */
package com.evnelia.mm.common.views;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.utils.ParamSigner;
import com.talvirel.common.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

class LoginCallback extends TypedJsonCallback<UserEntity> {
    final LoginDialog loginDialog;

    LoginCallback(LoginDialog loginDialog) {
        super();
        this.loginDialog = loginDialog;
    }

    @Override
    public void onResponse(UserEntity userInfo) {
        handleLoginResult(userInfo);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        ((MyActivity) loginDialog.context).showWaitingDialog(false);
        ToastUtils.show(loginDialog.context, "登录失败！");
    }

    public void handleLoginResult(final UserEntity userInfo) {
        // Only this exact pair continues the flow; a non-null message, even with code "-100", is
        // shown to the user as the toast text instead.
        if (userInfo.code.equals("-100") && userInfo.message == null) {

            // 获取用户信息
            loginDialog.params.clear();
            loginDialog.params.put("userId", userInfo.userId + "");

            OkHttpUtils.get()
                    .url("http://api.mall.example/1/user")
                    .addParams("userId", userInfo.userId + "")
                    .addParams("sign", ParamSigner.signParams(loginDialog.params, 1))
                    .build()
                    .execute(new UserInfoCallback(this));
        } else {
            ((MyActivity) loginDialog.context).showWaitingDialog(false);
            ToastUtils.show(loginDialog.context, userInfo.message);
        }
    }
}
