/*
 * A Hilt entry point in the fragment component. HiltFragmentBase casts its component to this type
 * and calls the single method to fill an OnboardingPayFragment's injected fields.
 */
package com.zx.a2_melvatec.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OnboardingPayFragment.class)
@GeneratedEntryPoint
public interface FragmentInjector {
   void injectOnboardingPayFragment(OnboardingPayFragment fragment);
}
