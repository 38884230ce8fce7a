/*
 * Four helpers with the same body: each returns an empty string for null, empty or any value
 * containing NULL, and returns the value itself otherwise.
 */
package com.evnelia.mm.utils;

import android.text.TextUtils;

public class NullSafeStrings {

    public static String nullToEmpty(String value) {
        // contains is case-sensitive, so "null" passes through unchanged while "xNULLx" becomes
        // empty.
        return TextUtils.isEmpty(value) || value.contains("NULL") ? "" : value;
    }

    public static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) || value.contains("NULL") ? "" : value;
    }

    public static String nullToEmpty(String value, int count) {
        return TextUtils.isEmpty(value) || value.contains("NULL") ? "" : value;
    }

    public static String emptyIfNull(String value, int count) {
        return TextUtils.isEmpty(value) || value.contains("NULL") ? "" : value;
    }
}
