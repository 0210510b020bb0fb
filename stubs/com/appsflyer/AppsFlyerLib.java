// Stand-in for the AppsFlyer SDK 4.x (analytics, not served here): keeps and logs each tracked
// event as its values with the event's name under "eventName".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final List<Map<String, Object>> trackedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        if (eventValues != null) {
            event.putAll(eventValues);
        }
        event.put("eventName", eventName);
        trackedEvents.add(event);
        Log.d("AppsFlyerLib", event.toString());
    }

    public List<Map<String, Object>> getTrackedEvents() {
        return trackedEvents;
    }
}
