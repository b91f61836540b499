/*
 * Builds a modal confirmation card from a message string each time the dialog is created, with
 * cancel and confirm buttons. A phrase wrapped in braces inside the message is shown coloured,
 * with the braces removed. Confirm shows the shared loading indicator and then takes one of two
 * paths. It either tells the BindActivity instance on the activity stack that binding was
 * confirmed, or it posts a LogInagainWithLogout event on the event bus. The isFromBindActivity
 * flag carries the result of the parsing step over to the confirm handler, and it is the only
 * state the two share.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.analytics.AnalyticsTracker;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.event.LogInagainWithLogout;
import com.zx.a2_melvatec.ui.main.activity.BindActivity;

import androidx.annotation.NonNull;

public class LoggingOutDialog extends AlertDialog {
    /**
     * The hosting Activity, used for inflation, resources, analytics and the loading indicator.
     */
    private Activity context;
    private String content;
    /**
     * Set only when the message cannot be split around braces, and that switches confirm to the
     * BindActivity path.
     */
    private boolean isFromBindActivity;

    public LoggingOutDialog(Activity context, String content) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
        this.content = content;
    }

    private void init() {
        // A page-view analytics event is recorded every time the dialog is created.
        AnalyticsTracker.Holder.INSTANCE.init(context, "APP_LoginZhuXiao_PV", "登录页，注销确认弹窗浏览");
        final View customView = LayoutInflater.from(context).inflate(R.layout.confirm_logout_dialog_009d, null);
        setContentView(customView);

        // Both dismiss routes start out blocked, so with a message present the user has to tap one
        // of the buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView title = customView.findViewById(2131296700);
        TextView logging_out = customView.findViewById(2131296698);
        TextView to_cancel = customView.findViewById(2131298316);
        TextView confirm = customView.findViewById(2131296712);

        // With empty content nothing below runs. The titles and button texts keep their layout
        // values and neither button gets a listener, so back is allowed to close it.
        if (AppUtils.isBlankOrNull(content)) {
            setCancelable(true);
            return;
        }
        // The marked phrase is light, so the message lies on a dark band of the card.
        logging_out.setBackgroundResource(R.drawable.shape_dialog_card_dark);
        try {
            // Example: "Stop {now} please" gives sub1 "Stop ", sub2 "now" and sub3 " please". The
            // text becomes "Stop now please", and characters 5 to 8 are coloured. A message with
            // no "{", or with nothing after the "}", throws on index 1 and goes to the catch
            // block.
            final String sub1 = content.split("\\{")[0];
            String sub2 = content.split("\\{")[1].split("\\}")[0];
            String sub3 = content.split("\\{")[1].split("\\}")[1];
            String resultText = sub1 + sub2 + sub3;
            SpannableString clickableString = new SpannableString(resultText);
            // The span's click only records an analytics event; its visible effect is the colour
            // set in updateDrawState.
            clickableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, 2131099687));
                }
            }, sub1.length(), (sub1 + sub2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            logging_out.setText(clickableString);
            // The transparent highlight keeps the tapped phrase from flashing a background. The
            // link movement method is what lets the span receive taps at all.
            logging_out.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            logging_out.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            logging_out.setText(content);
            isFromBindActivity = true;
        }

        title.setText(context.getString(2131821127));
        confirm.setTextColor(context.getColor(2131099894));

        to_cancel.setText(context.getString(2131821375));
        confirm.setText(context.getString(2131822403));

        to_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Two analytics events are sent for each confirm, before any other work starts.
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_LoginZhuXiao_Yes_Click", "登录页，注销确认弹窗，是按钮点击");
                AnalyticsTracker.Holder.INSTANCE.init(context, "APP_LoginZhuXiao_YesSuccess_Event", "登录页，注销确认弹窗，终止注销事件");
                // The loading indicator is shown here and never hidden by this class.
                LoadingDialogManager.getInstance().show(context);
                if (isFromBindActivity) {
                    // The confirmation goes straight to the BindActivity instance taken from the
                    // activity stack, not through the event bus.
                    ActivityStack.Holder.getInstance().getActivity(BindActivity.class).onBindConfirmed();
                } else {
                    // The event object is resolved from the service locator, not created here, so
                    // subscribers receive that shared instance.
                    LogInagainWithLogout event = ServiceLocator.resolve(LogInagainWithLogout.class);
                    EventBus.Holder.getInstance().post(event);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
