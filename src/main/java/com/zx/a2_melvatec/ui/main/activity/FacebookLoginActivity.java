/*
 * Starts a Facebook login for email and public profile read permissions half a second after
 * creation, and routes the result back through a CallbackManager. onActivityResult must forward to
 * callbackManager, because the registered callback fires only from there. Cancel and error both
 * log the same analytics failure event.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.util.Arrays;

public class FacebookLoginActivity extends Activity {

    public CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);

        // Created before registerCallback so that the callback has a manager to attach to.
        callbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = findViewById(R.id.login_button);
        // Read permission for the layout's login button; the delayed call below starts its own
        // login through LoginManager.
        loginButton.setReadPermissions("email");
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(FacebookLoginActivity.this, "3333333", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel() {
                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.getInstance(), "APP_LogInFaceBookFail_PV", "Facebook登录失败");
            }

            @Override
            public void onError(FacebookException exception) {
                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.getInstance(), "APP_LogInFaceBookFail_PV", "Facebook登录失败");
            }
        });

        // The 500 ms delay posts the login on the main looper so that it runs after onCreate has
        // returned.
        new Handler(getMainLooper()).postDelayed(() -> {
            LoginManager.getInstance().logInWithReadPermissions(FacebookLoginActivity.this, Arrays.asList("email", "public_profile"));
        }, 500);
    }
}
