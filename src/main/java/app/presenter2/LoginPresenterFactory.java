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
public final class LoginPresenterFactory implements h_2<LoginPresenter>
{

    public final Provider<DataManager> dataManagerProvider;

    public LoginPresenterFactory(Provider<DataManager> dataManagerProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
    }


    public static LoginPresenterFactory create(Provider<DataManager> dataManagerProvider)
    {

        return new LoginPresenterFactory(dataManagerProvider);
    }

    public static LoginPresenter newInstance(DataManager dataManager)
    {

        return new LoginPresenter(dataManager);
    }

    @Override
    public LoginPresenter get()
    {

        return new LoginPresenter(dataManagerProvider.get());
    }
}
