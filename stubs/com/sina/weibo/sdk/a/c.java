/*
 * Stand-in for the Weibo SDK's WeiboAuthListener (not served here), under the name its callers
 * use: a(Bundle) is onComplete, a() onCancel, a(c.c) onWeiboException.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.c.c e);
}
