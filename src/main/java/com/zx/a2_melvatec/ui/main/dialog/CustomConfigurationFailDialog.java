/*
 * Shows a non-cancellable alert after a custom configuration fails to start the speed-up, with
 * cancel, change configuration and retry buttons. initView fills the shared alert layout named by
 * getLayoutId and wires the three buttons. Each button logs an analytics event. Change and retry
 * also post an event on the shared EventBus (MainConfig or RetryCustomerConfig) for a subscriber
 * to act on. Every button then dismisses the dialog, so the dialog only decides which event goes
 * out and leaves the reconfiguration or retry to the subscriber.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import event.EventBus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.event.MainConfig;
import com.zx.a2_melvatec.core.event.RetryCustomerConfig;

public class CustomConfigurationFailDialog extends BaseAlertDialog {

    /**
     * Kept for the analytics calls in the click listeners, which need a Context.
     */
    private Context context;

    public CustomConfigurationFailDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }

    @Override
    public void initView(View view) {
        // Back presses and taps outside are both blocked, so the dialog closes only through one of
        // its three buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ImageView warnningIcon = view.findViewById(R.id.alert_icon);
        TextView title = view.findViewById(R.id.alert_title);
        TextView message = view.findViewById(R.id.alert_message);
        TextView change = view.findViewById(R.id.change);
        TextView retry = view.findViewById(R.id.retry);
        ImageView cancel = view.findViewById(R.id.cancel);
        // The shared alert layout has a warning icon, which this dialog hides.
        warnningIcon.setVisibility(View.GONE);
        title.setText("加速异常");
        message.setText("无法开启加速，请检查网络后重试或联系客服");

        change.setText("更换配置");
        retry.setText("重试");
        retry.setBackground(message.getResources().getDrawable(R.drawable.bg_livecode_button_no));

        // Cancel only logs and dismisses; it posts no event, so nothing downstream reacts.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.Default.INSTANCE.track(context,
                        "APP_JiaSu_OneFailureChange_Event",
                        "独立配置弹窗，用户点击取消");
                CustomConfigurationFailDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Change configuration logs under the same event name as cancel, and only the label tells
        // the two apart.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.Default.INSTANCE.track(context,
                        "APP_JiaSu_OneFailureChange_Event",
                        "独立配置弹窗，用户点击更换配置");
                // The event is posted before dismiss, so subscribers receive it while the dialog
                // is still showing.
                EventBus.Holder.getInstance().post(new com.zx.a2_melvatec.core.event.MainConfig());
                CustomConfigurationFailDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.Default.INSTANCE.track(context,
                        "APP_JiaSu_OneFailureRetry_Event",
                        "独立配置弹窗，用户点击重试");
                // The event is built with no arguments, so it carries no configuration details.
                EventBus.Holder.getInstance().post(new com.zx.a2_melvatec.core.event.RetryCustomerConfig());
                CustomConfigurationFailDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the generic alert layout, so every id looked up in initView must exist in it.
        return R.layout.dialog_alert;
    }

}
