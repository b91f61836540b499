/*
 * Shows a one-screen navigation page. Its enter button records through the app's data manager that
 * navigation was completed, then closes the activity.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.StatusBarUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import androidx.annotation.Nullable;

public class NavigationActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so it runs before any layout is
        // inflated.
        StatusBarUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity_0037);
        TextView textView = findViewById(R.id.tv_enter_main);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //修改数据
                MelvaTecApplication.getDataManager().setNavigationStatus(true);
                finish();
                // The click is reported to Sensors analytics after finish(); finish only schedules
                // the close, so the view is still there to be tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
