package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import annotation.Provider;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@e_2
@q_2
@r_2
public final class SingleDataFactory implements h_2<GamePresenter>
{

    public final Provider<DataManager> dataManagerProvider;

    public SingleDataFactory(Provider<DataManager> dataManagerProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public GamePresenter get()
    {

        return new GamePresenter(dataManagerProvider.get());
    }

    public static SingleDataFactory create(Provider<DataManager> dataManagerProvider)
    {

        return new SingleDataFactory(dataManagerProvider);
    }

    public static GamePresenter newInstance(DataManager dataManager)
    {

        return new GamePresenter(dataManager);
    }
}
