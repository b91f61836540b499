/*
 * Builds the privacy-agreement dialog in two modes chosen by LoginState.isFirstLaunch(). The
 * first-launch text is one mode; the update mode also rewrites the title and confirm button.
 * Clickable spans in the body open AgentWeb4AgreementActivity with the privacy-policy or
 * user-agreement address. The back key and outside taps cannot close the dialog. Disagree opens a
 * CommonConfirmDialog whose confirm action exits the app. Agree writes a marker file, records
 * analytics and posts AgreeToTheAgreement, on first launch via a region check. Then the dialog
 * dismisses.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.SensorTracker;
import app.util.AppUtils;
import app.util.LoginState;

import event.EventBus;
import event.ActivityStack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.event.AgreeToTheAgreement;
import com.zx.a2_melvatec.ui.main.activity.AgentWeb4AgreementActivity;

import java.io.File;

/***
 * 首次打开及协议更新时的隐私协议弹窗
 */
public class ProtocolDialog extends BaseAlertDialog implements View.OnClickListener {


    /**
     * Kept as fields because initSPan's update branch rewrites their text; initView assigns both
     * before calling initSPan, and reordering would make that branch throw on null.
     */
    TextView service;
    TextView warring;
    private Context context;

    public ProtocolDialog(Context context) {
        super(context, R.style.XCustomPopWindowStyle);
        this.context = context;
    }


