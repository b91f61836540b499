/*
 * Hilt entry point installed in the activity component, which supplies the inject implementation
 * that fills PickerCountryActivity's injectable fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PickerCountryActivity.class
)
@GeneratedEntryPoint
public interface PickerCountryActivityMembersInjector {
  /**
   * Takes the activity instance whose fields are to be populated.
   */
  void inject(PickerCountryActivity rootModule);
}
