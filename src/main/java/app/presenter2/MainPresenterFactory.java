/*
 * Dagger factory that builds a MainPresenter from a DataManager. create wraps a provider, and get
 * asks that provider for a DataManager on every call, so each get returns a new presenter.
 */
package app.presenter2;

import javax.inject.Provider;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainPresenterFactory implements Factory<MainPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public MainPresenterFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MainPresenterFactory create(Provider<DataManager> dataManagerProvider) {
        return new MainPresenterFactory(dataManagerProvider);
    }

    /**
     * Static path for callers that already hold a DataManager; it skips the provider.
     */
    public static MainPresenter newInstance(DataManager dataManager) {
        return new MainPresenter(dataManager);
    }

    @Override
    public MainPresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