    @Override
    public void initView(View buildView) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tv2 = buildView.findViewById(R.id.dialog_protocol_exit_tv);
        warring = buildView.findViewById(R.id.dialog_protocol_title_tv);
        TextView prafer = buildView.findViewById(R.id.dialog_protocol_content_tv);
        service = buildView.findViewById(R.id.dialog_protocol_service);
        initSPan(prafer);
        tv2.setOnClickListener(this);
        service.setOnClickListener(this);
        // The page-view event is logged only when AppUtils reports the protocol not yet accepted.
        if (!AppUtils.isProtocolAccepted()){
            AnalyticsTracker.Holder.INSTANCE.init(context, "APP_AgreementUpdate_PV", "协议与政策更新提示弹窗浏览");
        }
        // Sets the inherited widthRatio field to 0.85 at the end of initView.
        widthRatio = 0.85f;
    }

    /**
     * Picks one of two fixed popup labels for SensorTracker, based on
     * AppUtils.isProtocolAccepted() rather than on the first-launch flag used for the layout.
     */
    private String protocolPopupName() {
        return AppUtils.isProtocolAccepted() ? "首次打开" : "提示";
    }

    /**
     * Span ranges come from the lengths of other string resources, not from searching the text.
     * Each prefix resource must match the body text up to where its link starts or ends.
     */
    private void initSPan(TextView prafer) {
        if (LoginState.isFirstLaunch()){
            SpannableString spannableStr = new SpannableString(context.getResources().getString(R.string.first_protocol_text));
            ClickableSpan cs7 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.text_yellow));
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    AgentWeb4AgreementActivity.start(context, context.getResources().getString(R.string.HPrivacyPolicy_det), "clause");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // Start is the length of text1 and end the length of text3. If they are 20 and 26,
            // characters 20 to 25 become a bold, yellow link to the privacy policy. setSpan throws
            // if end is less than start or beyond the body length.
            int starindex2 = context.getResources().getString(R.string.first_protocol_text1).length();
            int endindex2 =  context.getResources().getString(R.string.first_protocol_text3).length();
            spannableStr.setSpan(cs7, starindex2, endindex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), starindex2, endindex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan cs3 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.text_yellow));
                }
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    AgentWeb4AgreementActivity.start(context, context.getResources().getString(R.string.user_agreement_det), "agreement");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // Second link uses text4 and text2 the same way, opening the user agreement with the
            // "agreement" tag.
            int starindex4 = context.getResources().getString(R.string.first_protocol_text4).length();
            int endindex4 =  context.getResources().getString(R.string.first_protocol_text2).length();
            spannableStr.setSpan(cs3, starindex4, endindex4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), starindex4, endindex4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            prafer.setText(spannableStr);
            // A transparent highlight hides the selection background a tapped span would otherwise
            // show.
            prafer.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            // Without LinkMovementMethod the ClickableSpan onClick methods are never called.
            prafer.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            // Update mode replaces the layout's title and button text with fixed strings before
            // building its own body.
            warring.setText("协议与政策更新提示");
            service.setText("同意");
            SpannableString spannableStr = new SpannableString(context.getResources().getString(R.string.first_protocol_text5));
            ClickableSpan cs3 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.text_yellow));
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    AgentWeb4AgreementActivity.start(context, context.getResources().getString(R.string.HPrivacyPolicy_det), "clause");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // Privacy link range from the lengths of text6 and text8; unlike the first-launch
            // branch, no bold style is added here.
            int startIndex3 = context.getResources().getString(R.string.first_protocol_text6).length();
            int endIndex3 =  context.getResources().getString(R.string.first_protocol_text8).length();
            spannableStr.setSpan(cs3, startIndex3, endIndex3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            prafer.setText(spannableStr);
            ClickableSpan cs7 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.text_yellow));
                }

                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    AgentWeb4AgreementActivity.start(context, context.getResources().getString(R.string.user_agreement_det), "agreement");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            };
            // User-agreement range from the lengths of text9 and text7; the second setText below
            // shows the text with both spans.
            int starindex2 = context.getResources().getString(R.string.first_protocol_text9).length();
            int endindex2 =  context.getResources().getString(R.string.first_protocol_text7).length();
            spannableStr.setSpan(cs7, starindex2, endindex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            prafer.setText(spannableStr);
            prafer.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            prafer.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol_view;
    }

    /**
     * Consuming KEYCODE_BACK keeps the back key from closing the dialog, so a choice must be made
     * through the buttons.
     */
    @Override
    public boolean onKeyDown(int i, @NonNull KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Disagree does not close this dialog; it opens a confirm dialog on top, and only that
            // dialog's confirm action leaves the app.
            case R.id.dialog_protocol_exit_tv:
                String protocolPopupName = protocolPopupName();
                SensorTracker.trackPrivacyPopupClick("protocol", protocolPopupName, "不同意并退出");
                if(LoginState.isFirstLaunch()){
                    AnalyticsTracker.Holder.INSTANCE.init(context, "APP_Start_Disagree_Click", "首次启动APP时，点击温馨弹窗不同意点击");
                }else{
                    AnalyticsTracker.Holder.INSTANCE.init(context, "APP_AgreementUpdate_Disagree_Click", "协议与政策更新提示弹窗，不同意按钮点击量");
                }
                // The confirm action is the static exitAfterCleanup method reference; the cancel
                // action is passed as null.
                CommonConfirmDialog exitDailog = new CommonConfirmDialog(context,
                        context.getString(R.string.agree_exit_dialog_title),
                        context.getString(R.string.agree_exit_dialog_content),
                        context.getString(R.string.agree_exit_dialog_exit),
                        context.getString(R.string.main_account_exit_cancel),
                        ProtocolDialog::exitAfterCleanup, null);
                exitDailog.setCancelTextColor(ContextCompat.getColor(context, R.color.dialog_cancel_color));
                exitDailog.show();
                break;
            case R.id.dialog_protocol_service:
                String popupName = protocolPopupName();
                // Writes a fixed string to a file named protocol under the cache base directory
                // before either branch runs.
                AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
                SensorTracker.trackPrivacyPopupClick("protocol", popupName, "同意并继续");
                if(LoginState.isFirstLaunch()) {
                    // On first launch the agreement event is deferred to a Runnable handed to
                    // AppUtils.checkRegionAndInit, which decides when it runs.
                    Runnable runnable = () -> ProtocolDialog.agreeAndRecord(ProtocolDialog.this);
                    AppUtils.checkRegionAndInit(runnable);
                } else {
                    AnalyticsTracker.Holder.INSTANCE.init(context, "APP_AgreementUpdate_Agree_Click", "协议与政策更新提示弹窗，同意按钮点击量");
                    EventBus.Holder.getInstance().post(new AgreeToTheAgreement());
                }
                // Dismisses in both branches right away, possibly before the deferred Runnable has
                // run; agreeAndRecord reads only the stored context, not any view.
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static with the dialog passed in so the lambda can reach the private context field.
     */
    public static void agreeAndRecord( ProtocolDialog protocolDialog) {
        AnalyticsTracker.Holder.INSTANCE.init(protocolDialog.context, "APP_Start_Agree_Click", "首次启动APP时，点击温馨弹窗同意点击");
        EventBus.Holder.getInstance().post(new AgreeToTheAgreement());
    }

    /**
     * Logs the disagreement through AnalyticsTracker, then asks ActivityStack to exit the app.
     */
    public static void exitAfterCleanup(View view) {
        AnalyticsTracker.Holder.INSTANCE.disagreeClick();
        ActivityStack.Holder.getInstance().exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records a popup-show event on each show() call, after the dialog is displayed.
     */
    @Override
    public void show() {
        super.show();
        SensorTracker.trackPrivacyPopupShow("protocol", protocolPopupName());
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
