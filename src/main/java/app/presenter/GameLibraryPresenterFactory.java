/*
 * Lets Dagger build GameLibraryPresenter: create wraps a DataManager provider, and get() asks that
 * provider for a DataManager on each call and builds a new presenter with it. newInstance calls
 * the @Inject constructor directly for callers that already hold a DataManager.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class GameLibraryPresenterFactory implements Factory<GameLibraryPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public GameLibraryPresenterFactory(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static GameLibraryPresenterFactory create(Provider<DataManager> dm) {
        return new GameLibraryPresenterFactory(dm);
    }

    public static GameLibraryPresenter newInstance(DataManager dm) {
        return new GameLibraryPresenter(dm);
    }

    @Override
    public GameLibraryPresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
