package com.evnelia.mm.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device id, and checking for and opening another app named by an ad's schema, which is either a
 * uri with a scheme (such as "xyz://open") or a package name.
 */
public class DeviceIdUtils {

    /**
     * The telephony device id when the app may read it, else ANDROID_ID, else "".
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or Android 10 and later, which keep the id from ordinary apps.
        }
        // This is also reached when the telephony id comes back null or empty.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null, so callers can use it directly.
        return id == null ? "" : id;
    }

    public static boolean isAppInstalled(Context context, String schemaOrPkg) {
        Intent intent = intentFor(context, schemaOrPkg);
        // resolveActivity is null when no installed app handles the intent.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the uri with ACTION_VIEW, or the package's launcher activity; does nothing if neither
     * can be built. Callers check isAppInstalled first.
     */
    public static void launchApp(Context context, String schemaOrPkg) {
        Intent intent = intentFor(context, schemaOrPkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static Intent intentFor(Context context, String schemaOrPkg) {
        if (TextUtils.isEmpty(schemaOrPkg)) {
            return null;
        }
        // Any ':' marks a uri; package names cannot contain one.
        if (schemaOrPkg.contains(":")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(schemaOrPkg));
        }
        return context.getPackageManager().getLaunchIntentForPackage(schemaOrPkg);
    }
}
