/*
 * Dagger factory that builds a LinePresenter from a DataManager. create wraps a provider, and get
 * asks that provider for a DataManager on every call, so each get returns a new presenter.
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
public final class LinePresenterFactory implements Factory<LinePresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public LinePresenterFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static LinePresenterFactory create(Provider<DataManager> dataManagerProvider) {
        return new LinePresenterFactory(dataManagerProvider);
    }

    /**
     * Static path for callers that already hold a DataManager; it skips the provider.
     */
    public static LinePresenter newInstance(DataManager dataManager) {
        return new LinePresenter(dataManager);
    }

    @Override
    public LinePresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
