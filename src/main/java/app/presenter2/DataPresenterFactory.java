/*
 * Dagger factory that builds a PaymentPresenter from a DataManager and a PaymentEventHandler.
 */
package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import events.PaymentEventHandler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataPresenterFactory implements Factory<PaymentPresenter>
{

    public final Provider<DataManager> dataManagerProvider;
    public final Provider<PaymentEventHandler> repositoryProvider;

    public DataPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<PaymentEventHandler> repositoryProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call pulls fresh values from both providers and returns a new presenter; nothing is
     * cached here.
     */
    @Override
    public PaymentPresenter get()
    {

        return new PaymentPresenter(dataManagerProvider.get(), repositoryProvider.get());
    }

    /**
     * create only stores the providers, and no presenter is built until get is called.
     */
    public static DataPresenterFactory create(Provider<DataManager> dataManagerProvider, Provider<PaymentEventHandler> repositoryProvider)
    {

        return new DataPresenterFactory(dataManagerProvider, repositoryProvider);
    }

    /**
     * newInstance skips the providers and builds the presenter directly from the given
     * dependencies.
     */
    public static PaymentPresenter newInstance(DataManager dataManager, PaymentEventHandler repository)
    {

        return new PaymentPresenter(dataManager, repository);
    }
}
