/*
 * Confirm dialog built on CommonConfirmDialog whose OK button posts a CheckNoticePrePay event on
 * the event bus. Its content becomes a text with two tappable phrases that open agreement
 * articles. The base initView sets the buttons first. This initView then replaces the content with
 * a SpannableString and wires the link movement itself, because no content field is set for the
 * base class to use.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.SyncLock;
import app.util.IntentNavigator;

import event.EventBus;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.event.CheckNoticePrePay;

import org.jetbrains.annotations.NotNull;

public class ConfirmPayDialog extends CommonConfirmDialog {
    public ConfirmPayDialog(Context context) {
        super(context);
        // The base onClick dismisses the dialog, then calls reportPrePay with the tapped OK view.
        setOkClick(ConfirmPayDialog::reportPrePay);
        setOkStr(context.getString(2131820867));
        setCancelStr(context.getString(2131820732));
    }

    /**
     * Public and static so it can serve as a method reference; it only posts the event and reports
     * the click.
     */
    public static void reportPrePay(View v) {
        EventBus.Holder.getInstance().post(new CheckNoticePrePay());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView textView = view.findViewById(R.id.tv_content);

        String content = getContext().getString(2131820656);
        String protocolMember = getContext().getString(2131821676);
        // lastIndexOf picks the last occurrence when the phrase appears more than once. The
        // content string must contain the phrase, because -1 would give setSpan a negative start
        // and make it throw.
        int indexOfProtocolMember = content.lastIndexOf(protocolMember);
        SpannableString spannableString = new SpannableString(content);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span and text
        // inserted at its end does not.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NotNull View widget) {
                // 等待其他持有 SyncLock 的操作结束
                synchronized (SyncLock.class) {
                }
                IntentNavigator.openArticleWithLink(getContext(), "", "memberServiceAgreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the phrase in the resource color; super is not called, so only what is set
                // here changes the paint.
                ds.setColor(ContextCompat.getColor(getContext(), 2131099894));
            }
        }, indexOfProtocolMember, indexOfProtocolMember + protocolMember.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String protocolCycle = getContext().getString(2131821677);
        int indexOfProtocolCycle = content.lastIndexOf(protocolCycle);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NotNull View widget) {
                // 等待其他持有 SyncLock 的操作结束
                synchronized (SyncLock.class) {
                }
                IntentNavigator.openArticleWithLink(getContext(), "", "monthlyVipAgreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), 2131099894));
                // This second phrase also has its underline turned off explicitly.
                ds.setUnderlineText(false);
            }
        }, indexOfProtocolCycle, indexOfProtocolCycle + protocolCycle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // The transparent highlight keeps a tapped phrase from being tinted, and
        // LinkMovementMethod is what lets the spans receive taps.
        textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
