/*
 * Dagger factory that builds a SpeedLinePresenter from a DataManager. create wraps a provider, and
 * get asks that provider for a DataManager on every call, so each get returns a new presenter.
 */
package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConnectPresenterFactory implements Factory<SpeedLinePresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public ConnectPresenterFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static ConnectPresenterFactory create(Provider<DataManager> dataManagerProvider) {
        return new ConnectPresenterFactory(dataManagerProvider);
    }

    /**
     * Static path for callers that already hold a DataManager; it skips the provider entirely.
     */
    public static SpeedLinePresenter newInstance(DataManager dataManager) {
        return new SpeedLinePresenter(dataManager);
    }

    @Override
    public SpeedLinePresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
