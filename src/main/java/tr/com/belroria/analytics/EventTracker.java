/*
 * Offers a name-only event call that forwards to the map overload with a fresh, empty value map.
 */
package tr.com.belroria.analytics;

import java.util.HashMap;

public class EventTracker {

    public static void trackEvent(String event_name) {
        trackEvent(event_name, new HashMap<String, Object>());
    }

    public static void trackEvent(String event_name, HashMap<String, Object> event_values) {
    }
}
