/*
 * Stand-in for the Weibo SDK's WebpageObject (not served here), under the field names its callers
 * use: a actionUrl, b schema, c identify, d title, e description, f thumbData, g defaultText;
 * a(Bitmap) is setThumbImage.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public byte[] f;
    public String g;

    public void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        f = out.toByteArray();
    }
}
