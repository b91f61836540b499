/*
 * Collects a user's experience feedback (a star rating, question tags toggled in a three-column
 * grid, and free text) and submits it through the presenter. On start it picks the speed label
 * from the QuestionnaireSubmission bean's mode, shows a loading dialog and asks the presenter for
 * tag groups. When the groups arrive in showQuestionTags, it keeps all of them and shows the tags
 * of the group whose type matches commitType. A bottom popup lets the user switch between the
 * video_question and game_question groups, which replaces evaluationItems and the adapter data.
 * Tapping a tag flips its status, and commit sends only tags with nonzero status.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.QuestionTagContract;
import app.presenter.QuestionnairePresenter;
import app.ui.adapter.EvaluationAdapter;
import app.util.LoadingDialogManager;
import popup.CommonPopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireSubmission;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @className :EvaluationActivity
 * @description :用户体验感受
 */
@AndroidEntryPoint
public class EvaluationActivity extends Hilt_EvaluationActivity<QuestionnairePresenter> implements QuestionTagContract.QuestionTagView{
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.evaluation_srb)
    SimpleRatingBar mEvaluationSrb;
    @BindView(R.id.evaluation_select_list)
    RecyclerView mEvaluationSelectListRV;
    @BindView(R.id.evaluation_parent_ll)
    LinearLayout mEvaluationLL;
    @BindView(R.id.evaluation_speed_app)
    TextView mEvaluationSpeedApp;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.edit)
    EditText edit;


    /**
     * Kept from initPopWindow; each tap on the arrow or the speed label creates a fresh popup from
     * it.
     */
    private CommonPopupWindow.Builder popBuilder;
    /**
     * The popup currently shown, set in onViewClicked; the cancel and option listeners inside its
     * content dismiss it through this field.
     */
    private CommonPopupWindow popupWindow;
    EvaluationAdapter mAdapter;
    /**
     * Tags currently shown and submitted; starts empty and is reassigned to the chosen group's tag
     * list, which is also passed to the adapter.
     */
    List<QuestionTagsBean.TagsBean> evaluationItems = new ArrayList<>();
    /**
     * All tag groups from the last showQuestionTags call, searched by type when a popup option is
     * chosen.
     */
    List<QuestionTagsBean> questionTagsBeanList = new ArrayList<>();
    /**
     * Group type sent with the answer, video_question or game_question; it stays null until
     * showQuestionTags or a popup option sets it.
     */
    String commitType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_layout;
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.back);
        mArticleDetailToolbar.setNavigationOnClickListener(v -> finish());
        mCommonToolbarTitleTv.setText(R.string.experience);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void initEventAndData() {
        // Any mode other than 影音线路, null included, gets the game label, since equals is called on
        // the literal.
        if ("影音线路".equals(BeanFactroy.getBeanInstance(QuestionnaireSubmission.class).getOrginMode())){
            mEvaluationSpeedApp.setText(getResources().getString(R.string.speed_app));
        }else {
            mEvaluationSpeedApp.setText(getResources().getString(R.string.speed_game));
        }
        // Three columns, laid out vertically in a staggered grid.
        StaggeredGridLayoutManager slm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mEvaluationSelectListRV.setLayoutManager(slm);
        mEvaluationSelectListRV.setHasFixedSize(true);
        //创建并设置Adapter
        mAdapter = new EvaluationAdapter(R.layout.item_evaluation_rv, evaluationItems, this);
        // Item clicks go to clickCEvent, which toggles the tag at the tapped position.
        mAdapter.setOnItemClickListener((adapter, view, i) -> clickCEvent(adapter,view,i));
        mEvaluationSelectListRV.setAdapter(mAdapter);
        // The presenter request comes after the adapter is set, so showQuestionTags always has
        // mAdapter to fill.
        LoadingDialogManager.getInstance().show(this);
        getQuestionList();
        initPopWindow();
    }

    /**
     * Acts only when the clicked view is the item root evaluation_item_ll. It flips the tag's
     * status and sets the matching background directly on that view. Example: status 1 becomes 0
     * with the questionscenes background, while status 0, or any other value, becomes 1 with the
     * question background.
     */
    private void clickCEvent(BaseQuickAdapter adapter,View view, int i) {
        switch (view.getId()) {
            case R.id.evaluation_item_ll:
                List<QuestionTagsBean.TagsBean> data = adapter.getData();
                if (data.get(i).getStatus()==1){
                    view .setBackground(getResources().getDrawable(R.drawable.bg_circle_questionscenes_block));
                    data.get(i).setStatus(0);
                }else {
                    view .setBackground(getResources().getDrawable(R.drawable.bg_circle_question_block));
                    data.get(i).setStatus(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the line-choice popup content once. It highlights the option matching the stored
     * mode, wires cancel and the two options, and keeps only a builder; the popup itself is
     * created on each tap in onViewClicked.
     */
    private void initPopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_questions_layout, null, false);
        TextView popApp = contentView.findViewById(R.id.question_pop_app);
        TextView popGame = contentView.findViewById(R.id.question_pop_game);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        // Only the option matching the bean's mode starts highlighted; the other keeps its layout
        // background.
        if ("影音线路".equals(BeanFactroy.getBeanInstance(QuestionnaireSubmission.class).getOrginMode())){
            popApp.setBackground(getResources().getDrawable(R.drawable.bg_circle_question_item_block));
        }else {
            popGame.setBackground(getResources().getDrawable(R.drawable.bg_circle_question_item_block));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Choosing video swaps the highlight, sets commitType to video_question and shows the
        // first group of that type. If no group has that type, the previous tags stay listed while
        // commitType still changes.
        popApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popGame.setBackground(getResources().getDrawable(R.drawable.bg_circle_questionscenes_item_block));
                popApp.setBackground(getResources().getDrawable(R.drawable.bg_circle_question_item_block));
                mEvaluationSpeedApp.setText(getResources().getString(R.string.speed_app));
                commitType = "video_question";
                for (QuestionTagsBean questionTagsBean : questionTagsBeanList) {
                    if ("video_question".equals(questionTagsBean.getType())){
                        evaluationItems = questionTagsBean.getTags();
                        mAdapter.setNewData(evaluationItems);
                        break;
                    }
                }
                popupWindow.dismiss();
            }
        });

        // Mirrors the video option for game_question, with the same no-match behaviour.
        popGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popGame.setBackground(getResources().getDrawable(R.drawable.bg_circle_question_item_block));
                popApp.setBackground(getResources().getDrawable(R.drawable.bg_circle_questionscenes_item_block));
                commitType = "game_question";
                mEvaluationSpeedApp.setText(getResources().getString(R.string.speed_game));
                for (QuestionTagsBean questionTagsBean : questionTagsBeanList) {
                    if ("game_question".equals(questionTagsBean.getType())){
                        evaluationItems = questionTagsBean.getTags();
                        mAdapter.setNewData(evaluationItems);
                        break;
                    }
                }

                popupWindow.dismiss();
            }
        });

        popBuilder = new CommonPopupWindow.Builder(this)
                .setView(contentView)
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopWindowAnimation) //设置里面的动画
                .setOutsideTouchable(true); //点击外面的时候消失
    }

    /**
     * 获取问题标签
     */
    private void getQuestionList() {
        // Asks the presenter for the tag groups; this view's QuestionTagView callbacks are
        // showQuestionTags and onQuestionEmpty.
        presenter.questionTags();
    }

    @Override
    public void showQuestionTags(List<QuestionTagsBean> questionTagsBeans) {
        // commitType here comes from the presenter's net mode rather than the bean mode read in
        // initEventAndData. If no group matches, the tag list stays as it was.
        questionTagsBeanList = questionTagsBeans;
        if ("影音线路".equals(presenter.getNetMode())){
            commitType = "video_question";
        }else {
            commitType = "game_question";
        }
        for (QuestionTagsBean questionTagsBean : questionTagsBeans
             ) {
            if (commitType.equals(questionTagsBean.getType())){
                evaluationItems=questionTagsBean.getTags();
                mAdapter.setNewData(evaluationItems);
                break;
            }
        }
    }

    /**
     * With no questions to show, the screen closes.
     */
    @Override
    public void onQuestionEmpty() {
        finish();
    }

    @OnClick({R.id.arrow, R.id.commit, R.id.evaluation_speed_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluation_speed_app:
            case R.id.arrow:
                //弹出线路选择窗口
                popupWindow = popBuilder.setBackgroundAlpha(0.5F).create();
                popupWindow.showAtLocation(mEvaluationLL, Gravity.BOTTOM,0,0);
                break;
            case R.id.commit:
                //点击提交
                List<Integer> questionIds = new ArrayList<>();
                String questions = "";
                // Every tag with nonzero status counts as chosen: its id goes to questionIds and
                // its name plus a comma goes to questions. For example, tags A and B give "A,B,".
                for (QuestionTagsBean.TagsBean tagsBean : evaluationItems) {
                    if (tagsBean.getStatus()!=0){
                        questionIds.add(tagsBean.getId());
                        questions=questions+tagsBean.getName()+",";
                    }
                }
                // The rating is truncated to int, so 0.5 stars counts as 0. The screen closes
                // without submitting only when the rating, the chosen tags and the text are all
                // empty.
                if ((int)mEvaluationSrb.getRating()==0&&questionIds.size()==0
                        &&CommonUtils.isEmpty(questions)&&CommonUtils.isEmpty(edit.getText().toString())){
                    finish();
                }else {
                    // Sends the truncated rating, the chosen ids, commitType, the comma-joined
                    // names with their trailing comma, and the raw text.
                    presenter.submitAnswer((int)mEvaluationSrb.getRating(),questionIds,commitType,questions,edit.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
