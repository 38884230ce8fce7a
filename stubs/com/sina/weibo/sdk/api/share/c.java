/*
 * Stand-in for the Weibo SDK's BaseResponse (not served here), under the names its callers use:
 * a is the transaction, b the errCode (0 ok, 1 cancel, 2 fail).
 */
package com.sina.weibo.sdk.api.share;

public class c {
    public String a;
    public int b;
}
