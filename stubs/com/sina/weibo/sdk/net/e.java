/*
 * Stand-in for the Weibo SDK's RequestListener (not served here), under the name its callers use:
 * a(String) is onComplete, a(c.c) onWeiboException.
 */
package com.sina.weibo.sdk.net;

public interface e {
    void a(String response);

    void a(com.sina.weibo.sdk.c.c e);
}
