/*
 * Dagger factory for SpeedingPresenter. create wraps a DataManager provider. Each get call takes a
 * DataManager from that provider and builds a new presenter through newInstance, so the factory
 * caches nothing. newInstance can also build a presenter straight from a given DataManager.
 */
package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SpeedingPresenterFactory implements Factory<SpeedingPresenter> {

    public final Provider<DataManager> dataManagerProvider;

    public SpeedingPresenterFactory(Provider<DataManager> provider) {
        this.dataManagerProvider = provider;
    }

    public static SpeedingPresenterFactory create(Provider<DataManager> provider) {
        return new SpeedingPresenterFactory(provider);
    }

    public static SpeedingPresenter newInstance(DataManager dataManager2) {
        return new SpeedingPresenter(dataManager2);
    }

    @Override
    public SpeedingPresenter get() {
        return newInstance(this.dataManagerProvider.get());
    }
}
