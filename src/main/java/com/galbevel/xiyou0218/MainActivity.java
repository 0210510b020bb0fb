/*
 * Hosts the Egret native game and ties the platform services to it. onCreate covers the game view
 * with a splash, a logo and a spinner, and creates the event logger along with the billing, Google
 * login and script bridge helpers. It then registers the Facebook login callback and the script
 * bridges, and starts the game from the game_url resource. Activity results go to both the
 * Facebook and Google handlers. The back key asks before leaving, using texts the script supplied,
 * and both leaving and destroying notify the billing helper.
 */
package com.galbevel.xiyou0218;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Its root frame layout holds the game and the cover views and becomes the content view.
     */
    public EgretNativeAndroid nativeAndroid;
    // The exit dialog's texts (title, message, ok, cancel), sent by the script's Initialize.
    public JSONObject exitGameJsonObj = new JSONObject();
    public ImageView splashImg;
    public ImageView logoImg;
    public ProgressBar loadingView;
    public GoogleLoginVst googleLoginVst;
    public GoogleBillingVst googleBillingVst;
    public InteractionJsVst interactionJsVst;
    public AppEventsLogger logger;

    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, since the root layout used below comes from it.
        nativeAndroid = new EgretNativeAndroid(this);

        // The splash, logo and loading view cover the game until Initialize removes them.
        FrameLayout rootLayout = nativeAndroid.getRootFrameLayout();
        splashImg = new ImageView(this);
        splashImg.setImageResource(R.drawable.splash);
        splashImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added in the order splash, logo, spinner, so each later view draws on top: the
        // full-screen splash beneath, the logo centred and the spinner at bottom centre.
        rootLayout.addView(splashImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        logoImg = new ImageView(this);
        logoImg.setImageResource(R.drawable.logo);
        rootLayout.addView(logoImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(this);
        rootLayout.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        logger = AppEventsLogger.newLogger(this);
        googleBillingVst = new GoogleBillingVst(this);
        googleLoginVst = new GoogleLoginVst(this);
        interactionJsVst = new InteractionJsVst(this);

        callbackManager = CallbackManager.Factory.create();
        // Facebook results reach this callback only through callbackManager.onActivityResult
        // below.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook gives only a token and a user id here, so nickname and photo go as
                // empty strings.
                interactionJsVst.loginSucces(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId(), "", "");
            }

            @Override
            public void onCancel() {
                interactionJsVst.loginFailed();
            }

            @Override
            public void onError(FacebookException error) {
                interactionJsVst.loginFailed();
            }
        });

        // The bridges are registered before initialize loads the game from its URL.
        interactionJsVst.setExternalInterfaces();
        nativeAndroid.initialize(getString(R.string.game_url));
        setContentView(rootLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Both handlers see every result; the Google one ignores codes other than its own.
        googleLoginVst.onActivityResult(requestCode, resultCode, data);
    }

    // 返回键：确认退出
    @Override
    public void onBackPressed() {
        // optString gives an empty title or message when the script sent none, while the buttons
        // fall back to the platform's OK and Cancel labels.
        new AlertDialog.Builder(this)
                .setTitle(exitGameJsonObj.optString("title"))
                .setMessage(exitGameJsonObj.optString("message"))
                .setPositiveButton(exitGameJsonObj.optString("ok", getString(android.R.string.ok)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The billing helper is told before finish, and only when the player
                        // confirms.
                        googleBillingVst.onBackPressed();
                        finish();
                    }
                })
                .setNegativeButton(exitGameJsonObj.optString("cancel", getString(android.R.string.cancel)), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Billing is shut down before the activity's own teardown.
        googleBillingVst.onDestroy();
        super.onDestroy();
    }
}
