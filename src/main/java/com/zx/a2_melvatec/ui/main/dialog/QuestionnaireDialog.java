/*
 * Runs as an activity, using getIntent, startActivity and finish, and builds on NormalDIalog's
 * views and button callbacks. It reads hours, minutes and seconds from the intent and formats them
 * into a message. Everything after the message's first line is greyed. Confirm opens
 * EvaluationDialog and finishes. Cancel submits a questionnaire entry through QuestionnaireApi,
 * tagged video or game by net mode, shows a thanks toast and finishes. Close just finishes. All of
 * the BaseView and QuestionTagView callbacks are empty, so nothing reported back to this screen
 * has any effect.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.QuestionnaireApi;

import app.contract.QuestionTagContract;

import view.BaseView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireDialog extends NormalDIalog implements BaseView, QuestionTagContract.QuestionTagView {


    @SuppressLint("SetTextI18n")
    @Override
    public void initQuestionViews(View buildView) {
        // The confirm button gets the evaluate label and the cancel button the yes label; the
        // cancel handler submits feedback rather than merely closing.
        mDialogConfirmTv.setText(getResources().getString(R.string.evaluate));
        mDialogCancelTv.setText(getResources().getString(R.string.rc_yes));

        // When extras exist, all three keys must be present as Integer values. A missing key
        // unboxes null and throws NullPointerException, and another stored type throws
        // ClassCastException.
        BaseBundle extras = getIntent().getExtras();
        // Without extras all three stay 0, so the message shows a zero duration.
        int minute = 0;
        int second = 0;
        int hours = 0;
        if (extras != null) {
            minute = (int) extras.get("minute");
            second = (int) extras.get("second");
            hours = (int) extras.get("hours");
        }
        //隐藏warining视图
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.loser_dialog_btn));
        mNormalDialogInfoTv.setGravity(Gravity.CENTER);
        // Arguments are passed as hours, minutes, seconds, so the resource's placeholders must be
        // in that order.
        String ecah_content = String.format(getResources().getString(R.string.loser_dialog_des_full), hours, minute, second);
        // The grey span starts at the length of the first line. For "Time 1:02:03\nThanks", the
        // first line has 12 characters, so the newline and everything after it are grey.
        String[] split = ecah_content.split("\n");
        SpannableString ecah_Str = new SpannableString(ecah_content);
        ecah_Str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.svg_dailog_gray)), split[0].length(), ecah_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNormalDialogInfoTv.setText(ecah_Str);
    }


    @Override
    public void onConfirmClick() {
        Intent intent = new Intent(this, EvaluationDialog.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onCancelClick() {
        // Net mode "2" selects the video tag; any other value, including null, selects the game
        // tag, since the comparison is made on the literal.
        String netMode = MelvaTecApplication.getDataManager().getNetMode();
        String type;
        if ("2".equals(netMode)) {
            type = "video_question";
        } else {
            type = "game_question";
        }
        // Submits with this activity as the view, the value 5, an empty list and two empty
        // strings.
        QuestionnaireApi.submitQuestionnaire(this, 5, new ArrayList<>(), type, "", "");
        AppUtils.showToastOnUiThread(this, getString(R.string.thanks_for_feedback));
        // Finishes right after the toast, so any later callback from the submission reaches an
        // activity that has already finished.
        finish();
    }

    /**
     * Empty handlers; errors and results delivered through these interfaces are ignored by this
     * screen.
     */
    @Override
    public void onServerError(ServerException e) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void showQuestionTags(List<QuestionTagsBean> tags) {

    }

    @Override
    public void onQuestionEmpty() {

    }

    @Override
    public void onTokenInvalid(TokenInvalidationException e) {

    }

    @Override
    public void onNetworkRetry() {

    }

    @Override
    public void onTipShown(String tip) {

    }

    @Override
    public void onResumeData() {

    }

    @Override
    public void onPauseData() {

    }
}
