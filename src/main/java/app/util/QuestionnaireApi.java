/*
 * Sends questionnaire requests through DataManager and hands the results to the calling view. Each
 * call wraps its request in PaymentRetryUtils.withRetry and subscribes an ApiErrorObserver that
 * gets the view and a network-error string. Results are delivered only when the view implements
 * QuestionTagView. loadQuestionTags first parses the response into a typed tag list, while both
 * submissions just call onQuestionEmpty on the view when the request succeeds.
 */
package app.util;

import app.analytics.ApiErrorObserver;
import app.network2.PaymentRetryUtils;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.question.GameSpeedQuestionnaireReq;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireRequestBean;

import app.contract.QuestionTagContract.QuestionTagView;

import java.util.List;

import view.BaseView;

public class QuestionnaireApi {

    public static void loadQuestionTags(BaseView view) {
        // The TypeToken keeps the generic List<QuestionTagsBean> type, which a class literal would
        // lose to erasure, so ResponseParser can build the typed list.
        PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().questionTags())
                .flatMap(data -> ResponseParser.toObservableFromType(
                        new TypeToken<List<QuestionTagsBean>>() {}.getType(),
                        data))
                .subscribe(new ApiErrorObserver<List<QuestionTagsBean>>(view,
                        MelvaTecApplication.instance.getString(R.string.common_net_error)) {
                    @Override
                    public void onNext(List<QuestionTagsBean> tags) {
                        // Results that arrive after the Activity has started finishing are
                        // dropped, so no UI on a closing screen is touched.
                        if (view instanceof Activity && ((Activity) view).isFinishing()) return;
                        if (view instanceof QuestionTagView) {
                            ((QuestionTagView) view).showQuestionTags(tags);
                        }
                    }
                });
    }

    public static void submitQuestionnaire(BaseView view, int score, List<Integer> tagIds,
                            String tagType, String question, String questionExplain) {
        // The request bean is the single shared instance in ServiceLocator, so each call
        // overwrites these fields, and any field not set here keeps its value from earlier calls.
        QuestionnaireRequestBean questionnaireRequestBean =
                ServiceLocator.resolve(QuestionnaireRequestBean.class);
        questionnaireRequestBean.setScore(score);
        questionnaireRequestBean.setTagType(tagType);
        questionnaireRequestBean.setQuestionTagIds(tagIds);
        questionnaireRequestBean.setQuestion(question);
        questionnaireRequestBean.setQuestionExplain(questionExplain);

        // If no DefaultlineBean is registered, a new one is created, and whatever id it reports is
        // sent.
        DefaultlineBean defaultlineBean =
                ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        int lineId = defaultlineBean.getLineId();
        questionnaireRequestBean.setLineId(lineId);

        PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().questionnaire(questionnaireRequestBean))
                .subscribe(new ApiErrorObserver<BaseResponse>(view,
                        MelvaTecApplication.instance.getString(R.string.common_net_error)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Unlike loadQuestionTags, this does not check whether an Activity view is
                        // finishing.
                        if (view instanceof QuestionTagView) {
                            ((QuestionTagView) view).onQuestionEmpty();
                        }
                    }
                });
    }


    /**
     * The request is sent exactly as passed in, and success is handled as in submitQuestionnaire.
     */
    public static void submitSpeedQuestionnaire(BaseView view, GameSpeedQuestionnaireReq request) {
        PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().speedQuestionnaire(request))
                .subscribe(new ApiErrorObserver<BaseResponse>(view,
                        MelvaTecApplication.instance.getString(R.string.common_net_error)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view instanceof QuestionTagView) {
                            ((QuestionTagView) view).onQuestionEmpty();
                        }
                    }
                });
    }
}
