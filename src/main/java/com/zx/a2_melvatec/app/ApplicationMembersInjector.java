/*
 * Dagger members injector that fills the dataManager field of MelvaTecApplication. injectMembers
 * pulls one DataManager from the provider on each call and hands it to the static
 * injectDataManager, which writes the field directly.
 */
package com.zx.a2_melvatec.app;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@SuppressWarnings("all")
public final class ApplicationMembersInjector implements dagger.MembersInjector<MelvaTecApplication> {
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public ApplicationMembersInjector(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<MelvaTecApplication> create(javax.inject.Provider<DataManager> dataManagerProvider) {
    return new ApplicationMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MelvaTecApplication instance) {
    // The provider is consulted at injection time, not when this object is built, so the binding's
    // scope decides whether the same DataManager is reused.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.app.MelvaTecApplication.dataManager")
  public static void injectDataManager(MelvaTecApplication instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
