/*
 * Finishes login after the user-profile request. The parsed UserEntity is posted on the default
 * EventBus for any subscribers, then the waiting dialog is hidden and a success toast appears. A
 * request error hides the dialog and shows a failure toast instead.
 */
package com.evnelia.mm.common.views;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.UserEntity;
import com.talvirel.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

class UserInfoCallback extends TypedJsonCallback<UserEntity> {
    final LoginCallback loginCallback;

    UserInfoCallback(LoginCallback loginCallback) {
        super();
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResponse(UserEntity userInfo) {
        handleUserInfo(userInfo);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        ((MyActivity) loginCallback.loginDialog.context).showWaitingDialog(false);
        ToastUtils.show(loginCallback.loginDialog.context, "登录失败！");
    }

    public void handleUserInfo(UserEntity userInfo) {
        // The entity is posted before the toast, so subscribers receive it even if showing the
        // toast fails.
        EventBus.getDefault().post(userInfo);

        ((MyActivity) loginCallback.loginDialog.context).showWaitingDialog(false);
        ToastUtils.show(loginCallback.loginDialog.context, "登录成功！");
    }
}
