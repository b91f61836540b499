/*
 * Shows a notice whose confirm button opens registration and whose cancel button opens login, with
 * part of the info text colored. Confirm and cancel each log an analytics event before starting
 * their activity, and close only finishes. Each of the three callbacks ends the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;

public class TouristProbationTImeOutDialog extends NormalDIalog {

    @Override
    public void initView(View view) {
        // The confirm button reads register and the cancel button reads the cancel text, matching
        // the activities started below.
        mDialogConfirmTv.setText(getResources().getString(R.string.register));
        mDialogCancelTv.setText(getResources().getString(R.string.dialog_cancel));
        mNormalDialogCancelTv.setText(getResources().getString(2131820924));
        applyInfoSpan(mNormalDialogInfoTv);
        mNormalDialogWarninglIv.setImageResource(R.drawable.ic_tourist_probation_time_out);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        AnalyticsTracker.instance.track(this, "TouristRegister", "游客注册");
        startActivity(new Intent(this, RegisteredActivity.class));
        finish();
    }

    @Override
    public void onCancelClick() {
        AnalyticsTracker.instance.track(this, "TouristLogin", "游客登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * The colored range takes the two key words' lengths as its start and end indices in the
     * message. For example, lengths 4 and 10 color characters 4 through 9.
     */
    public final void applyInfoSpan(TextView textView) {
        SpannableString spannableString = new SpannableString(getResources()
                .getString(R.string.tourist_probation_time_out));
        String keyWord1 = getResources().getString(R.string.tourist_probation_time_out_key_word1);
        String keyWord2 = getResources().getString(R.string.tourist_probation_time_out_key_word2);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.towards_accent)),
                keyWord1.length(), keyWord2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
