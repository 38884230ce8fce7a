/*
 * Stand-in for the Weibo SDK's UsersAPI (not served here), under the names its callers use:
 * a(uid, listener) (show) answers, for a valid token, the profile JSON of the user the stand-in
 * holds on the main looper.
 */
package com.sina.weibo.sdk.d;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import standin.MainLooper;

public class b {
    private final com.sina.weibo.sdk.a.b token;

    public b(Context context, String appKey, com.sina.weibo.sdk.a.b token) {
        this.token = token;
    }

    public void a(final long uid, final com.sina.weibo.sdk.net.e listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.a()) {
                    listener.a(new com.sina.weibo.sdk.c.c("invalid access token"));
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("id", uid);
                    json.put("idstr", String.valueOf(uid));
                    json.put("screen_name", "微博用户");
                    json.put("profile_image_url", "http://tva.weibo.example/" + uid + "/50");
                    listener.a(json.toString());
                } catch (JSONException e) {
                    listener.a(new com.sina.weibo.sdk.c.c(e.toString()));
                }
            }
        });
    }
}
