/*
 * Fills OnboardingPayFragment's payment fields. injectMembers takes a PaymentManager, a
 * PayOrchestrator and a PayCallbackManager from its three providers and assigns them to
 * paymentManager, payOrchestrator and callbackManager. create is a static factory for this
 * injector. The three static setters each assign one of those fields on a given instance directly,
 * without a provider.
 */
package com.zx.a2_melvatec.ui.onboarding;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.network2.PayOrchestrator;
import app.network2.PaymentManager;

import app.pay.PayCallbackManager;

@DaggerGenerated
@QualifierMetadata
public final class StopRunningLineErrorHandler implements MembersInjector<OnboardingPayFragment> {
   /**
    * get() is called on each provider once per injectMembers call, so the provider's scoping
    * decides whether fragments share instances.
    */
   public final Provider<PaymentManager> paymentCoordinatorProvider;
   public final Provider<PayOrchestrator> memberPayExecutorProvider;
   public final Provider<PayCallbackManager> callPayJsBridgeProvider;

   public StopRunningLineErrorHandler(Provider<PaymentManager> paymentCoordinatorProvider, Provider<PayOrchestrator> memberPayExecutorProvider, Provider<PayCallbackManager> callPayJsBridgeProvider) {
      this.paymentCoordinatorProvider = paymentCoordinatorProvider;
      this.memberPayExecutorProvider = memberPayExecutorProvider;
      this.callPayJsBridgeProvider = callPayJsBridgeProvider;
   }

   public static MembersInjector<OnboardingPayFragment> create(Provider<PaymentManager> paymentCoordinatorProvider, Provider<PayOrchestrator> memberPayExecutorProvider, Provider<PayCallbackManager> callPayJsBridgeProvider) {
      return new StopRunningLineErrorHandler(paymentCoordinatorProvider, memberPayExecutorProvider, callPayJsBridgeProvider);
   }

   @InjectedFieldSignature("com.zx.a2_melvatec.ui.onboarding.ObPaywallFragment.callPayJsBridge")
   public static void setCallPayJsBridge(OnboardingPayFragment instance, PayCallbackManager callPayJsBridge) {
      instance.callbackManager = callPayJsBridge;
   }

   @InjectedFieldSignature("com.zx.a2_melvatec.ui.onboarding.ObPaywallFragment.memberPayExecutor")
   public static void setMemberPayExecutor(OnboardingPayFragment instance, PayOrchestrator memberPayExecutor) {
      instance.payOrchestrator = memberPayExecutor;
   }

   @InjectedFieldSignature("com.zx.a2_melvatec.ui.onboarding.ObPaywallFragment.paymentCoordinator")
   public static void setPaymentCoordinator(OnboardingPayFragment instance, PaymentManager paymentCoordinator) {
      instance.paymentManager = paymentCoordinator;
   }

   @Override
   public void injectMembers(OnboardingPayFragment instance) {
      // Provider results are assigned as returned, with no null check.
      instance.paymentManager = this.paymentCoordinatorProvider.get();
      instance.payOrchestrator = this.memberPayExecutorProvider.get();
      instance.callbackManager = this.callPayJsBridgeProvider.get();
   }
}
