/*
 * Builds a DeviceInfo from the build model, the Android release and the screen density in dpi.
 */
package com.lantefen.bexandroidsdk.a;

import android.content.Context;
import android.os.Build;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

/**
 * The device description sent with a login.
 */
public class DeviceInfo2 {

	public static DeviceInfo getDeviceId(Context context) {
		DeviceInfo info = new DeviceInfo();
		info.setDeviceType(Build.MODEL);
		// The type code is fixed, and the app name is the package name.
		info.setDeviceTypeCode("ANDROID");
		info.setDeviceOs("Android " + Build.VERSION.RELEASE);
		info.setScreenDensity(String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
		info.setAppName(context.getPackageName());
		return info;
	}
}
