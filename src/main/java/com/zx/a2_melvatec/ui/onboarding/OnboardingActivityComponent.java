package com.zx.a2_melvatec.ui.onboarding;

import components.ActivityComponent;

import hilt.ModuleAnnotation;

import codegen.GenerateInjectorAnnotation;

import hiltinternal.GeneratedMarker;

/**
 * 注入入口接口
 */
@ModuleAnnotation(ActivityComponent.class)
@GenerateInjectorAnnotation(topLevelClass = OnboardingActivity.class)
@GeneratedMarker
public interface OnboardingActivityComponent {
    /**
     * Called from injectActivity, which guards it so each activity instance is injected once.
     */
    void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
