/*
 * Shows a dialog that cannot be dismissed by back or by touching outside. It offers two choices,
 * with a tick toggle between them. initView fills the tip from the registered OnlineMessage and
 * fetches the VerifyOnline event once. The continue button posts that event and shows the loading
 * indicator. The cancel button hides the indicator and posts two user-info cleanup events. The
 * isClick flag, flipped by tapping the row layout, decides whether either button also sets the
 * data manager's verify-online value to 0.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.analytics.AnalyticsTracker;

import event.EventBus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.login.OnlineMessage;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.VerifyOnline;

public class LoginRestrictionsDialog extends BaseAlertDialog implements View.OnClickListener {

    private Context context;
    /**
     * Flipped by each tap on the row layout and read by both buttons.
     */
    private boolean isClick = false;
    private ImageView prevenIv;
    private VerifyOnline verify;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public LoginRestrictionsDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
    }

    @Override
    public void initView(View view) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        AnalyticsTracker.Holder.INSTANCE.init(context,"APP_LoginLimit_PV","登录限制弹窗浏览量（不区分普通用户与超级VIP）");
        final TextView ignore_login = view.findViewById(2131296868);
        final TextView check_online = view.findViewById(2131297335);
        final LinearLayout layout = view.findViewById(2131297337);
        final TextView tip = view.findViewById(2131298020);
        prevenIv = view.findViewById(2131297574);
        ignore_login.setOnClickListener(this);
        check_online.setOnClickListener(this);
        layout.setOnClickListener(this);
        prevenIv.setOnClickListener(this);
        // The tip keeps its layout text when the stored message is blank or null.
        OnlineMessage message = ServiceLocator.resolve(OnlineMessage.class);
        if (!AppUtils.isBlankOrNull(message.getOnlineMessage())) {
            tip.setText(message.getOnlineMessage());
        }
        // Fetched once here and reused by the continue button, so every post sends this same
        // object.
        verify = ServiceLocator.resolveOrCreate(VerifyOnline.class, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296868:
                // With the toggle on, the stored verify-online value is set to 0 and the event is
                // posted unchanged. With it off, the event's own verify field is set to 0 instead.
                // Both branches then show the loading indicator.
                if (isClick) {
                    MelvaTecApplication.getDataManager().setIsVerifyOnline(0);
                    EventBus.Holder.getInstance().post(verify);
                    LoadingDialogManager.getInstance().show(context);
                } else {
                    verify.setVerify(0);
                    EventBus.Holder.getInstance().post(verify);
                    LoadingDialogManager.getInstance().show(context);
                }
                AnalyticsTracker.Holder.INSTANCE.init(context,"APP_LoginLimit_Login_Click","登录限制弹窗，继续登录按钮点击");
                dismiss();
                break;
            case 2131297335:
                // Cancel hides any loading indicator, then posts CleanUserInfoFirst before
                // CleanUserInfo, in that order.
                LoadingDialogManager.getInstance().dismiss();
                EventBus.Holder.getInstance().post(new CleanUserInfoFirst());
                EventBus.Holder.INSTANCE.post(new CleanUserInfo());
                if (isClick) {
                    MelvaTecApplication.getDataManager().setIsVerifyOnline(0);
                }
                AnalyticsTracker.Holder.INSTANCE.init(context,"APP_LoginLimit_Cancel_Click","登录限制弹窗浏览量，取消登录按钮点击");
                dismiss();
                break;
            case 2131297337:
                // Toggling only flips the flag and swaps the image between two drawables. Nothing
                // is posted until one of the buttons is tapped.
                isClick = !isClick;
                if (isClick) {
                    prevenIv.setBackground(context.getDrawable(2131624023));
                } else {
                    prevenIv.setBackground(context.getDrawable(2131624024));
                }
                break;
        }
        // Every click ends here, including taps on the image, which no case handles, so those are
        // only reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_restrictions_dialog_00a4;
    }
}
