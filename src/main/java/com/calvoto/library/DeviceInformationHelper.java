/*
 * Reports device facts for the caller: the secure-settings device ID, the build model and OS
 * release, and a fixed platform name.
 */
package com.calvoto.library;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

class DeviceInformationHelper {

    public static String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID is returned as an empty string, so callers of this method never get null.
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
