package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for OnboardingActivity. The constructor registers a listener so that injection runs
 * when the activity's context becomes available. A single ActivityComponentManager is built lazily
 * and shared. generatedComponent goes through it, and injectActivity casts the component to
 * OnboardingActivityComponent to inject the subclass once. The default ViewModel factory is
 * wrapped so Hilt can supply ViewModels.
 */
abstract class Hilt_OnboardingActivity<T extends BasePresenter> extends BaseActivity<T> implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock =
            new Object();

    public boolean injected = false;

    public Hilt_OnboardingActivity() {
        registerContextListener();
    }

    /**
     * Registered from the constructor, so the listener is in place before the context-available
     * callback fires.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Volatile read first, then a recheck under componentManagerLock, so only one manager is
        // ever stored.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // injected is set first, so repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((OnboardingActivityComponent) generatedComponent()).injectOnboardingActivity(
                    (OnboardingActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
