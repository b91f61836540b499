/*
 * Root Dagger graph for the app, singleton-scoped and built from the Android injection modules
 * plus AppModuel and HttpModule.
 */
package com.zx.a2_melvatec.di.component;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.di.module.AppModuel;
import com.zx.a2_melvatec.di.module.HttpModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AndroidInjectionModule.class,
                AndroidSupportInjectionModule.class,
                AppModuel.class,
                HttpModule.class
        }
)

//所有注册的module都要在AppComponent中注册，也就是说AppComponent可知晓所有依赖注入的内容和关系图。
// 使用了@Component注解的是服务的使用方。
public interface AppComponent {

    /**
     * 必须对外提供一个方法，将QuickFoxApplication注入其中，
     * 这样application就可以使用Dagger2提供的所有依赖关系，以及自身的扩展都是可以的
     *
     * @param application
     */
    void inject(MelvaTecApplication application);

    /**
     * 返回到外面一个上下文过去
     * @return
     */
    MelvaTecApplication getContext();

    // Exposes the DataManager binding, so code that holds the component can read it without field
    // injection.
    DataManager getDataManager();
}
