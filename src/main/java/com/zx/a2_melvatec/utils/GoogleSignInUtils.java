/*
 * Singleton wrapper around Google Sign-In that requests an ID token and the email, and passes the
 * ID token to a GoogleGetToken callback. onCreate must run before signIn, since signIn uses the
 * client that onCreate builds. The hosting activity must forward its onActivityResult here to
 * receive the token. The client is shared state, so the latest onCreate call decides which
 * activity it is bound to.
 */
package com.zx.a2_melvatec.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.widget.i.GoogleGetToken;

public class GoogleSignInUtils {
    private static final String TAG = "GoogleActivity";
    /**
     * Request code that lets onActivityResult pick this flow's result out of others the activity
     * receives.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    private GoogleSignInUtils() {
    }

    public static GoogleSignInUtils getInstance() {
        return UtilsHolder.tokenUtils;
    }

    public void onCreate(Activity activity) {
        // requestIdToken with the web client id from resources is what makes getIdToken return a
        // token later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, GoogleGetToken googleToken) {
        // Results with other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. The failure
                // is only logged and the callback is not called.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                googleToken.getGoogleToken(account.getIdToken());
            } catch (ApiException e) {
                LogHelper.w(TAG, "Google sign in failed", e.toString());
            }
        }
    }

    public void signIn(Activity activity) {
        // Throws NullPointerException if onCreate has not run yet, because mGoogleSignInClient is
        // still null.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private static class UtilsHolder {
        public static final GoogleSignInUtils tokenUtils = new GoogleSignInUtils();
    }
}
