/*
 * Shows an app-update prompt with a title, the new version and release text, and routes its two
 * buttons. initView registers the dialog as first-level on the shared OrderDialogBean, records a
 * page-view event, wires both buttons to onClick, and lets back or outside taps close it only when
 * focus is true. onClick may first post IsCloseAD. It then either opens the store listing or
 * downloads the package for the yes button, or simply dismisses for the no button, recording an
 * analytics event for each.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ServiceLocator;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.core.event.IsCloseAD;
import com.zx.a2_melvatec.ui.main.activity.SettingActivity;

/**
 * @描述: app更新Dialog
 */

public class UpdateNormalDialog extends BaseAlertDialog implements View.OnClickListener {

    /**
     * Read only on the non-google branch of onClick, as the package download address.
     */
    private String url;
    private String version;
    private boolean focus;
    private Activity context;
    private String content;

    /**
     * All values are only stored here; they reach the views when initView runs.
     */
    public UpdateNormalDialog(Activity context, String url, String version, boolean focus, String content) {
        super(context, R.style.BaseAlert);
        this.url = url;
        this.version = version;
        this.focus = focus;
        this.context = context;
        this.content = content;
    }


    @Override
    public void initView(View view) {
        ServiceLocator.resolve(OrderDialogBean.class).setFirstLevel(this);
        AnalyticsTracker.Holder.INSTANCE.init(context, "APP_Update_PV", "APP更新弹窗浏览");
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
        TextView dialog_version = (TextView) view.findViewById(R.id.dialog_version);
        TextView btn_no = (TextView) view.findViewById(R.id.btn_no);
        TextView btn_yes = (TextView) view.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
        // With focus false, neither the back key nor a tap outside closes the dialog, so only the
        // two buttons can dismiss it.
        setCanceledOnTouchOutside(focus);
        setCancelable(focus);
        title.setText(context.getResources().getString(R.string.app_new_version_tip));
        // The version string is substituted into the title_version format resource by
        // String.format.
        dialog_version.setText(String.format(context.getResources().getString(R.string.title_version), version));
        dialog_content.setText(content);
    }


    @Override
    public int getLayoutId() {
        return R.layout.update_normal_dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Runs before the switch, so IsCloseAD is posted for any click, but only when no
        // SettingActivity is found on the activity stack.
        if (ActivityStack.Manager.getInstance().getActivity(SettingActivity.class) == null) {
            EventBus.Dispatcher.getInstance().post(new IsCloseAD());
        }
        switch (v.getId()) {
            case R.id.btn_yes:
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_Update_Yes_Click", "APP更新弹窗，立即更新点击");
                // A channel of exactly "google" opens the market listing for the package through
                // com.android.vending. Any other channel, including null, downloads from url
                // instead.
                if ("google".equals(AppUtils.getChannelName())) {
                    AppUtils.openMarketApp("com.zx.a2_melvatec", "com.android.vending", context);
                    dismiss();
                } else {
                    AppUtils.downloadApk(context, url);
                    dismiss();
                }
                break;
            case R.id.btn_no:
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_Update_No_Click", "APP更新弹窗，下次再说点击");
                dismiss();
                break;
            default:
                break;
        }
        // Called after the switch on every path, including unknown view ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
