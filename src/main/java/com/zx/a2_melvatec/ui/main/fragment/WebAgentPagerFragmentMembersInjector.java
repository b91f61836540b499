/*
 * Fills a WebAgentPagerFragment's injected fields from five providers fixed at construction. One
 * provider gives the presenter, which passes through the shared base-fragment injector. The other
 * four provide payment helpers assigned directly to fragment fields. Each injectMembers call
 * invokes every provider's get() once, so the fragment keeps exactly those instances. Tests or
 * other injectors can call the static per-field methods on their own.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import javax.inject.Provider;

import com.zx.a2_melvatec.app.presenter.MainPresenterImpl;
import app.network2.PaymentManager;
import app.network2.PayDialogLauncher;

import app.pay.PayFlowController;
import app.pay.PayCallbackManager;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@QualifierMetadata
public final class WebAgentPagerFragmentMembersInjector implements MembersInjector<WebAgentPagerFragment> {
  /**
   * Its value goes to the base fragment's presenter field, not to a field declared on
   * WebAgentPagerFragment.
   */
  public final Provider<MainPresenterImpl> baseInjectorProvider;

  public final Provider<PaymentManager> paymentCoordinatorProvider;

  public final Provider<PayFlowController> paymentResultDispatcherProvider;

  public final Provider<PayDialogLauncher> payFlowProvider;

  public final Provider<PayCallbackManager> callPayJsBridgeProvider;

  public WebAgentPagerFragmentMembersInjector(
      Provider<MainPresenterImpl> baseInjectorProvider,
      Provider<PaymentManager> paymentCoordinatorProvider,
      Provider<PayFlowController> paymentResultDispatcherProvider,
      Provider<PayDialogLauncher> payFlowProvider,
      Provider<PayCallbackManager> callPayJsBridgeProvider) {
    this.baseInjectorProvider = baseInjectorProvider;
    this.paymentCoordinatorProvider = paymentCoordinatorProvider;
    this.paymentResultDispatcherProvider = paymentResultDispatcherProvider;
    this.payFlowProvider = payFlowProvider;
    this.callPayJsBridgeProvider = callPayJsBridgeProvider;
  }

  public static MembersInjector<WebAgentPagerFragment> create(
      Provider<MainPresenterImpl> baseInjectorProvider,
      Provider<PaymentManager> paymentCoordinatorProvider,
      Provider<PayFlowController> paymentResultDispatcherProvider,
      Provider<PayDialogLauncher> payFlowProvider,
      Provider<PayCallbackManager> callPayJsBridgeProvider) {
    // Builds an injector from the five providers, in the order the constructor takes them.
    return new WebAgentPagerFragmentMembersInjector(baseInjectorProvider, paymentCoordinatorProvider, paymentResultDispatcherProvider, payFlowProvider, callPayJsBridgeProvider);
  }

  @Override
  public void injectMembers(WebAgentPagerFragment instance) {
    // The presenter is injected before the payment fields. If a provider throws, the fields after
    // it stay unassigned.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, baseInjectorProvider.get());
    injectPaymentCoordinator(instance, paymentCoordinatorProvider.get());
    injectPaymentResultDispatcher(instance, paymentResultDispatcherProvider.get());
    injectPayFlow(instance, payFlowProvider.get());
    injectCallPayJsBridge(instance, callPayJsBridgeProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment.paymentManager")
  public static void injectPaymentCoordinator(WebAgentPagerFragment instance,
      PaymentManager paymentCoordinator) {
    // The PaymentManager is stored in paymentManager.
    instance.paymentManager = paymentCoordinator;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment.payFlowController")
  public static void injectPaymentResultDispatcher(WebAgentPagerFragment instance,
      PayFlowController paymentResultDispatcher) {
    // The PayFlowController is stored in payFlowController.
    instance.payFlowController = paymentResultDispatcher;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment.payDialogLauncher")
  public static void injectPayFlow(WebAgentPagerFragment instance, PayDialogLauncher payFlow) {
    // The PayDialogLauncher is stored in payDialogLauncher.
    instance.payDialogLauncher = payFlow;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment.payCallbackManager")
  public static void injectCallPayJsBridge(WebAgentPagerFragment instance,
      PayCallbackManager callPayJsBridge) {
    // The PayCallbackManager is stored in payCallbackManager.
    instance.payCallbackManager = callPayJsBridge;
  }
}
