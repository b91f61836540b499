/*
 * Dagger factory for LoginPresenter, backed by a single DataManager provider.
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
public final class LoginPresenterFactory implements Factory<LoginPresenter>
{

    public final Provider<DataManager> dataManagerProvider;

    public LoginPresenterFactory(Provider<DataManager> dataManagerProvider)
    {

        this.dataManagerProvider = dataManagerProvider;
    }


    /**
     * create only wraps the provider, while newInstance skips it and builds from a DataManager
     * already at hand.
     */
    public static LoginPresenterFactory create(Provider<DataManager> dataManagerProvider)
    {

        return new LoginPresenterFactory(dataManagerProvider);
    }

    public static LoginPresenter newInstance(DataManager dataManager)
    {

        return new LoginPresenter(dataManager);
    }

    /**
     * Each get call resolves the provider again and constructs a new LoginPresenter through its
     * injected constructor.
     */
    @Override
    public LoginPresenter get()
    {

        return new LoginPresenter(dataManagerProvider.get());
    }
}
