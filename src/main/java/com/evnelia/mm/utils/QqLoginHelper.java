/*
 * Wraps the Tencent QQ SDK for login and for sharing to QQ or Qzone. login hands a QqLoginListener
 * to the SDK, which on a non-empty authorization stores the session and calls fetchUserInfo.
 * fetchUserInfo's QqUserInfoListener then reports the open id, nickname and avatar to the
 * QqLoginCallback that login stored. Authorization errors and cancels report onLoginFailed
 * directly.
 */
package com.evnelia.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.MyActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqLoginHelper {
    /**
     * Static and shared by every helper; QqUserInfoListener reads the open id straight from it.
     */
    public static Tencent tencent;
    /**
     * Replaced by each login, user-info fetch and share, so it holds the listener of the most
     * recent request.
     */
    public IUiListener listener;
    /**
     * Set by login and used by the authorization and user-info listeners to report the outcome.
     */
    QqLoginCallback callback;
    Context context;

    public QqLoginHelper(String appId, Context context) {
        this.context = context;
        // Only the first helper creates the instance; later helpers reuse it, so their appId is
        // ignored.
        if (null == tencent) {
            tencent = Tencent.createInstance(appId, context);
        }
    }

    public void login(Activity activity, QqLoginCallback callback) {
        this.callback = callback;
        listener = new QqLoginListener(this);
        // A session that is still valid is logged out first, so every call runs a fresh
        // authorization with scope all.
        if (!tencent.isSessionValid()) {
            tencent.login(activity, "all", listener);
        } else {
            tencent.logout(activity);
            tencent.login(activity, "all", listener);
        }
    }

    public void logout() {
        if (tencent.isSessionValid()) {
            tencent.logout(context);
        }
    }

    /**
     * Does nothing without a valid session, and in that case no callback method is called.
     */
    final void fetchUserInfo() {
        if (tencent != null && tencent.isSessionValid()) {
            listener = new QqUserInfoListener(this);
            UserInfo info = new UserInfo(context, tencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    /**
     * All three values must be non-empty for the session to be set. A missing key throws
     * JSONException, which is swallowed, and QqLoginListener still goes on to call fetchUserInfo.
     */
    public static void saveSession(JSONObject response) {
        try {
            String token = response.getString("access_token");
            String expires = response.getString("expires_in");
            String openId = response.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
            // incomplete session data is ignored
        }
    }

    /**
     * Base authorization listener: null and empty-object responses show a failure toast, and
     * anything else goes to onAuthSuccess, which QqLoginListener overrides.
     */
    class QqAuthListener implements IUiListener {
        @Override
        public void onComplete(Object value) {
            if (value == null) {
                ToastUtils.showToast(context, "授权失败");
            } else {
                JSONObject response = (JSONObject) value;
                if (response != null && response.length() == 0) {
                    ToastUtils.showToast(context, "授权失败");
                } else {
                    onAuthSuccess((JSONObject) value);
                }
            }
        }

        protected void onAuthSuccess(JSONObject object) {
        }

        /**
         * Errors and cancels show a toast and then call onLoginFailed on the stored callback.
         */
        @Override
        public void onError(UiError error) {
            ToastUtils.showToast(context, "授权错误");
            callback.onLoginFailed();
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(context, "取消授权");
            callback.onLoginFailed();
        }
    }

    public void share(MyActivity activity, String url, String title, String describ, String img, int target) {
        Bundle params = new Bundle();
        listener = new QqShareListener(this);
        // target 1 shares to QQ with a single image URL; any other value shares to Qzone, which
        // takes its images as a list.
        if (1 == target) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, describ);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, img);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "返回一步拼购");
            tencent.shareToQQ(activity, params, listener);
        } else {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, describ);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
            ArrayList<String> imgs = new ArrayList<String>();
            imgs.add(img);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);
            tencent.shareToQzone(activity, params, listener);
        }
    }

    /**
     * onLoginSuccess receives the open id, nickname and avatar URL from QqUserInfoListener.
     */
    public interface QqLoginCallback {
        void onLoginSuccess(String openId, String name, String url);

        void onLoginFailed();
    }
}
