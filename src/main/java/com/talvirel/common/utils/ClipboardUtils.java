/*
 * Copies plain text to the system clipboard, and checks a string against the mobile-number
 * pattern.
 */
package com.talvirel.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Pattern;

public class ClipboardUtils {

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is "text"; only the text itself is the content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isMobileNumber(String number) {
        // A null number gives false, and matches() needs the whole string to fit, so "13812345678"
        // passes and "+8613812345678" fails.
        return number != null && MOBILE_NUMBER.matcher(number).matches();
    }
}
