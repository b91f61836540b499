package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import Pc.c_2;
import dagger.internal.h_2;

/**
 * Builds a new LoginPresenter2 on every get(), using the DataManager that dataManagerProvider
 * returns at that moment.
 */
@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class LoginPresenterFactory implements h_2<LoginPresenter2> {
    public final c_2<DataManager> dataManagerProvider;

    public LoginPresenterFactory(c_2<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static LoginPresenterFactory create(c_2<DataManager> dm) {
        return new LoginPresenterFactory(dm);
    }

    public static LoginPresenter2 newInstance(DataManager dm) {
        return new LoginPresenter2(dm);
    }

    @Override
    public LoginPresenter2 get() {
        return newInstance(dataManagerProvider.get());
    }
}
