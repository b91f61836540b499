/*
 * Builds a CommonConfirmDialog for choosing between payment options. The ok action is bound to an
 * OppoPayClickListener and labelled with the huawei_pay string. After the parent inflates its
 * view, initView makes two phrases inside the pay clause text clickable: the member service
 * agreement and the renewal agreement. Each phrase opens its article through IntentNavigator.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.IntentNavigator;
import app.util.SyncLock;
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
import com.zx.a2_melvatec.core.event.HuaweiPay;

public class OppoPayNewDialog extends CommonConfirmDialog {

    public OppoPayNewDialog(Context context) {
        super(context);
        // The ok click handler is installed in the constructor, before initView runs, together
        // with both button labels.
        setOkClick(new OppoPayClickListener(0));
        setOkStr(context.getString(R.string.huawei_pay));
        setCancelStr(context.getString(R.string.oppo_pay));
    }

    /**
     * This static helper posts the HuaweiPay event and records the click. It needs only the
     * clicked view.
     */
    public static void onHuaweiPayClick(View view) {
        EventBus.Holder.get().post(new HuaweiPay());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView userPayClause = view.findViewById(R.id.user_pay_clause);
        String userPaySClause = getContext().getString(R.string.user_pay_clause);
        String userTitleName = getContext().getString(R.string.member_service_agreement);
        // lastIndexOf finds the last occurrence of the title, so the span covers that occurrence
        // only. If the title is absent the index is -1, and setSpan throws. For example, with the
        // title "B" at index 10, the span runs from 10 to 11.
        int indexOfService = userPaySClause.lastIndexOf(userTitleName);
        SpannableString ss = new SpannableString(userPaySClause);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View widget) {
                synchronized (SyncLock.class) {
                }
                IntentNavigator.openArticleWithLink(getContext(), "", "memberServiceAgreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.question_bg));
            }
        }, indexOfService, indexOfService + userTitleName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        String renewalAgreement = getContext().getString(R.string.renewal_agreement);
        // The renewal agreement phrase must also appear in the clause string, because a -1 index
        // makes setSpan throw.
        int indexOfAgreement = userPaySClause.lastIndexOf(renewalAgreement);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View widget) {
                synchronized (SyncLock.class) {
                }
                IntentNavigator.openArticleWithLink(getContext(),"","monthlyVipAgreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.question_bg));
                ds.setUnderlineText(false);
            }
        }, indexOfAgreement, indexOfAgreement + renewalAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userPayClause.setText(ss);
        userPayClause.setVisibility(View.VISIBLE);
        userPayClause.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod routes taps to both ClickableSpans. The transparent highlight hides
        // the press background.
        userPayClause.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
