package com.talvirel.common.util;

/**
 * App ids registered with the Weibo, QQ and WeChat SDKs. The real ids are not part of the
 * source; these are placeholders in the shape of real ones.
 */
public class AppKeys {

    /**
     * Each id is a constant returned as it is; nothing is read from configuration.
     */
    public static String getWeiboKey() {
        return "1000000001";
    }

    public static String getQqAppId() {
        return "100000001";
    }

    public static String getWeChatAppId() {
        return "wx0000000000000001";
    }
}
