/*
 * Links a questionnaire screen's view and presenter: the presenter loads question tags and submits
 * a scored questionnaire, and the view declares callbacks for the tag list and for submission
 * success.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;

import java.util.List;

public interface EvaluationContract {
    interface View extends AbstractView {
        void getQuestionTags(List<QuestionTagsBean> questionTags);

        void successQuestionnaire();
    }

    interface Presenter extends AbstractPresenter<EvaluationContract.View> {
        void questionTags();

        void questionnaire(int optionScore, List<Integer> voteOptionItems, String content, String mobile, String token);
    }
}
