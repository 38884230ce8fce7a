/*
 * Stand-in for the QQ Connect SDK's UserInfo (not served here): answers the profile of the user
 * the stand-in holds, for a token with an openid, on the main looper.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import standin.MainLooper;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final String openId = token.getOpenId();
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (token.getAccessToken() == null || openId == null) {
                    listener.onError(new UiError(-1, "no session", null));
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put("nickname", "QQ用户");
                    json.put("figureurl_qq_2", "http://qzapp.qq.example/" + openId + "/100");
                    listener.onComplete(json);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.toString(), null));
                }
            }
        });
    }
}
