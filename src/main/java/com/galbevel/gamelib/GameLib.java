package com.galbevel.gamelib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GameLib {
    private static final String PREFS = "gamelib";
    private static final String KEY_UUID = "uuid";

    /** The device id: a random UUID made on the first call and kept in the app's preferences. */
    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        // The id is made on the first call, and again after the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences hold the id
            // at once, so later calls in this process return the same value.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
