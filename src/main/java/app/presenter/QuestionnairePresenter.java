/*
 * Sends questionnaire answers and loads the list of question tags. submitAnswer fills a
 * QuestionnaireRequestBean, adds the line id taken from the located DefaultlineBean, and calls
 * onQuestionEmpty on the view once the server accepts it. questionTags parses the response into a
 * typed list for showQuestionTags. Both calls wrap the request in PaymentRetryUtils.withRetry,
 * subscribe an ApiErrorObserver and register it with addDisposable, so attachView must already
 * have set the view.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireRequestBean;

import java.lang.reflect.Type;
import java.util.List;

import app.analytics.ApiErrorObserver;
import app.contract.QuestionTagContract;
import app.network2.PaymentRetryUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import base.BasePresenter2;
import javax.inject.Inject;

import io.reactivex.Observable;

public class QuestionnairePresenter extends BasePresenter2<QuestionTagContract.QuestionTagView>
        implements QuestionTagContract.QuestionTagPresenter {
    public DataManager dataManager;

    @Inject
    public QuestionnairePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void submitAnswer(int score, List<Integer> questionTagIds, String tagType, String question, String questionExplain) {
        QuestionnaireRequestBean questionnaireRequestBean = ServiceLocator.resolve(QuestionnaireRequestBean.class);
        questionnaireRequestBean.setScore(score);
        questionnaireRequestBean.setTagType(tagType);
        questionnaireRequestBean.setQuestionTagIds(questionTagIds);
        questionnaireRequestBean.setQuestion(question);
        questionnaireRequestBean.setQuestionExplain(questionExplain);
        // The line id comes from the DefaultlineBean that ServiceLocator resolves or creates, so
        // the caller does not pass it.
        DefaultlineBean defaultLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        questionnaireRequestBean.setLineId(defaultLine.getLineId());
        Observable<BaseResponse> observable = dataManager.questionnaire(questionnaireRequestBean);
        // The variable is reassigned so that the retrying observable, not the raw call, is
        // subscribed below.
        observable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> observer = new ApiErrorObserver<BaseResponse>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // The response body is not read; any successful reply leads to the same view call.
                QuestionnairePresenter.this.view.onQuestionEmpty();
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void questionTags() {
        Observable observable = dataManager.questionTags();
        observable = PaymentRetryUtils.withRetry(observable);
        // The anonymous TypeToken subclass keeps the full List<QuestionTagsBean> type, which
        // erasure would otherwise drop, so ResponseParser can build typed elements.
        Type collectionType = new TypeToken<List<QuestionTagsBean>>() {
        }.getType();
        Observable<List<QuestionTagsBean>> ob =
                observable.flatMap(respBody -> ResponseParser.<List<QuestionTagsBean>>toObservableFromType(collectionType, respBody));

        ApiErrorObserver<List<QuestionTagsBean>> observer = new ApiErrorObserver<List<QuestionTagsBean>>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(List<QuestionTagsBean> questionTagsBeens) {
                QuestionnairePresenter.this.view.showQuestionTags(questionTagsBeens);
            }
        };
        ob.subscribe(observer);
        addDisposable(observer);
    }
}
