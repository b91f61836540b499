/*
 * Shows an app update dialog with the new version, the release notes and a download button. The
 * focus flag given to the constructor decides whether the dialog can be canceled and whether it
 * closes after download is tapped. On the google channel the button opens the store app for this
 * package; on any other channel it downloads the APK from url.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import event.ActivityStack;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

public class UpdateDialog extends BaseAlertDialog {

    private String url, version;
    /**
     * When true, the dialog can be canceled by back and by an outside touch and closes after the
     * download tap; when false, it stays open.
     */
    private boolean focus;
    private Activity context;
    private String content;

    public UpdateDialog(Activity context, String url, String version, boolean focus, String content) {
        // Applies the update_dialog style through BaseAlertDialog.
        super(context, R.style.update_dialog);
        this.url = url;
        this.version = version;
        this.focus = focus;
        this.context = context;
        this.content = content;
    }

    @Override
    public void initView(View view) {
        AnalyticsTracker.instance.track(context, "APP_Update_PV", "APP更新弹窗浏览");
        TextView tvTitle = (TextView) view.findViewById(R.id.upgrade_title_tv);
        TextView tvContent = (TextView) view.findViewById(R.id.upgrade_content);
        TextView tvCurrentVersion = (TextView) view.findViewById(R.id.download_next_tv);
        TextView tvDownload = (TextView) view.findViewById(R.id.download_tv);
        TextView tvQuit = (TextView) view.findViewById(R.id.quit_upgrade_tv);
        // The quit button starts hidden; its listener below finishes every activity in
        // ActivityStack.
        tvQuit.setVisibility(View.GONE);

        setCanceledOnTouchOutside(focus);
        setCancelable(focus);

        tvTitle.setText(context.getResources().getString(R.string.upgrade_dialog_title));
        // The version is put into the content text resource with String.format.
        tvCurrentVersion.setText(String.format(context.getResources().getString(R.string.upgrade_dialog_content_text), version));
        tvContent.setText(content);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.instance.track(context, "APP_Update_Yes_Click", "APP更新弹窗，立即更新点击");
                // A toast is shown on both channels before the store or download action.
                AppUtils.showToastOnUiThread(context, "正在下载新版本");
                // Channel name "google" opens the market app with the fixed package names, and any
                // other channel downloads the APK from url.
                if ("google".equals(AppUtils.getChannelName())) {
                    String googlePlay = "com.android.vending";
                    String package1 = "com.zx.a2_melvatec";
                    AppUtils.openMarketApp(package1, googlePlay, context);
                    // With focus false the dialog stays after the tap and, since
                    // setCancelable(false) was applied, cannot be dismissed by back or an outside
                    // touch.
                    if (focus) {
                        UpdateDialog.this.dismiss();
                    }
                } else {
                    AppUtils.downloadApk(context, url);
                    if (focus) {
                        UpdateDialog.this.dismiss();
                    }
                }
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.instance().finishAll();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }
}
