/*
 * Shows a two-button confirmation dialog, built entirely in init, that records analytics when it
 * is created and when either button is tapped. Its texts come from string resources, with the body
 * text chosen from the user info. Only the two buttons can close it, and Yes also opens an article
 * page keyed "cancelReminder".
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.IntentNavigator;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

public class ConfirmLogoutDialog extends AlertDialog {
    private Activity context;
    public ConfirmLogoutDialog(Activity context) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        // The page-view event is recorded each time the dialog is created, before any button is
        // tapped.
        AnalyticsTracker.Holder.INSTANCE.init(context, "APP_MyPersonalZhuXiaoConfirm_PV", "我的信息页：注销确认弹窗浏览");
    }
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_logout_dialog_009d, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // The back key and outside taps are disabled, so only tvNo or tvYes close the dialog.
        setCancelable(false);
        TextView tvTitle = view.findViewById(R.id.tv_log_out_title);
        TextView tvContent = view.findViewById(R.id.tv_log_out_content);
        TextView tvNo = view.findViewById(R.id.tv_no);
        TextView tvYes = view.findViewById(R.id.tv_yes);
        tvTitle.setText(context.getString(2131821126));
        // The body text depends on the user's inCNNotMainland flag, and getUserInfo must return an
        // object here or this line throws.
        if (MelvaTecApplication.getDataManager().getUserInfo().inCNNotMainland()) {
            tvContent.setText(context.getString(2131821125));
        } else {
            tvContent.setText(context.getString(2131821124));
        }
        tvYes.setTextColor(context.getColor(2131099894));
        tvNo.setText(context.getString(2131821388));
        tvYes.setText(context.getString(2131822166));
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The No button only records its click event and closes the dialog.
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_MyPersonalZhuXiaoConfirm_No_Click", "我的信息页：注销确认弹窗，不注销按钮点击");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_MyPersonalZhuXiaoConfirm_Yes_Click", "我的信息页：注销确认弹窗，仍要注销按钮点击");
                String url = "";
                // The article is opened before dismiss, with this dialog's activity as the context
                // for the navigation.
                IntentNavigator.openArticleWithLink(context, url, "cancelReminder");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
