/*
 * Stand-in for the Weibo SDK's WeiboException (not served here), under the name its callers use.
 */
package com.sina.weibo.sdk.c;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
