/*
 * Checks the Login, CheckLoginState and Logout bridges for Facebook (type 4) and Google (type 3),
 * and that an unknown type does nothing. Login either replies at once from a valid stored Facebook
 * token, or opens a sign-in screen whose result, fed back through the activity, produces the
 * reply. CheckLoginState replies 1 when signed in and an empty string otherwise.
 */
package com.galbevel.xiyou0218;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class SignInTest extends BridgeTestBase {
    /** Answers the screen that the Login call started, as it would return, and gives the Login reply. */
    JSONObject loginWith(String type, String action, int resultCode, Intent data) throws Exception {
        // A Login that needs a screen sends no reply right away; the reply comes only after the
        // result.
        assertEquals(0, call("Login", type).size());
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, screen.getAction());
        List<String[]> replies = activity.nativeAndroid.getReplies();
        // receiveResult delivers through MainActivity.onActivityResult, as returning from the
        // screen would.
        shadowOf(activity).receiveResult(screen, resultCode, data);
        assertEquals("Login", replies.get(replies.size() - 1)[0]);
        return new JSONObject(replies.get(replies.size() - 1)[1]);
    }

    @Test
    public void facebookLoginStateAndLogout() throws Exception {
        // A token that expires a minute from now is still valid, so Login replies without opening
        // a screen.
        AccessToken.setCurrentAccessToken(new AccessToken("t1", "u1", new Date(System.currentTimeMillis() + 60000)));
        JSONObject login = reply("Login", "4");
        assertEquals("1", login.getString("status"));
        assertEquals("t1", login.getString("token"));
        assertEquals("u1", login.getString("openid"));
        assertEquals("4", login.getString("loginType"));
        assertEquals(activity.getString(R.string.facebook_app_id), login.getString("appid"));
        assertEquals(activity.getString(R.string.google_web_client_id), login.getString("clientid"));
        assertEquals("1", call("CheckLoginState", "4").get(0)[1]);

        // Logout replies with an empty string and clears the current Facebook token.
        assertEquals("", call("Logout", "4").get(0)[1]);
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("", call("CheckLoginState", "4").get(0)[1]);

        // An expired token makes Login open the Facebook screen instead, and the new token t2
        // comes from the result extras.
        AccessToken.setCurrentAccessToken(new AccessToken("old", "u1", new Date(0)));
        Intent data = new Intent().putExtra(LoginManager.EXTRA_TOKEN, "t2").putExtra(LoginManager.EXTRA_USER_ID, "u2")
                .putExtra(LoginManager.EXTRA_EXPIRES, System.currentTimeMillis() + 60000);
        assertEquals("t2", loginWith("4", LoginManager.ACTION_LOGIN, Activity.RESULT_OK, data).getString("token"));
        assertEquals("1", call("CheckLoginState", "4").get(0)[1]);

        LoginManager.getInstance().logOut();
        JSONObject cancelled = loginWith("4", LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        // A cancelled Facebook login replies with nothing but an empty status.
        assertEquals("{\"status\":\"\"}", cancelled.toString());
    }

    @Test
    public void googleLoginStateAndLogout() throws Exception {
        Intent data = new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g1").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "gt")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Wukong").putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "https://example.org/w.png");
        // The Google reply carries the ID token, id, display name and photo URL as token, openid,
        // nickname and face.
        JSONObject login = loginWith("3", GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, data);
        assertEquals("gt", login.getString("token"));
        assertEquals("g1", login.getString("openid"));
        assertEquals("Wukong", login.getString("nickname"));
        assertEquals("https://example.org/w.png", login.getString("face"));
        assertEquals("3", login.getString("loginType"));
        assertEquals("1", call("CheckLoginState", "3").get(0)[1]);

        assertEquals("", call("Logout", "3").get(0)[1]);
        // Google logout clears the stored account, so the state check turns empty.
        assertNull(activity.googleLoginVst.account);
        assertEquals("", call("CheckLoginState", "3").get(0)[1]);

        assertEquals("", loginWith("3", GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_CANCELED, null).getString("status"));
    }

    @Test
    public void unknownTypeGetsNoLoginAndIsNotLoggedIn() {
        // Type 9 matches neither provider, so Login gets no reply and the state is empty.
        assertEquals(0, call("Login", "9").size());
        assertEquals("", call("CheckLoginState", "9").get(0)[1]);
    }
}
