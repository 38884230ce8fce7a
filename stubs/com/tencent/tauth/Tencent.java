/*
 * Stand-in for the QQ Connect SDK's Tencent entry point (not served here). Sign-in is not rebuilt:
 * login answers, like the SDK, through the activity's onActivityResult with the token of the user
 * the stand-in holds (openid "qq-openid-1001"); onActivityResultData hands it to the listener.
 * Shares report completion to their listener on the main looper.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import standin.MainLooper;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final String EXTRA_RESPONSE = "standin.qq.response";
    private static final String HELD_OPENID = "qq-openid-1001";
    private static final AtomicInteger tokens = new AtomicInteger();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent data = new Intent();
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("access_token", "qq-token-" + tokens.incrementAndGet());
            json.put("expires_in", "7776000");
            json.put("openid", HELD_OPENID);
            data.putExtra(EXTRA_RESPONSE, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MainLooper.deliverActivityResult(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
        return 0;
    }

    /**
     * Hands a login result to the listener: onComplete(JSONObject) for RESULT_OK, onCancel
     * otherwise. Returns false for other request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String raw = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (resultCode != Activity.RESULT_OK || raw == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(raw));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.toString(), raw));
        }
        return true;
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * This stub ignores the params and activity and always completes, while the SDK's shares go
     * through the QQ app and can end in onError or onCancel.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    private static void answerShare(final IUiListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}
