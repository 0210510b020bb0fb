// Stand-in for the Egret runtime's game player (an engine, not served here). It renders and loads
// nothing: it keeps the bridges by name, lets the script's side call them, and keeps the replies.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid implements INativePlayer {
    private static final String TAG = "EgretNativeAndroid";
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativeInterface> externalInterfaces = new HashMap<>();
    private final List<String[]> replies = new ArrayList<>();
    private String gameUrl;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    public boolean initialize(String url) {
        gameUrl = url;
        Log.d(TAG, "game " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    @Override
    public void setExternalInterface(String name, INativeInterface callback) {
        externalInterfaces.put(name, callback);
    }

    @Override
    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "reply " + name + " " + message);
        replies.add(new String[] {name, message});
    }

    /** The game script's side: calls the bridge registered under name; false when there is none. */
    public boolean callFromScript(String name, String message) {
        INativeInterface callback = externalInterfaces.get(name);
        if (callback == null) {
            Log.w(TAG, "no bridge " + name);
            return false;
        }
        callback.callback(message);
        return true;
    }

    /** The replies sent to the script so far, in order, each {name, message}. */
    public List<String[]> getReplies() {
        return replies;
    }

    public Set<String> getExternalInterfaceNames() {
        return externalInterfaces.keySet();
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
