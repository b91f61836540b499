/*
 * Hilt entry point in the activity component. Hilt_OnboardingActivity casts its generated
 * component to this interface to inject OnboardingActivity fields once.
 */
package com.zx.a2_melvatec.ui.onboarding;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 注入入口接口
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = OnboardingActivity.class)
@GeneratedEntryPoint
public interface OnboardingActivityComponent {
    void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
