/*
 * Dagger factory for FaceVerifyPresenter. create and the constructor only store the DataManager
 * provider, and newInstance is the single place here that calls the presenter's constructor; get
 * goes through it.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Creates a fresh FaceVerifyPresenter on each get() from dataManagerProvider. newInstance builds
 * one from a given DataManager.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class FaceVerifyPresenterFactory implements Factory<FaceVerifyPresenter> {
    public final Provider<DataManager> dataManagerProvider;

    public FaceVerifyPresenterFactory(Provider<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static FaceVerifyPresenterFactory create(Provider<DataManager> dm) {
        return new FaceVerifyPresenterFactory(dm);
    }

    public static FaceVerifyPresenter newInstance(DataManager dm) {
        return new FaceVerifyPresenter(dm);
    }

    @Override
    public FaceVerifyPresenter get() {
        // The provider is queried on every get call, not at construction, so the DataManager is
        // resolved each time a presenter is built.
        return newInstance(dataManagerProvider.get());
    }
}
