/*
 * Stand-in for the Weibo SDK's SendMessageToWeiboRequest (not served here), under the names its
 * callers use: a is the transaction, b the message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.h;

public class g {
    public String a;
    public h b;
}
