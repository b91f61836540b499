/*
 * Binds the application, the HTTP helper, the preference helper and the data manager as singletons
 * in the Hilt singleton component. The two helper methods return the injected implementation under
 * its interface type. provideDataManager builds its DataManager from those interface bindings, so
 * it receives the same single helper instances that other injection points get.
 */
package app.di;

import android.app.Application;

import javax.inject.Singleton;
import dagger.Module;
import dagger.Provides;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;

@Module
@InstallIn(SingletonComponent.class)
public class AppModule {
    @Provides
    @Singleton
    public MelvaTecApplication provideApplication(Application application){
        // The cast throws ClassCastException if the bound Application is not a
        // MelvaTecApplication.
        return (MelvaTecApplication)application;
    }

    @Provides
    @Singleton
    public HttpHelper provideHttpHelper(HttpHelperImpl httpHelper){
        return httpHelper;
    }
    @Provides
    @Singleton
    public PreferenceHelper providePreferenceHelper(PreferenceHelperImpl preferenceHelper){
        return preferenceHelper;
    }
@Provides
@Singleton
    public DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferenceHelper){
        // Runs once per component because of @Singleton, not once per injection.
        return new DataManager(httpHelper, preferenceHelper);
    }
}
