/*
 * Subcomponent that injects a BaseActivity; its builder takes the activity instance before build,
 * and AbstractAllActivityModule attaches it to the parent graph.
 */
package com.zx.a2_melvatec.di.component;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

@Subcomponent(modules = AndroidInjectionModule.class)
public interface BaseActivityComponent extends AndroidInjector<BaseActivity> {

    @Subcomponent.Builder
    abstract class BaseBuilder extends AndroidInjector.Builder<BaseActivity> {
    }

}
