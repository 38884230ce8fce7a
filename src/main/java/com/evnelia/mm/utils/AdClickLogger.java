/*
 * Sends one ad-click event to the logging server as a form POST. The post carries the app version,
 * location, IP, device, network and OS details along with the caller's ad, type and clickType
 * values.
 */
package com.evnelia.mm.utils;

import android.os.Build;

import com.talvirel.common.utils.AppVersionUtils;
import com.talvirel.common.util.NetworkUtils;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class AdClickLogger {
	public static void logAdClick(int ad, int type, int clickType) {
		// address is the province and the city joined with no separator; the int arguments are
		// sent as decimal strings.
		PostFormBuilder builder = OkHttpUtils.post().url("http://log.example/LogSystem/logsys/ReceiveSevlet")
				.addParams("status", "adClick")
				.addParams("version", "" + AppVersionUtils.getVersion(MyApplication.getAppContext()))
				.addParams("address", AppPrefs.getProvince() + AppPrefs.getCity())
				.addParams("ip", AppPrefs.getIp())
				.addParams("os", "android")
				.addParams("mType", Build.MODEL)
				.addParams("network", NetworkUtils.getNetworkType(MyApplication.getAppContext()))
				.addParams("deviceId", DeviceIdUtils.getDeviceId(MyApplication.getAppContext()))
				.addParams("osSystem", "android" + Build.VERSION.RELEASE)
				.addParams("ad", "" + ad)
				.addParams("type", "" + type)
				.addParams("clickType", "" + clickType);
		// userId is added only for a logged-in user, so clicks made while logged out leave the
		// field out.
		if (MyApplication.isLoggedIn()) {
			builder.addParams("userId", "" + MyApplication.getCurrentUser().id);
		}
		// The reply and any error go to AdClickCallback rather than to the caller; this method
		// returns nothing.
		builder.build()
				.execute(new AdClickCallback());
	}
}
