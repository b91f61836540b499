/*
 * Lets Dagger build LineSelectPresenter: get() asks dataManagerProvider for a DataManager on each
 * call and passes it to a new presenter. create only wraps the provider, and newInstance builds
 * the presenter from a DataManager the caller already has.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class ThirdPresenterFactory implements Factory<LineSelectPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public ThirdPresenterFactory(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static ThirdPresenterFactory create(Provider<DataManager> dm) {
        return new ThirdPresenterFactory(dm);
    }

    public static LineSelectPresenter newInstance(DataManager dm) {
        return new LineSelectPresenter(dm);
    }

    @Override
    public LineSelectPresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
