/*
 * Collects feedback on a speed report in a bottom sheet. Tags loaded through QuestionnaireApi fill
 * a two-column grid, and the user can toggle tags and type an explanation. The submit button is
 * dimmed while neither a tag nor any text is present, and tapping it with empty input only shows a
 * toast. However the sheet is dismissed, the dismiss handler submits the current tags and text for
 * the report, if there is one, and then runs the callback. The class serves as the view for tag
 * loading, and most of its view hooks are empty.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;
import app.util.QuestionnaireApi;

import view.BaseView;

import app.contract.QuestionTagContract;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.question.GameSpeedQuestionnaireReq;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.DislikeTagAdapter;

public class SpeedQuestionnaireDialog implements BaseView, QuestionTagContract.QuestionTagView {

    public Context context;
    public BottomSheetDialog sheetDialog;

    public RecyclerView tagList;
    public EditText inputBox;
    public Button submitButton;

    public DislikeTagAdapter tagAdapter;
    public String explanation = "";

    public List<QuestionTagsBean> tagGroups;
    public List<QuestionTagsBean.TagsBean> tags = new ArrayList<>();
    public List<String> selectedTagIds = new ArrayList<>();

    public SpeedReportResp report;
    public VoidCallback dismissCallback;

    public SpeedQuestionnaireDialog(Context context, SpeedReportResp report, VoidCallback callback) {
        this.context = context;
        this.report = report;
        this.dismissCallback = callback;
        sheetDialog = new BottomSheetDialog(context, 0);

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.speed_questionnaire_dialog_0084, null, false);
        sheetDialog.setContentView(contentView);
        // Back press cannot cancel the sheet, and setHideable(false) also stops it from being
        // dragged away. That leaves the close and submit controls as the ways out.
        sheetDialog.setCancelable(false);

        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);
        }

        // The questionnaire is submitted whenever the sheet goes away
        sheetDialog.setOnDismissListener(dismissEvent -> {
            submitQuestionnaire();
            if (callback != null) {
                callback.onCompleted();
            }
        });

        tagList = contentView.findViewById(2131297627);
        inputBox = contentView.findViewById(2131296766);
        submitButton = contentView.findViewById(2131296467);

        // Closing also goes through the dismiss handler, so whatever has been selected or typed is
        // still submitted.
        contentView.findViewById(2131296996).setOnClickListener(v -> {
            sheetDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setupViews(context);
    }

    public void onResumeView() {}

    public void onPauseView() {}

    public final void registerEvents() {
        // Requests the tags again; setupViews already made one request during construction.
        QuestionnaireApi.loadQuestionTags(this);
    }

    @Override
    public void showQuestionTags(List<QuestionTagsBean> questionTags) {
        tagGroups = questionTags;
        // Net mode "2" picks the tag group of type "video_question"; anything else picks
        // "game_question". Only the first matching group is used, and if none matches the grid
        // keeps its current tags.
        String type = "2".equals(MelvaTecApplication.getDataManager().getNetMode())
                ? "video_question" : "game_question";

        for (QuestionTagsBean item : questionTags) {
            if (type.equals(item.getType())) {
                // tags is the same list the adapter was built with, so its contents are replaced
                // in place rather than swapped for a new list.
                tags.clear();
                tags.addAll(item.getTags());
                tagAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onQuestionEmpty() {}

    @Override
    public void showMessage(String message) {
        AppUtils.showToastSafe(message);
    }

    @Override
    public void showErrorMsg(String message) {
        showMessage(message);
    }

    @Override
    public void handleServerException(ServerException exception) {}

    @Override
    public void showEmptyView() {}

    @Override
    public void showLoading() {}

    @Override
    public void handleTokenInvalidation(TokenInvalidationException exception) {}

    public void onDetach() {}

    public final void submitQuestionnaire() {
        // Nothing is sent without a report. The rating is always 0, and the tag ids are strings in
        // the order they were selected.
        if (report != null) {
            GameSpeedQuestionnaireReq req = new GameSpeedQuestionnaireReq();
            req.setQuestionTagIds(selectedTagIds);
            req.setQuestionExplain(explanation);
            req.setUserRating(0);
            req.setId(report.getId());
            req.setReportNo(report.getReportNo());
            QuestionnaireApi.submitSpeedQuestionnaire(this, req);
        }
    }

    public final void setupViews(Context context) {
        // Starts dimmed because nothing is chosen yet.
        disableSubmit();

        submitButton.setOnClickListener(v -> {
            onSubmitClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable edit) {
                // Each edit stores the current text and recomputes the button state from both the
                // tags and the text.
                explanation = edit.toString();
                if (isInputEmptyState()) {
                    disableSubmit();
                } else {
                    enableSubmit();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        tagAdapter = new DislikeTagAdapter(context, tags);
        // Two tags per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        tagList.setLayoutManager(layoutManager);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionTagsBean.TagsBean tag = tags.get(position);
            // Selecting a tag always enables the button. Deselecting disables it only if no tag
            // and no text remain. The ids are Strings, so remove works by value rather than by
            // position.
            if (tag.isSelect()) {
                tag.setSelect(false);
                selectedTagIds.remove(String.valueOf(tag.getId()));
                if (isInputEmptyState()) {
                    disableSubmit();
                }
            } else {
                tag.setSelect(true);
                selectedTagIds.add(String.valueOf(tag.getId()));
                enableSubmit();
            }
            tagAdapter.notifyDataSetChanged();
        });

        tagList.setAdapter(tagAdapter);
        // Requested only after the adapter exists, because showQuestionTags calls
        // notifyDataSetChanged on tagAdapter.
        QuestionnaireApi.loadQuestionTags(this);
    }

    public final boolean isContextMissing() {
        return context == null;
    }

    public final boolean isInputEmptyState() {
        return selectedTagIds.isEmpty() && explanation.isEmpty();
    }

    public final void enableSubmit() {
        // Alpha changes only the look; the button stays clickable, which is why onSubmitClick
        // checks the input again.
        if (submitButton.getAlpha() != 1.0f) {
            submitButton.setAlpha(1.0f);
        }
    }

    public final void disableSubmit() {
        if (submitButton.getAlpha() != 0.4f) {
            submitButton.setAlpha(0.4f);
        }
    }

    public final void onSubmitClick() {
        if (isInputEmptyState()) {
            AppUtils.showToastSafe("请至少选择一项或者评论");
        } else {
            // Dismissing is how submission happens: the dismiss handler sends the questionnaire.
            sheetDialog.dismiss();
        }
    }

    public void show() {
        if (sheetDialog == null) return;
        sheetDialog.show();
    }
}
