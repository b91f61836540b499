/*
 * Lets Dagger build CompleteMaterialPresenter: create only wraps a DataManager provider, and
 * newInstance calls the @Inject constructor directly, so code that already holds a DataManager can
 * build the presenter without going through a provider. It keeps no state of its own apart from
 * the provider.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new CompleteMaterialPresenter on every get(), using the DataManager that dataManagerProvider
 * returns at that moment.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class LoginPresenterFactory implements Factory<CompleteMaterialPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public LoginPresenterFactory(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static LoginPresenterFactory create(Provider<DataManager> dm) {
        return new LoginPresenterFactory(dm);
    }

    public static CompleteMaterialPresenter newInstance(DataManager dm) {
        return new CompleteMaterialPresenter(dm);
    }

    @Override
    public CompleteMaterialPresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
