/*
 * Drives Weibo login and web-page sharing through the Weibo SDK. login creates the handler once
 * and starts it with a WeiboAuthListener. On a valid userToken that listener saves the token
 * through WeiboTokenStore and sends a request, whose reply WeiboRequestListener turns into a
 * WeiboShareCallback result. share builds a message around a WebpageObject with a 70x70 icon and
 * sends it, or shows a toast when shareApi.a() is false.
 */
package com.evnelia.mm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.talvirel.common.util.AppKeys;
import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.MyActivity;
import com.sina.weibo.sdk.api.WebpageObject;

public class WeiboShareHelper {
    private com.sina.weibo.sdk.a.b userToken;
    private com.sina.weibo.sdk.d.b userInfoApi;
    private com.sina.weibo.sdk.a.a_2 authInfo;
    public com.sina.weibo.sdk.a.a.a_2 ssoHandler;
    private com.sina.weibo.sdk.api.share.f shareApi;
    /**
     * Built by the field initializer, so it exists before the constructor body runs and serves
     * every login of this helper.
     */
    private com.sina.weibo.sdk.net.e listener = new WeiboRequestListener(this);
    Context context;
    public WeiboShareCallback callback;

    public WeiboShareHelper(String appKey, Context context) {
        this.context = context;
        if (null == authInfo) {
            authInfo = new com.sina.weibo.sdk.a.a_2(context, appKey, "", "");
        }

        if (null == shareApi) {
            shareApi = com.sina.weibo.sdk.api.share.n.a(context, appKey);
        }
    }

    public void login(MyActivity activity, WeiboShareCallback callback) {
        this.callback = callback;
        // The handler keeps the first activity it was built with until WeiboRequestListener clears
        // it after a successful reply.
        if (null == ssoHandler) {
            ssoHandler = new com.sina.weibo.sdk.a.a.a_2(activity, authInfo);
        }
        // The new listener reads callback from the helper when it fires, so a later login's
        // callback replaces an earlier one.
        ssoHandler.a(new WeiboAuthListener());
    }

    public com.sina.weibo.sdk.a.a.a_2 getSsoHandler() {
        return ssoHandler;
    }

    public void share(MyActivity activity, String url, String title,
                      String describe, Bitmap icon) {
        shareApi.b();
        if (!shareApi.a()) {
            activity.showToast("请安装微博客户端之后再进行分享！");
        } else {

            com.sina.weibo.sdk.api.h message = new com.sina.weibo.sdk.api.h();

            WebpageObject object = new WebpageObject();
            object.c = com.sina.weibo.sdk.f.m.a();
            object.d = title;
            object.e = describe;
            // The scaled copy is attached, and the caller's bitmap is not recycled.
            object.a(Bitmap.createScaledBitmap(icon, 70, 70, true));
            object.a = url;
            object.g = "Webpage 默认文案";
            message.a = object;

            com.sina.weibo.sdk.api.share.g request = new com.sina.weibo.sdk.api.share.g();
            request.a = String.valueOf(System.currentTimeMillis());
            request.b = message;
            shareApi.a(activity, request);
        }
    }

    public com.sina.weibo.sdk.api.share.f getShareApi() {
        return shareApi;
    }

    /**
     * SSo授权的回调
     *
     */
    class WeiboAuthListener implements com.sina.weibo.sdk.a.c {

        @Override
        public void a(Bundle values) {
            // The helper's userToken is replaced from the Bundle. When its a() is true, b() is
            // parsed into uid, and a non-numeric value would throw NumberFormatException here.
            userToken = com.sina.weibo.sdk.a.b.a(values);
            if (userToken.a()) {
                // 保存Token
                WeiboTokenStore.saveToken(context, userToken);
                // Uses the key from AppKeys rather than the appKey given to the constructor, and
                // builds a fresh request object for each authorization.
                userInfoApi = new com.sina.weibo.sdk.d.b(context, AppKeys.getWeiboKey(),
                        userToken);
                long uid = Long.parseLong(userToken.b());
                userInfoApi.a(uid, listener);

            } else {
                // An invalid token shows the returned code and reports failure.
                String code = values.getString("code");
                ToastUtils.showToast(context, code);
                callback.onLoginFailed();
            }
        }

        /**
         * The cancel and error callbacks show the same toast and call onLoginFailed.
         */
        @Override
        public void a() {
            ToastUtils.showToast(context, "取消授权！");
            callback.onLoginFailed();
        }

        @Override
        public void a(com.sina.weibo.sdk.c.c e) {
            ToastUtils.showToast(context, "取消授权！");
            callback.onLoginFailed();
        }
    }

    /**
     * Set by login; failures come from WeiboAuthListener and WeiboRequestListener, and success
     * comes only from WeiboRequestListener.
     */
    public interface WeiboShareCallback {
        void onLoginSuccess(String openId, String name, String url);

        void onLoginFailed();
    }
}
