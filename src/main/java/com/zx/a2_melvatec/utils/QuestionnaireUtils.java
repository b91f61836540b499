/*
 * Fetches questionnaire tags and submits a filled-in questionnaire through the app's data manager,
 * passing results back to the calling view. Both requests subscribe on an IO thread and deliver on
 * the main thread through RxUtils.rxSchedulerHelper. Failures go to BaseObserver, which gets the
 * reviceerror string. Results reach the view only when it implements EvaluationContract.View;
 * other views get nothing.
 */
package com.zx.a2_melvatec.utils;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.contract.activity.EvaluationContract;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireRequestBean;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;

public class QuestionnaireUtils {


    /**
     * 获取问卷标签
     *
     * @param mView
     */
    public static void questionTags(AbstractView mView) {
        // handleListResult checks the response code, then decrypts the data and parses it with the
        // TypeToken list type, because a plain Class cannot express List<QuestionTagsBean>.
        MelvaTecApplication.getAppComponent().getDataManager()
                .questionTags()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<QuestionTagsBean>>() {
                }.getType()))
                .subscribe(new BaseObserver<List<QuestionTagsBean>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(List<QuestionTagsBean> mOkResponseData) {
                        //判断是否是activity，判断activity是否finish
                        if (mView instanceof Activity && ((Activity) mView).isFinishing()) {
                            return;
                        }
                        if (mView instanceof EvaluationContract.View) {
                            ((EvaluationContract.View) mView).getQuestionTags(mOkResponseData);
                        }
                    }
                });

    }


    /**
     * 提交问卷
     *
     * @param mView
     */
    public static void questionnaire(AbstractView mView, int score, List<Integer> questionTagIds, String tagType, String question, String questionExplain) {
        // The request bean comes from BeanFactroy and is filled from the arguments before it is
        // sent.
        QuestionnaireRequestBean mRequestBean = BeanFactroy.getBeanInstance(QuestionnaireRequestBean.class);
        mRequestBean.setScore(score);
        mRequestBean.setTagType(tagType);
        mRequestBean.setQuestionTagIds(questionTagIds);
        mRequestBean.setQuestion(question);
        mRequestBean.setQuestionExplain(questionExplain);
        // The line id is read from the DefaultlineBean that BeanFactroy returns at the moment of
        // the call.
        mRequestBean.setLineId(BeanFactroy.getBeanInstance(DefaultlineBean.class).getLineId());
        // No result transformer is composed here, so onNext receives the BaseResponse itself.
        // successQuestionnaire is then called without reading its code.
        MelvaTecApplication.getAppComponent().getDataManager()
                .questionnaire(mRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(BaseResponse mOkResponseData) {
                        // Unlike questionTags, this callback does not check whether the activity
                        // is finishing.
                        if (mView instanceof EvaluationContract.View) {
                            ((EvaluationContract.View) mView).successQuestionnaire();
                        }

                    }
                });

    }


}
