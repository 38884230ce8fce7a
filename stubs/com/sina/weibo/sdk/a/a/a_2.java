/*
 * Stand-in for the Weibo SDK's SsoHandler (not served here), under the names its callers use.
 * Sign-in is not rebuilt: a(listener) (authorize) answers, like the SDK's single sign-on, through
 * the activity's onActivityResult (request code 32973) with a token for the user the stand-in
 * holds (uid 5001001); a(req, res, data) (authorizeCallBack) hands it to the listener.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

import standin.MainLooper;

public class a_2 {
    private static final int REQUEST_SSO = 32973;
    private static final AtomicInteger tokens = new AtomicInteger();

    private final Activity activity;
    private com.sina.weibo.sdk.a.c listener;

    /**
     * authInfo is ignored; the SDK reads its app key and redirect URL to authorize.
     */
    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
        this.activity = activity;
    }

    public void a(com.sina.weibo.sdk.a.c listener) {
        this.listener = listener;
        int n = tokens.incrementAndGet();
        Intent data = new Intent();
        data.putExtra("uid", "5001001");
        data.putExtra("access_token", "wb-token-" + n);
        data.putExtra("refresh_token", "wb-refresh-" + n);
        data.putExtra("expires_in", "157679999");
        MainLooper.deliverActivityResult(activity, REQUEST_SSO, Activity.RESULT_OK, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.a(data.getExtras());
        } else {
            listener.a();
        }
    }
}
