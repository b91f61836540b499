package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import Pc.c_2;
import dagger.internal.h_2;

/**
 * Creates a new GameLibraryPresenter on every get(). newInstance builds one from a given
 * DataManager without the provider.
 */
@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class GameLibraryPresenterFactory implements h_2<GameLibraryPresenter> {
    public final c_2<DataManager> dataManagerProvider;

    public GameLibraryPresenterFactory(c_2<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static GameLibraryPresenterFactory create(c_2<DataManager> dm) {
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
