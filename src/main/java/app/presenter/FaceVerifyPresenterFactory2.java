package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import Pc.c_2;
import dagger.internal.h_2;

/**
 * Creates a fresh FaceVerifyPresenter2 on each get() from dataManagerProvider. newInstance builds
 * one from a given DataManager.
 */
@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class FaceVerifyPresenterFactory2 implements h_2<FaceVerifyPresenter2> {
    public final c_2<DataManager> dataManagerProvider;

    public FaceVerifyPresenterFactory2(c_2<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static FaceVerifyPresenterFactory2 create(c_2<DataManager> dm) {
        return new FaceVerifyPresenterFactory2(dm);
    }

    public static FaceVerifyPresenter2 newInstance(DataManager dm) {
        return new FaceVerifyPresenter2(dm);
    }

    @Override
    public FaceVerifyPresenter2 get() {
        return newInstance(dataManagerProvider.get());
    }
}
