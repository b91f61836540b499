/*
 * Registers how EvaluationActivity gets its injector. The abstract binding puts the subcomponent's
 * Builder into the activity map under the EvaluationActivity key. That subcomponent, built with
 * EvaluationActivityModule, then injects the activity's members.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.EvaluationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Module
 * <p>
 *     binds EvaluationActivitySubcomponent，
 *     以activityKey为key存在activityMap中
 * </p>
 */
@Module(subcomponents = AbstractAllActivityModule_ContributesEvaluationActivityInjector.EvaluationActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesEvaluationActivityInjector {

    /**
     * Private so that no instance is ever made; the module is used only through its annotations
     * and abstract binding.
     */
    private AbstractAllActivityModule_ContributesEvaluationActivityInjector() {
        //empty
    }

    //binds EvaluationActivitySubcomponent，并存在activityMap中
    @Binds
    @IntoMap
    @ActivityKey(EvaluationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(EvaluationActivitySubcomponent.Builder builder);

    // 结合EvaluationActivityModule供EvaluationActivity中的对象注入使用
    @Subcomponent(modules = EvaluationActivityModule.class)
    public interface EvaluationActivitySubcomponent extends AndroidInjector<EvaluationActivity> {

        /**
         * The Builder receives the EvaluationActivity instance through AndroidInjector.Builder's
         * seedInstance, and build() then creates the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EvaluationActivity> {

        }
    }
}
