package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import annotation.Provider;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import repository.PaymentEventHandler;

@e_2
@q_2
@r_2
public final class DataPresenterFactory implements h_2<PaymentPresenter>
{

    public final Provider<DataManager> dataManagerProvider;
    public final Provider<PaymentEventHandler> repositoryProvider;

    public DataPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<PaymentEventHandler> repositoryProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PaymentPresenter get()
    {

        return new PaymentPresenter(dataManagerProvider.get(), repositoryProvider.get());
    }

    public static DataPresenterFactory create(Provider<DataManager> dataManagerProvider, Provider<PaymentEventHandler> repositoryProvider)
    {

        return new DataPresenterFactory(dataManagerProvider, repositoryProvider);
    }

    public static PaymentPresenter newInstance(DataManager dataManager, PaymentEventHandler repository)
    {

        return new PaymentPresenter(dataManager, repository);
    }
}
