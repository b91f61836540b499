package com.zx.a2_melvatec.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The singleton component implements this interface and uses inject() to fill
 * MelvaTecApplication's injected fields.
 */
@OriginatingElement(
    topLevelClass = MelvaTecApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MelvaTecApplication_GeneratedInjector {
  void inject(MelvaTecApplication melvaTecApplication);
}
