package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import Pc.c_2;

@q_2
@r_2
@e_2
public final class SpeedingPresenterFactory implements h_2<SpeedingPresenter> {

    public final c_2<DataManager> dataManagerProvider;

    public SpeedingPresenterFactory(c_2<DataManager> provider) {
        this.dataManagerProvider = provider;
    }

    public static SpeedingPresenterFactory create(c_2<DataManager> provider) {
        return new SpeedingPresenterFactory(provider);
    }

    public static SpeedingPresenter newInstance(DataManager dataManager2) {
        return new SpeedingPresenter(dataManager2);
    }

    /**
     * Each call asks the provider for a DataManager and returns a new SpeedingPresenter. This
     * factory caches no instance.
     */
    @Override
    public SpeedingPresenter get() {
        return newInstance(this.dataManagerProvider.get());
    }
}
