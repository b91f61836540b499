/*
 * Shows a troubleshooting menu with three rows: log upload, IP detection and technical support.
 * onCreate sets the layout, binds the views, makes the toolbar back icon close the screen and
 * records a page-view analytics event. onViewClicked routes each row to its destination. onDestroy
 * removes the activity from ActivityStack and releases the bindings.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.StatusBarUtils;

import app.analytics.AnalyticsTracker;

import app.image.LocaleHelper;

import event.ActivityStack;

import app.util.IntentNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import androidx.annotation.Nullable;

public class TroubleActivity extends AppCompatActivity {

    @BindView(R.id.troybles_upload_log_rl)
    RelativeLayout mTroyblesUploadlogRl;
    @BindView(R.id.troubles_ip_detection_rl)
    RelativeLayout mTroublesIpDetectionRl;
    @BindView(R.id.troubles_technical_support_rl)
    RelativeLayout mTroublesTechnicalSupportRl;
    @BindView(R.id.common_toolbar_title_Tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_Tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    public Unbinder unbinder;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before it is attached, so later resource
        // lookups go through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trouble_activity_0054);
        // Binding must follow setContentView, because ButterKnife looks the required views up in
        // the window and any missing one throws.
        unbinder = ButterKnife.bind(this);
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mCommonToolbarTitleTv.setText(2131822299);
        mCommonToolbarResetTv.setVisibility(View.GONE);
        StatusBarUtils.setTransparentStatusBar(this);

        // This runs on every onCreate, so a recreated activity, such as after a configuration
        // change, logs the page view again.
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyFault_PV", "\u6211\u7684\uff1a\u6545\u969c\u8bca\u65ad\u9875\u6d4f\u89c8");

    }

    private void init() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.Holder.getInstance().removeActivity(this);
        // unbind throws if called twice, so the field is nulled after the first call.
        // Unbinder.EMPTY is skipped because it binds nothing.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.troybles_upload_log_rl, R.id.troubles_ip_detection_rl, R.id.troubles_technical_support_rl})
    public void onViewClicked(View view) {
        // Only the three rows bound with OnClick arrive here; any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.troybles_upload_log_rl:
                startActivity(new Intent(this, UploadLogActivity.class));
                break;
            case R.id.troubles_ip_detection_rl:
                startActivity(new Intent(this, IpDetectionActivity.class));
                break;
            case R.id.troubles_technical_support_rl:
                // The support click is tracked under its own event key before the support web page
                // is opened.
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyFault_Support_Click",
                        "\u6211\u7684-\u6545\u969c\u8bca\u65ad\u9875\uff1a\u6280\u672f\u652f\u6301\u70b9\u51fb");
                IntentNavigator.openArticleUrl(this, GeeksApis.WEB_HOST_FOR_REG + "tsupport");
                break;
            default:
                break;
        }
    }
}
