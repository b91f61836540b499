/*
 * Connects a fragment to Hilt. Attaching wraps the host context, then builds the component manager
 * on first use, then injects the fragment exactly once through FragmentInjector. getContext and
 * the layout inflater both hand out the wrapped context, so views and lookups go through it. The
 * injection cast assumes the concrete instance is an OnboardingPayFragment.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends ObStepFragment implements GeneratedComponentManagerHolder {
   /**
    * Created on first attach by ensureContextWrapper and returned by getContext in place of the
    * raw host context.
    */
   public ContextWrapper contextWrapper;
   /**
    * Read from FragmentGetContextFix when the wrapper is created. When true, getContext keeps
    * returning the wrapper even after super.getContext() becomes null.
    */
   public boolean contextInitialized;
   /**
    * Volatile so the double-checked locking in componentManager publishes a fully built manager to
    * other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Both onAttach overloads call injectFragment, and this flag keeps a second call from injecting
    * again.
    */
   public boolean injected = false;

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only when the fragment has no host context and the fix flag was not set.
      // Otherwise the wrapper is created if needed and returned.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the default factory to Hilt's fragment factory, so view models can be created
      // through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked: the unlocked read skips the lock once the manager exists, and the second
      // check inside the lock stops two threads from each building one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The wrapper keeps the first activity it wrapped, so attaching to a different activity
      // fails here rather than leaving a stale context.
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Injects after the wrapper exists, so injected members see the wrapped context.
      this.injectFragment();
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone makes views inflated for this fragment receive the wrapped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public void injectFragment() {
      if (!this.injected) {
         // The flag is set before injecting, so a re-entrant call cannot inject twice.
         this.injected = true;
         ((FragmentInjector) this.generatedComponent()).injectOnboardingPayFragment((OnboardingPayFragment) this);
      }
   }
}
