/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI (not served here), under the names its callers use:
 * b() registerApp, a() isWeiboAppInstalled, a(Activity, g) sendRequest, a(Intent, e.a_2)
 * handleWeiboResponse.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface f {
    boolean b();

    boolean a();

    boolean a(Activity activity, g request);

    boolean a(Intent intent, e.a_2 handler);
}
