package com.galbevel.xiyou0218;

import android.util.Log;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as the app starts and calls its bridges as the game script does. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // Facebook login state is process-wide, so a token left by an earlier test is cleared.
        LoginManager.getInstance().logOut();
        // setup() runs the activity through create, start and resume, as a launch does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Calls the bridge and returns the replies that the call sent. */
    List<String[]> call(String name, String message) {
        // This is the live list of every reply so far. Its size before the call marks where this
        // call's replies begin.
        List<String[]> replies = activity.nativeAndroid.getReplies();
        int before = replies.size();
        activity.nativeAndroid.callFromScript(name, message);
        // Copied because subList is a view of the live list, and later calls would change it.
        return new ArrayList<>(replies.subList(before, replies.size()));
    }

    JSONObject reply(String name, String message) throws Exception {
        return reply(name, message, name);
    }

    /** The one reply that the call sent, which must go back under replyName, as JSON. */
    JSONObject reply(String name, String message, String replyName) throws Exception {
        List<String[]> replies = call(name, message);
        // Zero replies, several replies, or one under another name all fail.
        if (replies.size() != 1 || !replies.get(0)[0].equals(replyName)) {
            throw new AssertionError(name + " sent " + replies.size() + " replies");
        }
        return new JSONObject(replies.get(0)[1]);
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches a substring of any logged message.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
