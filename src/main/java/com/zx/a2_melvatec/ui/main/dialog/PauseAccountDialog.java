/*
 * Shows a blocking notice that the account is paused, reusing the shared alert layout with most
 * header elements hidden and errMsg as the body text. The dialog cannot be cancelled. It closes
 * only through its two buttons, which delegate to static handlers. Both handlers dismiss the
 * dialog and post StopSpeed and StopRunningLine events for game acceleration. onManageClick
 * additionally opens the pause-management web page under GeeksApis.WEB_HOST_FOR_REG.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.IntentNavigator;
import event.EventBus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

/**
 * 弹框
 * @TAG PauseAccountDialog
 */
public class PauseAccountDialog extends BaseAlertDialog {
    private final Context context;
    private final String errMsg;
    private final int errCode;
    private final int type;

    @Override
    public int getLayoutId() {
        return R.layout.account_pause_dialog;
    }

    public PauseAccountDialog(Context context, String errMsg, int errCode) {
        super(context, R.style.MagicDialogTheme);
        this.context = context;
        this.errMsg = errMsg;
        this.errCode = errCode;

        type = (errCode == 12004 ? 1 : 2);
    }

    @Override
    public void initView(View view) {
        // With both touch-outside and back-key cancelling disabled, acceleration is stopped only
        // when one of the two buttons is pressed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        view.findViewById(R.id.dialog_logo_bg).setVisibility(View.GONE);
        view.findViewById(R.id.loading).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_exit).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        view.findViewById(2131297341).setVisibility(View.GONE);
        view.findViewById(R.id.ll_pop).setBackgroundResource(R.drawable.dialog_news_background);

        ImageView dialogIcon = view.findViewById(R.id.dialog_icon);
		dialogIcon.setImageResource(R.mipmap.ic_member_pause);
        // Both layout-param dimensions are set in pixels, so 52dp is converted to pixels through
        // dpToPx for each one.
        dialogIcon.getLayoutParams().width = AppUtils.dpToPx(52);
        dialogIcon.getLayoutParams().height = AppUtils.dpToPx(52);

        TextView yesBtn = view.findViewById(R.id.bt_yes);
        yesBtn.setBackgroundResource(R.drawable.private_dialog_confirm_background);
        yesBtn.setText(R.string.oppo_pay);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setBackgroundResource(R.drawable.private_dialog_cancel_background);
        cancelBtn.setText(R.string.account_manager);

        // The yes button, labelled with the oppo_pay string, only closes the dialog. The cancel
        // button, labelled as account management, also opens the management page.
        yesBtn.setOnClickListener(v -> onCloseClick(this, v));
        cancelBtn.setOnClickListener(v -> onManageClick(this, v));

        TextView message = view.findViewById(R.id.dialog_editext_content);
        message.setText(errMsg);
    }

    /**
     * The dialog is dismissed before the stop events are posted and the page is opened. The page
     * is built from the dialog's stored context.
     */
    public static void onManageClick(PauseAccountDialog dialog, View v) {
        dialog.dismiss();
        EventBus.Holder.get().post(StopSpeed.forGameAccel());
        EventBus.Holder.get().post(StopRunningLine.forGameAccel());
        IntentNavigator.openArticleUrl(dialog.context,
                GeeksApis.WEB_HOST_FOR_REG + "pauseManager");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This handler does the same dismissal and posts the same stop events as onManageClick, but
     * opens no page.
     */
    public static void onCloseClick(PauseAccountDialog dialog, View view) {
        dialog.dismiss();
        EventBus.Holder.get().post(StopSpeed.forGameAccel());
        EventBus.Holder.get().post(StopRunningLine.forGameAccel());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
