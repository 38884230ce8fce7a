/*
 * Stand-in for the Weibo SDK's IWeiboHandler (not served here), under the names its callers use:
 * a_2 is its Response interface, a(c) onResponse.
 */
package com.sina.weibo.sdk.api.share;

public interface e {
    interface a_2 {
        void a(c response);
    }
}
