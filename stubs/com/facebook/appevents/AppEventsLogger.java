// Stand-in for the Facebook SDK 4.x app events (analytics, not served here): keeps and logs each
// event as its parameters with the event's name under "_eventName" and its value under "_valueToSum".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private final List<Bundle> loggedEvents = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Null parameters throw here; the Facebook SDK accepts null.
        Bundle event = new Bundle(parameters);
        event.putString("_eventName", eventName);
        loggedEvents.add(event);
        Log.d("AppEventsLogger", event.toString());
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Bundle event = new Bundle(parameters);
        event.putDouble("_valueToSum", valueToSum);
        logEvent(eventName, event);
    }

    public List<Bundle> getLoggedEvents() {
        return loggedEvents;
    }
}
