package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import Pc.c_2;
import dagger.internal.h_2;

/**
 * Creates a new QuestionnairePresenter on each get(), using the DataManager current in
 * dataManagerProvider. newInstance builds one directly from a given DataManager.
 */
@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class QuestionnairePresenterFactory implements h_2<QuestionnairePresenter> {
    public final c_2<DataManager> dataManagerProvider;

    public QuestionnairePresenterFactory(c_2<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static QuestionnairePresenterFactory create(c_2<DataManager> dm) {
        return new QuestionnairePresenterFactory(dm);
    }

    public static QuestionnairePresenter newInstance(DataManager dm) {
        return new QuestionnairePresenter(dm);
    }

    @Override
    public QuestionnairePresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
