package com.zx.a2_melvatec.app;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.q_2;

@dagger.internal.e_2
@q_2
@SuppressWarnings("all")
public final class ApplicationMembersInjector implements Ob.f_2<MelvaTecApplication> {
  public final Pc.c_2<DataManager> dataManagerProvider;

  public ApplicationMembersInjector(Pc.c_2<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static Ob.f_2<MelvaTecApplication> create(Pc.c_2<DataManager> dataManagerProvider) {
    return new ApplicationMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MelvaTecApplication instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.app.MelvaTecApplication.dataManager")
  public static void injectDataManager(MelvaTecApplication instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
