// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): not served here and needs Fabric's servers;
// it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserName(String name) {
    }
}
