package com.talvirel.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read from the manifest through PackageManager.
 */
public class AppVersionUtils {

    /**
     * Name of the application meta-data entry holding the channel id; the id is "0" without it.
     */
    private static final String CMD_ID_KEY = "cmdId";

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string, never null, so callers can concatenate without a check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Alias of getVersionName.
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Alias of getVersionCode.
     */
    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    /**
     * The channel id sent at login as "cmdId": the application meta-data "cmdId" when the manifest
     * has it, else "0".
     */
    public static String getCmdId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // get() rather than getString() because the manifest stores a numeric meta-data value
            // such as 123 as an Integer. String.valueOf then gives "123".
            if (info.metaData != null && info.metaData.get(CMD_ID_KEY) != null) {
                return String.valueOf(info.metaData.get(CMD_ID_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough for versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
