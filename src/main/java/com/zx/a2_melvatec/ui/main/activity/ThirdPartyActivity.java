/*
 * Shows a third-party sign-in screen where the login text opens the login activity and the close
 * icon dismisses the screen. Every click on the registered views then goes to the analytics click
 * tracker, whether or not it was handled.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;

public class ThirdPartyActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView mLoginTv;
    public ImageView mCloseIv;

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * All four views share this activity as their click listener.
     */
    private void initViews() {
        mLoginTv = findViewById(R.id.textView_login);
        mLoginTv.setOnClickListener(this);
        mCloseIv = findViewById(R.id.imageView_close);
        mCloseIv.setOnClickListener(this);
        Button appleButton = findViewById(R.id.apple_login);
        appleButton.setOnClickListener(this);
        Button facebookButton = findViewById(R.id.facebook_login);
        facebookButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party);
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The two sign-in buttons have no case of their own, so their clicks reach only the
        // tracking call below.
        switch (v.getId()){
            case R.id.textView_login:
                Intent intent = new Intent(ThirdPartyActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing here means pressing back from the login screen does not return to this
                // one.
                finish();
                break;
            case R.id.imageView_close:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
