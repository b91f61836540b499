package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which a TaskCenterPagerFragment instance receives its injected members.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TaskCenterPagerFragment.class)
@GeneratedEntryPoint public interface TaskCenterPagerFragmentInjector {
  void injectTaskCenterPagerFragment(TaskCenterPagerFragment instance);
}
