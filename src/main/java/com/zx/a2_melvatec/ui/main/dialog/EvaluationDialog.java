/*
 * Collects user feedback. It loads question tags through QuestionnaireApi, shows the group that
 * matches the current net mode as a two-column grid of toggles, and submits the chosen tag ids,
 * names and free text. initView sets the header text, builds the grid and starts the load.
 * showQuestionTags receives the result and points both selectedTags and the adapter at the
 * matching group. Toggling writes status 1 or 0 into the tag objects themselves, and commit later
 * reads those statuses back from selectedTags, so the adapter and the commit loop must work on the
 * same list.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.QuestionnaireApi;
import app.util.ServiceLocator;

import app.contract.QuestionTagContract;

import view.BaseView;

import app.ui.adapter.EvaluationAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireSubmission;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback dialog that shows question tags in a two-column grid. Commit submits the selected
 * tags together with the free text.
 */
public class EvaluationDialog extends BaseDialog implements BaseView, QuestionTagContract.QuestionTagView {

    @BindView(R.id.evaluation_select_list)
    RecyclerView mEvaluationSelectListRV;
    @BindView(R.id.evaluation_speed_app)
    TextView mEvaluationSpeedApp;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Holds the full response; only the group whose type equals questionType is shown.
     */
    public List<QuestionTagsBean> questionTags;
    /**
     * Starts as an empty list handed to the adapter and is replaced by the server group in
     * showQuestionTags. Despite the name, it holds every tag of the group; the selected ones are
     * those whose status is not 0.
     */
    public List<QuestionTagsBean.TagsBean> selectedTags = new ArrayList<>();
    public EvaluationAdapter adapter;
    /**
     * Either "video_question" or "game_question", set in showQuestionTags; it is null until the
     * tags arrive.
     */
    public String questionType;

    private void loadQuestionTags() {
        QuestionnaireApi.loadQuestionTags(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_evaluation;
    }

    @Override
    public void initView(View view) {
        QuestionnaireSubmission submission = ServiceLocator.resolve(QuestionnaireSubmission.class);
        // Mode "2" picks the video wording; any other value, null included, picks the game
        // wording.
        if ("2".equals(submission.getOrginMode()))
            mEvaluationSpeedApp.setText(getResources().getString(R.string.dialog_evaluation_video));
        else
            mEvaluationSpeedApp.setText(getResources().getString(R.string.dialog_evaluation_game));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mEvaluationSelectListRV.setLayoutManager(layoutManager);
        mEvaluationSelectListRV.setHasFixedSize(true);
        adapter = new EvaluationAdapter(R.layout.select_item, selectedTags, this);
        // The listener passes the clicked row view and its adapter position on to
        // toggleTagSelection.
        adapter.setOnItemClickListener((itemAdapter, v, position) -> {
            toggleTagSelection(itemAdapter, v, position);
        });
        mEvaluationSelectListRV.setAdapter(adapter);
        // The loading dialog is shown before the tag request starts.
        LoadingDialogManager.getInstance().show(this);
        QuestionnaireApi.loadQuestionTags(this);
    }

    // Switches a tag between selected and unselected, updating its background.
    public final void toggleTagSelection(BaseQuickAdapter itemAdapter, View v, int position) {
        // Only clicks whose view id is the item's root layout toggle; any other id is ignored.
        if(v.getId() == R.id.select_item_rl){
            List<QuestionTagsBean.TagsBean> data = itemAdapter.getData();
            // Status 1 means selected. A tag at 0 becomes 1 with the selected background, and a
            // second tap sets it back to 0 with the reset background and returns early.
            if(data.get(position).getStatus()==1){
                v.setBackground(getResources().getDrawable(R.drawable.bg_evaluationselect_reset));
                data.get(position).setStatus(0);
                return;
            }
            v.setBackground(getResources().getDrawable(R.drawable.bg_evaluationselect_selected));
            data.get(position).setStatus(1);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void handleServerException(ServerException exp) {

    }

    @Override
    public void showQuestionTags(List<QuestionTagsBean> questionTagsBeans) {
        this.questionTags = questionTagsBeans;
        // Net mode "2" maps to video questions; any other value maps to game questions.
        if ("2".equals(MelvaTecApplication.getDataManager().getNetMode()))
            questionType = "video_question";
        else
            questionType = "game_question";
        // Only the first group with a matching type is used. If none matches, selectedTags and the
        // adapter keep their previous list, which starts empty.
        for (QuestionTagsBean questionTagsBean : questionTagsBeans) {
            if(questionType.equals(questionTagsBean.getType())) {
                selectedTags = questionTagsBean.getTags();
                adapter.setNewInstance(selectedTags);
                break;
            }
        }
    }

    public void showNormal() {

    }

    public void onFailure(String failureMsg) {

    }

    @Override
    public void onQuestionEmpty() {
        // When there are no questions, the dialog closes.
        this.finish();
    }

    public void onComplete() {

    }

    @Override
    public void handleTokenInvalidation(TokenInvalidationException tokenInvalidException) {

    }

    public void onRetry() {

    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Example: with tags {id 3, name "A", status 1} and {id 5, name "B", status 0},
                // the ids become [3] and questName becomes "A,", keeping the trailing comma.
                ArrayList<Integer> selectedTagIDs = new ArrayList<>();
                String questName="";
                for (QuestionTagsBean.TagsBean tag : selectedTags) {
                    if (tag.getStatus()!=0){
                        selectedTagIDs.add(tag.getId());
                        questName+= tag.getName()+",";
                    }
                }
                LoadingDialogManager.getInstance().show(this);
                QuestionnaireApi.submitQuestionnaire(this, 1, selectedTagIDs, questionType,questName,edit.getText().toString());
                // The thank-you toast is shown as soon as the submit call returns, not from a
                // result callback.
                AppUtils.showToastOnUiThread(this, "感谢您的反馈!");
                break;
            case R.id.cancel:
                // Cancel closes without submitting anything.
                finish();
                break;
        }
    }
}
