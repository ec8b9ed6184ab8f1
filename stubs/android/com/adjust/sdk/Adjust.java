// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust): not served here and needs Adjust's servers. It keeps
// the tracked events and the push token in memory.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static String pushToken;

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** Stand-in only: what was tracked so far. */
    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Stand-in only: the last push token set. */
    public static String getPushToken() {
        return pushToken;
    }
}
