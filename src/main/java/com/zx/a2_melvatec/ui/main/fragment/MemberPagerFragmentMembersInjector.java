/*
 * Fills a MemberPagerFragment's injected fields from five providers held since construction. One
 * provider supplies the presenter, which goes through the shared base-fragment injector. The other
 * four supply payment collaborators that are written straight into fragment fields. Each
 * injectMembers call asks every provider once, and the fragment keeps whatever that call returned.
 * The static per-field methods can also be called on their own, without an injector instance.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import javax.inject.Provider;

import app.presenter2.PaymentPresenter;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import app.network2.PaymentManager;
import app.network2.PayOrchestrator;

import app.pay.PayFlowController;
import app.pay.PayCallbackManager;

@DaggerGenerated
@QualifierMetadata
public final class MemberPagerFragmentMembersInjector implements MembersInjector<MemberPagerFragment> {
  /**
   * Its value ends up in the base fragment's presenter field, not in a field declared on
   * MemberPagerFragment.
   */
  public final Provider<PaymentPresenter> baseInjectorProvider;

  public final Provider<PaymentManager> paymentCoordinatorProvider;

  public final Provider<PayFlowController> paymentResultDispatcherProvider;

  public final Provider<PayOrchestrator> memberPayExecutorProvider;

  public final Provider<PayCallbackManager> callPayJsBridgeProvider;

  public MemberPagerFragmentMembersInjector(
      Provider<PaymentPresenter> baseInjectorProvider,
      Provider<PaymentManager> paymentCoordinatorProvider,
      Provider<PayFlowController> paymentResultDispatcherProvider,
      Provider<PayOrchestrator> memberPayExecutorProvider,
      Provider<PayCallbackManager> callPayJsBridgeProvider) {
    this.baseInjectorProvider = baseInjectorProvider;
    this.paymentCoordinatorProvider = paymentCoordinatorProvider;
    this.paymentResultDispatcherProvider = paymentResultDispatcherProvider;
    this.memberPayExecutorProvider = memberPayExecutorProvider;
    this.callPayJsBridgeProvider = callPayJsBridgeProvider;
  }

  public static MembersInjector<MemberPagerFragment> create(
      Provider<PaymentPresenter> baseInjectorProvider,
      Provider<PaymentManager> paymentCoordinatorProvider,
      Provider<PayFlowController> paymentResultDispatcherProvider,
      Provider<PayOrchestrator> memberPayExecutorProvider,
      Provider<PayCallbackManager> callPayJsBridgeProvider) {
    // Builds an injector from the five providers, in the order the constructor takes them.
    return new MemberPagerFragmentMembersInjector(baseInjectorProvider, paymentCoordinatorProvider, paymentResultDispatcherProvider, memberPayExecutorProvider, callPayJsBridgeProvider);
  }

  @Override
  public void injectMembers(MemberPagerFragment instance) {
    // The presenter is set first; the four payment fields follow, each from its own get() call.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, baseInjectorProvider.get());
    injectPaymentCoordinator(instance, paymentCoordinatorProvider.get());
    injectPaymentResultDispatcher(instance, paymentResultDispatcherProvider.get());
    injectMemberPayExecutor(instance, memberPayExecutorProvider.get());
    // If any provider throws, the assignments after it do not run, and those fields stay unset.
    injectCallPayJsBridge(instance, callPayJsBridgeProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment.paymentCoordinator")
  public static void injectPaymentCoordinator(MemberPagerFragment instance,
      PaymentManager paymentCoordinator) {
    // The PaymentManager is stored in the fragment's paymentPresenter field.
    instance.paymentPresenter = paymentCoordinator;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment.paymentResultDispatcher")
  public static void injectPaymentResultDispatcher(MemberPagerFragment instance,
      PayFlowController paymentResultDispatcher) {
    // The PayFlowController is stored in aliPayHelper.
    instance.aliPayHelper = paymentResultDispatcher;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment.memberPayExecutor")
  public static void injectMemberPayExecutor(MemberPagerFragment instance,
      PayOrchestrator memberPayExecutor) {
    // The PayOrchestrator is stored in payManager.
    instance.payManager = memberPayExecutor;
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment.callPayJsBridge")
  public static void injectCallPayJsBridge(MemberPagerFragment instance,
      PayCallbackManager callPayJsBridge) {
    // The PayCallbackManager is stored in billingClientHelper.
    instance.billingClientHelper = callPayJsBridge;
  }
}
