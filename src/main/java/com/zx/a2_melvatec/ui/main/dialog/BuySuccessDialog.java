/*
 * Shows a purchase-result dialog on NormalDIalog's shared views, filled from the extras of the
 * starting intent: endTime, memberinfo, grade and buy_type. initView reads those extras first. It
 * then uses buyType to pick one of two layouts. Above 1, it shows a two-button layout with a
 * highlighted gold-member prompt; otherwise it shows a single button that only closes. The cancel
 * and close callbacks set the AgentStatusStore status to "true" before finishing. Confirm instead
 * posts a ProxyStatusInfo event on the default EventBus and finishes.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AgentStatusStore;

import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.ProxyStatusInfo;
import event.EventBus;

public class BuySuccessDialog extends NormalDIalog {


    @BindView(R.id.goldMemberPromptLl)
    protected LinearLayout goldMemberPromptLl;
    @BindView(R.id.goldMemberPrompt)
    protected TextView goldMemberPrompttv;

    /**
     * Set from the buy_type extra in initView. It stays 0 when the intent has no extras, which
     * selects the single-button layout.
     */
    public int buyType;

    @Override
    public void initView(View view) {

        // Without extras the defaults below remain: empty end time and member info, grade 0 (the
        // procurement_success icon) and the single-button layout.
        Bundle bundle = getIntent().getExtras();
        String endTime = "";
        String memberInfo = "";
        int  grade= 0;
        if (bundle != null) {
            endTime = (String) bundle.get("endTime");
            memberInfo = (String) bundle.get("memberinfo");
            grade = (int) bundle.get("grade");
            buyType = (int) bundle.get("buy_type");
        }

        if(buyType > 1){
            goldMemberPromptLl.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.gold_member_prompt));
            // Only the first N characters are coloured, where N is the length of the gold string,
            // so the yellow lands on the word only when gold_member_prompt begins with that text.
            // For example, a 4-character gold string colours characters 0 to 3.
            int end = getResources().getString(R.string.gold).length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorYellow)), 0, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            goldMemberPrompttv.setText(spannableString);
        }

        if (grade == 1) {
            mNormalDialogWarninglIv.setImageResource(R.mipmap.r_icon);
        } else {
            mNormalDialogWarninglIv.setImageResource(R.mipmap.procurement_success);
        }
        // The message is you_have_bought, then memberInfo, then the until format filled with
        // endTime, joined in that order.
        StringBuffer stringBuffer = new StringBuffer(getResources().getString(R.string.you_have_bought)).append(memberInfo).append(String.format(getResources().getString(R.string.until), endTime));
        mNormalDialogInfoTv.setText(stringBuffer);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.view_his_purchase));
        // This uses the same buyType > 1 test as the prompt above, so the prompt and the
        // two-button layout always appear together.
        if (buyType > 1) {
            mDialogConfirmTv.setText(getResources().getString(R.string.confirm));
            mDialogCancelTv.setText(getResources().getString(R.string.setting_upgrade_vip));
        } else {
            mDialogOneButtomText.setText(getResources().getString(2131820562));
            // The single-button layout hides the two-button row and the cancel icon, so the only
            // way out is the one button, which finishes the dialog.
            mDialogTwoButtom.setVisibility(View.GONE);
            mNormalDialogCancelIv.setVisibility(View.GONE);
            mDialogOneButtom.setVisibility(View.VISIBLE);
            mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void onCancelClick() {
        // Cancel and close both record the agent status as "true" before finishing. Confirm does
        // not; it notifies subscribers with a ProxyStatusInfo event instead.
        AgentStatusStore.getInstance().setAgentStatus("true");
        finish();
    }

    @Override
    public void onCloseClick() {
        AgentStatusStore.getInstance().setAgentStatus("true");
        finish();
    }

    @Override
    public void onConfirmClick() {
        EventBus.getDefault().post(new ProxyStatusInfo());
        finish();
    }
}
