/*
 * Typed getters and setters over AppConfig, one private key constant per setting. Each getter
 * supplies its own default for a key that was never stored: true for the first-start flag, false
 * for the store and update flags, 0 for the message count, and "" for most strings. Within this
 * class, the select-area flag is only written, and the setting status, province, city and IP are
 * only read.
 */
package com.evnelia.mm;

import com.talvirel.common.base.AppConfig;

/**
 * The app's own settings, kept in AppConfig.
 */
public class AppPrefs {
    private static final String START_PAGE = "start_page";
    /**
     * isFirstStart reads this key with a default of true, so a fresh install counts as a first
     * start until setFirstStart(false) has been stored.
     */
    private static final String FIRST_START = "first_start";
    private static final String STORE = "store";
    private static final String SELECT_AREA = "select_area";
    private static final String HAS_UPDATE = "has_update";
    private static final String NEWEST_VERSION = "newest_version";
    private static final String MESSAGE_COUNT = "message_count";
    private static final String SETTING_STATUS = "setting_status";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String IP = "ip";

    /** File name of the downloaded start page image in the download dir. */
    public static String getStartPage() {
        // This is the one-argument getString, so no default is given here, unlike the string
        // getters below.
        return AppConfig.getString(START_PAGE);
    }

    public static void setStartPage(String fileName) {
        AppConfig.setValue(START_PAGE, fileName);
    }

    public static boolean isFirstStart() {
        return AppConfig.getBoolean(FIRST_START, true);
    }

    public static void setFirstStart(boolean firstStart) {
        AppConfig.setValue(FIRST_START, firstStart);
    }

    public static boolean isStore() {
        return AppConfig.getBoolean(STORE, false);
    }

    public static void setStore(boolean store) {
        AppConfig.setValue(STORE, store);
    }

    public static void setSelectArea(boolean selectArea) {
        AppConfig.setValue(SELECT_AREA, selectArea);
    }

    public static boolean hasUpdate() {
        return AppConfig.getBoolean(HAS_UPDATE, false);
    }

    public static void setHasUpdate(boolean hasUpdate) {
        AppConfig.setValue(HAS_UPDATE, hasUpdate);
    }

    public static String getNewestVersion() {
        // This returns "" rather than null when no version was ever stored, so callers can compare
        // it without a null check.
        return AppConfig.getString(NEWEST_VERSION, "");
    }

    public static void setNewestVersion(String version) {
        AppConfig.setValue(NEWEST_VERSION, version);
    }

    /** Number of notifications the user has seen. */
    public static int getMessageCount() {
        // This starts at 0 on a fresh install; setMessageCount overwrites it and does not add to
        // it.
        return AppConfig.getInt(MESSAGE_COUNT, 0);
    }

    public static void setMessageCount(int count) {
        AppConfig.setValue(MESSAGE_COUNT, count);
    }

    public static String getSettingStatus() {
        return AppConfig.getString(SETTING_STATUS, "");
    }

    public static String getProvince() {
        return AppConfig.getString(PROVINCE, "");
    }

    public static String getCity() {
        return AppConfig.getString(CITY, "");
    }

    public static String getIp() {
        return AppConfig.getString(IP, "");
    }
}
