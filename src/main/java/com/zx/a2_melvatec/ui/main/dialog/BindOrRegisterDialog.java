/*
 * Offers three choices after login, and each one logs its own analytics event. Register calls
 * bindThirdAccount on the LoginActivity held in ActivityStack and dismisses. Bind opens
 * BindActivity and leaves the dialog open. Cancel only dismisses. The back key and outside touches
 * are disabled, so these buttons are the only way out. A promotional line from the app config is
 * shown when the config has one.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.SyncLock;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.ui.main.activity.BindActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;

import app.analytics.AnalyticsTracker;
import event.ActivityStack;

public class BindOrRegisterDialog extends BaseAlertDialog {

    /**
     * Kept for the analytics calls and for starting BindActivity from the bind button.
     */
    private Context context;

    public BindOrRegisterDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_register;
    }

    @Override
    public void initView(View view) {
        AnalyticsTracker.INSTANCE.init(context,"APP_LoginThird_PV","登录页：第三方登录提醒弹窗浏览");
        // Both calls are needed: the first blocks the back key, the second blocks taps outside the
        // window.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView btnRegister = view.findViewById(R.id.btnRegister);
        Button btnBind = view.findViewById(R.id.btnBind);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView freeVip = view.findViewById(R.id.free_vip);
        ConfigVersionBean appResponse = MelvaTecApplication.getDataManager().getAppConfig();
        // The free_vip line is shown only when the app config exists and its give-switch text is
        // not blank; otherwise the view keeps its layout visibility.
        if (appResponse != null && !AppUtils.isBlankOrNull(appResponse.getGiveSwitchContent())) {
            freeVip.setVisibility(View.VISIBLE);
            freeVip.setText(appResponse.getGiveSwitchContent());
            appResponse.getGiveSwitchContent();
            synchronized (SyncLock.class) {}
        }
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.init(context,"APP_LoginThird_Register_Click","登录页：第三方登录提醒弹窗，【注册为新账号登录】按钮点击");
                // The LoginActivity instance is fetched from ActivityStack, not from the dialog's
                // context.
                LoginActivity loginActivity = ActivityStack.getInstance().getActivity(LoginActivity.class);
                loginActivity.bindThirdAccount();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.init(context,"APP_LoginThird_Bind_Click","登录页：第三方登录提醒弹窗，【绑定已注册的手机号/邮箱帐号登录】按钮点击");
                // This handler does not dismiss, so the dialog stays up while BindActivity starts.
                context.startActivity(new Intent(context, BindActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.init(context,"APP_LoginThird_Cancel_Click","登录页：第三方登录提醒弹窗，【取消登录】按钮点击");
                dismiss();
                // In each handler the click is reported to Sensors auto-tracking last, after the
                // handler's own work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
