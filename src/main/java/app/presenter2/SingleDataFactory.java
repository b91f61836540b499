/*
 * Dagger factory for GamePresenter, built from a single DataManager provider.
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
public final class SingleDataFactory implements Factory<GamePresenter>
{

    public final Provider<DataManager> dataManagerProvider;

    public SingleDataFactory(Provider<DataManager> dataManagerProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Returns a new GamePresenter on every call, querying the provider each time.
     */
    @Override
    public GamePresenter get()
    {

        return new GamePresenter(dataManagerProvider.get());
    }

    /**
     * create keeps the provider for later get calls, while newInstance builds at once from a given
     * DataManager.
     */
    public static SingleDataFactory create(Provider<DataManager> dataManagerProvider)
    {

        return new SingleDataFactory(dataManagerProvider);
    }

    public static GamePresenter newInstance(DataManager dataManager)
    {

        return new GamePresenter(dataManager);
    }
}
