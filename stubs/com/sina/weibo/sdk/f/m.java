/*
 * Stand-in for the Weibo SDK's Utility (not served here), under the names its callers use:
 * a() is generateGUID.
 */
package com.sina.weibo.sdk.f;

import java.util.UUID;

public class m {
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
