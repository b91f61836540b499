/*
 * Dagger factory for CompletePresenter. get() and provideInstance fetch a DataManager from the
 * provider and build a new presenter on each call. create wraps a provider in a factory, and
 * newCompletePresenter takes a DataManager directly without any provider.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

    public final class CompletePresenter_Factory implements Factory<CompletePresenter> {
        private final Provider<DataManager> dataManagerProvider;

        public CompletePresenter_Factory(Provider<DataManager> dataManagerProvider) {
            this.dataManagerProvider = dataManagerProvider;
        }

        @Override
        public CompletePresenter get() {
            return provideInstance(dataManagerProvider);
        }

        public static CompletePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
            // A fresh presenter is built each time; the factory itself keeps no instance between
            // calls.
            return new CompletePresenter(dataManagerProvider.get());
        }

        public static CompletePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
            return new CompletePresenter_Factory(dataManagerProvider);
        }

        public static CompletePresenter newCompletePresenter(DataManager dataManager) {
            return new CompletePresenter(dataManager);
        }
    }
