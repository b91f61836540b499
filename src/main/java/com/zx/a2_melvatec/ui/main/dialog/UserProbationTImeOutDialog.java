/*
 * Fills a shared dialog screen for the expired-trial case and maps its three actions. initView
 * sets the button labels and the warning icon, and colours part of the bottom tip. Cancel opens
 * the task-center link tagged "center" and logs an event. Confirm opens the VIP link tagged
 * "purchase". Close only finishes. Every action ends by finishing this screen.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.IntentNavigator;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class UserProbationTImeOutDialog extends NormalDIalog {

    /**
     * Despite its name, this path leads to the task center, matching the label given to
     * mDialogCancelTv in initView.
     */
    @Override
    public void onCancelClick() {

        IntentNavigator.openArticleWithLink(UserProbationTImeOutDialog.this
                , getResources().getString(R.string.btn_task_center), "center");
        // Only this action records an analytics event.
        AnalyticsTracker.Holder.INSTANCE.init(this, "TaskCenter", "体验过期-任务中心");
        finish();
    }

    @Override
    public void onCloseClick() {

        finish();
    }

    @Override
    public void onConfirmClick() {

        IntentNavigator.openArticleWithLink(UserProbationTImeOutDialog.this
                , getResources().getString(R.string.btn_vip), "purchase");
        finish();
    }

    @Override
    public void initView(View root) {
        mDialogConfirmTv.setText(getResources().getString(R.string.buy));
        mDialogCancelTv.setText(getResources().getString(R.string.btn_task_center));
        mNormalDialogCancelTv.setText(getResources().getString(R.string.dialog_not_now_textview));
        highlightInfoText(mNormalDialogInfoTv);
        mNormalDialogWarninglIv.setImageResource(R.mipmap.user_probation_time_out_ico);
    }


    /**
     * Colours one range of the full tip text, whose bounds come from the lengths of two other
     * string resources.
     */
    private void highlightInfoText(TextView tv) {

        SpannableString span = new SpannableString(getResources().getString(R.string.dialog_user_probation_time_out_bottom_tip));

        String content = getResources().getString(R.string.dialog_user_probation_time_out_bottom_tip_fore);
        String content_after = getResources().getString(R.string.dialog_user_probation_time_out_bottom_tip_after);

        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_2ACCFA));
        // The coloured range runs from index content.length() to content_after.length(). For
        // example, 4 and 10 colour characters 4 through 9. setSpan requires start ≤ end ≤ text
        // length, so the three resources must keep that relation in every language.
        span.setSpan(fcs, content.length(), content_after.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }
}
