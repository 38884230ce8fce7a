/*
 * Stand-in for the Weibo SDK's User model (not served here), under the names its callers use:
 * a(json) parses (null when unparsable); a is id, c screen_name, j profile_image_url.
 */
package com.sina.weibo.sdk.d.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public String a;
    public String c;
    public String j;

    public static a_2 a(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            a_2 user = new a_2();
            user.a = o.optString("id", "");
            user.c = o.optString("screen_name", "");
            user.j = o.optString("profile_image_url", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
