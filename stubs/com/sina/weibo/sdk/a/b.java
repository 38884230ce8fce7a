/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken (not served here), under the names its callers
 * use: a(Bundle) parses the keys uid, access_token, refresh_token and expires_in (seconds from
 * now); a() is isSessionValid, b() uid, c() token, d() refresh token, e() expiry time in ms.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private String uid;
    private String token;
    private String refreshToken;
    private long expiresTime;

    public static b a(Bundle bundle) {
        b t = new b();
        if (bundle != null) {
            t.uid = bundle.getString("uid");
            t.token = bundle.getString("access_token");
            t.refreshToken = bundle.getString("refresh_token");
            try {
                long seconds = Long.parseLong(bundle.getString("expires_in"));
                t.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000;
            } catch (NumberFormatException e) {
                t.expiresTime = 0;
            }
        }
        return t;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token) && expiresTime != 0
                && System.currentTimeMillis() < expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public String d() {
        return refreshToken;
    }

    public long e() {
        return expiresTime;
    }
}
