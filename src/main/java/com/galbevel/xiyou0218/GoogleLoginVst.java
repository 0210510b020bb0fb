/*
 * Signs the player in with Google and reports the result to the game bridge. The constructor
 * builds a sign-in client that asks for an ID token for the app's web client id. login opens the
 * sign-in screen, and MainActivity must forward activity results to onActivityResult, which
 * reports loginSucces or loginFailed. signOut clears account and reports loginOut.
 */
package com.galbevel.xiyou0218;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginVst {
    public static final String TAG = "GoogleLoginVst";
    /**
     * Request code that picks this screen's result out of all the results MainActivity forwards.
     */
    public static final int RC_SIGN_IN = 9001;

    public GoogleSignInAccount account;

    private MainActivity _target;
    private GoogleSignInClient mGoogleSignInClient;

    public GoogleLoginVst(MainActivity target) {
        _target = target;
        // Requesting the ID token is what makes getIdToken return a token later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(_target.getString(R.string.google_web_client_id))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(_target, gso);
    }

    // 登录
    public void login() {
        _target.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    // 登录结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MainActivity passes every result here, Facebook's included, so other codes are ignored.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            account = task.getResult(ApiException.class);
            Uri photo = account.getPhotoUrl();
            // A missing photo is sent as an empty string instead of null.
            _target.interactionJsVst.loginSucces(account.getIdToken(), account.getId(), account.getDisplayName(),
                    photo == null ? "" : photo.toString());
        } catch (ApiException e) {
            Log.w(TAG, "google 登录失败 code:" + e.getStatusCode());
            _target.interactionJsVst.loginFailed();
        }
    }

    // 登出
    public void signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener(_target, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Runs whether sign-out succeeded or not, so the game is always told it is logged
                // out.
                account = null;
                _target.interactionJsVst.loginOut();
            }
        });
    }
}
