/*
 * Declares an empty final class with no declared members.
 */
package com.zx.a2_melvatec.ui.onboarding;

public final class OnboardingPages {}
