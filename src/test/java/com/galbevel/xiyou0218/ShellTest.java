/*
 * Checks the activity shell: the startup layout and bridge registration, the Initialize reply and
 * removal of the cover, OpenURL, and the back-key exit dialog. Each test starts from a freshly
 * set-up MainActivity and drives it through bridge calls or direct activity methods.
 */
package com.galbevel.xiyou0218;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShellTest extends BridgeTestBase {
    @Test
    public void startShowsTheCoverAndRegistersEveryBridge() {
        FrameLayout root = activity.nativeAndroid.getRootFrameLayout();
        // The game root is the first child of the content view, and the three cover views sit
        // inside it.
        assertEquals(root, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(root, activity.splashImg.getParent());
        assertEquals(root, activity.logoImg.getParent());
        assertEquals(root, activity.loadingView.getParent());
        // containsAll allows more bridges to be registered, but none of these may be missing.
        assertTrue(activity.nativeAndroid.getExternalInterfaceNames().containsAll(Arrays.asList("Initialize", "OpenURL",
                "CompletedRegistration", "UnlockedAchievement", "SubmitCheckPay", "SubmitPaySuccess", "SpentCredits",
                "SubmitLogin", "TDLevel", "Login", "CheckLoginState", "Pay", "CheckUnFinishedPayList", "DeleteOrder", "Logout")));
        assertEquals(activity.getString(R.string.game_url), activity.nativeAndroid.getGameUrl());
    }

    @Test
    public void initializeRepliesDeviceInfoAndRemovesTheCover() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Only the Facebook package is installed, so hasfacebook is true and hasgoogleplay is
        // false.
        shadowOf(activity.getPackageManager()).installPackage(facebook);

        // exitgameinfo is itself a JSON string inside the message; its title later shows in the
        // exit dialog.
        JSONObject info = reply("Initialize", "{\"exitgameinfo\":\"{\\\"title\\\":\\\"Quit?\\\"}\"}");
        assertEquals("googleplay", info.getString("channelType"));
        assertEquals("com.galbevel.xiyou0218", info.getString("bundleId"));
        assertEquals("0.2.0", info.getString("clientVersion"));
        assertEquals("true", info.getString("hasfacebook"));
        assertEquals("false", info.getString("hasgoogleplay"));
        assertEquals(activity.getString(R.string.google_web_client_id), info.getString("clientid"));
        // Initialize removes every child of the root, the cover views included.
        assertEquals(0, activity.nativeAndroid.getRootFrameLayout().getChildCount());
        // A second Initialize with no exit info reports the same device id.
        assertEquals(info.getString("deviceId"), reply("Initialize", "{}").getString("deviceId"));

        activity.onBackPressed();
        assertEquals("Quit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void initializeWithBadMessageStillRepliesAndRemovesTheCover() throws Exception {
        // A message that is not JSON still gets a reply with a non-empty device id.
        assertNotEquals("", reply("Initialize", "not json").getString("deviceId"));
        assertEquals(0, activity.nativeAndroid.getRootFrameLayout().getChildCount());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        call("OpenURL", "https://example.org/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/news"), intent.getData());

        // From here on, intents that no activity resolves are not started, so a URL nothing
        // handles opens nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        call("OpenURL", "nothing:here");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no cancel text from the script, the platform Cancel label is used.
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs queued main-thread work so the click's effects are done before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The billing listeners are gone: a cancelled purchase is no longer heard.
        call("Pay", "{\"id\":6,\"passdata\":\"p1\"}");
        assertFalse(logged("购买失败"));
    }
}
