/*
 * Turns the outcome of a QQ or Qzone share into a toast on the helper's context. None of its
 * methods touch the login callback, and cancel also writes a debug log.
 */
package com.evnelia.mm.utils;

import android.util.Log;

import com.talvirel.common.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqLoginHelper helper;

    QqShareListener(QqLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(helper.context, "取消分享！");
        Log.d("取消分享", "取消分享");
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showToast(helper.context, "分享成功！");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(helper.context, "分享失败！");
    }
}
