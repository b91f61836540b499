package app.di;

import android.app.Application;

import annotation.Injectable;
import binding.Module;
import binding.Provides;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl;
import component.AppComponent;
import install.ModuleAnnotation;

@Module
@ModuleAnnotation(AppComponent.class)
public class AppModule {
    @Provides
    @Injectable
    public MelvaTecApplication provideApplication(Application application){
        // The cast throws ClassCastException if the bound Application is not a
        // MelvaTecApplication.
        return (MelvaTecApplication)application;
    }

    @Provides
    @Injectable
    public HttpHelper provideHttpHelper(HttpHelperImpl httpHelper){
        // This binds the interface to the implementation by returning the same object it receives.
        return httpHelper;
    }
    @Provides
    @Injectable
    public PreferenceHelper providePreferenceHelper(PreferenceHelperImpl preferenceHelper){
        return preferenceHelper;
    }
@Provides
@Injectable
    public DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferenceHelper){
        // Each call builds a new DataManager from whichever helper bindings are provided above.
        return new DataManager(httpHelper, preferenceHelper);
    }
}
