/*
 * Lets Dagger build QuestionnairePresenter: get() asks dataManagerProvider for a DataManager on
 * each call and returns a new presenter built with it. create only wraps the provider, and
 * newInstance calls the @Inject constructor for callers that already hold a DataManager.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class QuestionnairePresenterFactory implements Factory<QuestionnairePresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public QuestionnairePresenterFactory(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static QuestionnairePresenterFactory create(Provider<DataManager> dm) {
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
