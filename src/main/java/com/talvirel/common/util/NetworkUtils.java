/*
 * Turns the active connection into a short label from ConnectivityManager's NetworkInfo. It checks
 * for no connection first, then Wi-Fi, then names any other non-mobile type, and buckets mobile
 * data by its TelephonyManager subtype.
 */
package com.talvirel.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class NetworkUtils {

    /**
     * "none" when not connected, "wifi", "2g"/"3g"/"4g"/"5g" for mobile data (LTE and unknown newer
     * types count as "4g"), otherwise the lower-case type name such as "ethernet".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network are both treated as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // Locale.US keeps lower-casing the same on every device, whatever its language.
            return info.getTypeName().toLowerCase(Locale.US);
        }
        // For example, a subtype of NETWORK_TYPE_HSPAP gives "3g" and NETWORK_TYPE_EDGE gives
        // "2g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            // NR is the 5G radio type.
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // LTE lands here, as does any subtype not listed above, NETWORK_TYPE_UNKNOWN included.
            default:
                return "4g";
        }
    }
}
