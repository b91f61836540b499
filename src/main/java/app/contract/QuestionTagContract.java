/*
 * The presenter loads question tags and submits answers, and the view shows a List of
 * QuestionTagsBean or gets onQuestionEmpty.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import view.BaseView;

import java.util.List;

public interface QuestionTagContract {

    interface QuestionTagView extends BaseView {

        void showQuestionTags(List<QuestionTagsBean> qList);

        void onQuestionEmpty();
    }

    interface QuestionTagPresenter extends BasePresenter<QuestionTagView> {

        /**
         * ids is a List of boxed Integer, so it can hold null elements.
         */
        void submitAnswer(int type, List<Integer> ids, String ts, String enc, String version);

        void questionTags();
    }
}
