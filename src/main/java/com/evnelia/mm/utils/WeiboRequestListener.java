/*
 * Handles the reply to the request that WeiboShareHelper sends after authorization. A non-empty
 * response is converted by a static SDK call. A non-null result reports its a, c and j fields as
 * id, name and url to the helper's callback and clears ssoHandler; empty, unconverted or error
 * replies end in onLoginFailed.
 */
package com.evnelia.mm.utils;

import android.text.TextUtils;

import com.talvirel.common.utils.ToastUtils;

class WeiboRequestListener implements com.sina.weibo.sdk.net.e {
    final WeiboShareHelper helper;

    WeiboRequestListener(WeiboShareHelper helper) {
        this.helper = helper;
    }

    /**
     * A parsed user reports success; an empty or unparsable response reports failure.
     */
    @Override
    public void a(String response) {
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.d.a.a_2 auth = com.sina.weibo.sdk.d.a.a_2.a(response);
            if (auth != null) {
                // With no callback set, nothing is reported and ssoHandler is kept.
                if (null != helper.callback) {
                    String id, name, url;
                    id = auth.a;
                    name = auth.c;
                    url = auth.j;
                    helper.callback.onLoginSuccess(id, name, url);
                    // Clearing the handler makes the next login build a new one.
                    helper.ssoHandler = null;
                }
            } else {
                // An unparsable response is shown raw and reports failure.
                ToastUtils.showToast(helper.context, response);
                helper.callback.onLoginFailed();
            }
        } else {
            helper.callback.onLoginFailed();
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c e) {
        ToastUtils.showToast(helper.context, "获取用户信息失败！");
        helper.callback.onLoginFailed();
    }
}
