/*
 * Backs the evaluation screen. questionTags loads the question tag list and passes it to the view.
 * questionnaire submits a score, the chosen tag ids, a tag type, a question and its explanation,
 * together with a line id. Both requests run through addSubscribe with RxUtils' scheduler helper
 * and a BaseObserver carrying the reviceerror text.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.EvaluationContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireRequestBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;

import javax.inject.Inject;

public class EvaluationPresenter extends BasePresenter<EvaluationContract.View> implements EvaluationContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public EvaluationPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void questionTags() {
        addSubscribe(mDataManager.questionTags()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<QuestionTagsBean>>() {}.getType()))
                .subscribeWith(new BaseObserver<List<QuestionTagsBean>>(mView, MelvaTecApplication.getInstance().getString
                        (R.string.reviceerror)) {
                    @Override
                    public void onNext(List<QuestionTagsBean> questionTagsBeen) {
                        mView.getQuestionTags(questionTagsBeen);
                    }
                }));
    }

    @Override
    public void questionnaire(int score, List<Integer> questionTagIds, String tagType, String question,String questionExplain) {
        QuestionnaireRequestBean questionnaireRequestBean = BeanFactroy.getBeanInstance(QuestionnaireRequestBean.class);
        questionnaireRequestBean.setScore(score);
        questionnaireRequestBean.setTagType(tagType);
        questionnaireRequestBean.setQuestionTagIds(questionTagIds);
        questionnaireRequestBean.setQuestion(question);
        questionnaireRequestBean.setQuestionExplain(questionExplain);

        // The line id comes from the DefaultlineBean instance that BeanFactroy returns, not from
        // any argument of this method.
        DefaultlineBean defaultlineBean = BeanFactroy.getBeanInstance(DefaultlineBean.class);
        questionnaireRequestBean.setLineId(defaultlineBean.getLineId());
        // There is no handleResult step here: onNext receives the raw BaseResponse and reports
        // success without reading any of its fields.
        addSubscribe(mDataManager.questionnaire(questionnaireRequestBean)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<BaseResponse>(mView, MelvaTecApplication
                            .getInstance().getString
                            (R.string.reviceerror)) {
                                  @Override
                                  public void onNext(BaseResponse baseResponse) {
                                    mView.successQuestionnaire();
                                  }
        }));
    }


}
