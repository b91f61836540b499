package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Creates a fresh FaceVerifyPresenter2 on each get() from dataManagerProvider. newInstance builds
 * one from a given DataManager.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class FaceVerifyPresenterFactory2 implements Factory<FaceVerifyPresenter2> {
    public final Provider<DataManager> dataManagerProvider;

    public FaceVerifyPresenterFactory2(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static FaceVerifyPresenterFactory2 create(Provider<DataManager> dm) {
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
