/*
 * Stand-in for the Weibo SDK's WeiboMessage (not served here), under the name its callers use:
 * a is the media object.
 */
package com.sina.weibo.sdk.api;

public class h {
    public WebpageObject a;
}
