/*
 * Copies five provider-supplied dependencies into an AgentWebActivity's fields. The presenter goes
 * through the base activity's injector, and four payment-related objects are assigned by the
 * static inject methods. The constructor and create take providers in the same order: presenter,
 * PaymentManager, PayFlowController, PayDialogLauncher, PayCallbackManager. injectMembers pulls
 * one value from each provider per call, in that order. The static methods also let other
 * generated code set a single field without building an injector.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.network2.PayDialogLauncher;
import app.network2.PaymentManager;
import app.pay.PayCallbackManager;
import app.pay.PayFlowController;
import app.contract.MainPresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity_MembersInjector;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AgentWebActivityMembersInjector implements MembersInjector<AgentWebActivity> {
    /**
     * Each provider field matches its target field by type, not by its name; for example,
     * callPayFlowProvider supplies the PayDialogLauncher.
     */
    public final Provider<MainPresenter> basePresenterProvider;
    public final Provider<PayDialogLauncher> callPayFlowProvider;
    public final Provider<PayCallbackManager> callPayJsBridgeProvider;
    public final Provider<PaymentManager> paymentCoordinatorProvider;
    public final Provider<PayFlowController> paymentResultDispatcherProvider;

    /**
     * Callers must pass the arguments in this order, which differs from the order the fields are
     * declared in.
     */
    public AgentWebActivityMembersInjector(Provider<MainPresenter> provider, Provider<PaymentManager> provider2, Provider<PayFlowController> provider3, Provider<PayDialogLauncher> provider4, Provider<PayCallbackManager> provider5) {
        this.basePresenterProvider = provider;
        this.paymentCoordinatorProvider = provider2;
        this.paymentResultDispatcherProvider = provider3;
        this.callPayFlowProvider = provider4;
        this.callPayJsBridgeProvider = provider5;
    }

    /**
     * Same argument order as the constructor; it only wraps the providers and takes no values from
     * them.
     */
    public static MembersInjector<AgentWebActivity> create(Provider<MainPresenter> basePresenterProvider, Provider<PaymentManager> paymentCoordinatorProvider, Provider<PayFlowController> paymentResultDispatcherProvider, Provider<PayDialogLauncher> callPayFlowProvider, Provider<PayCallbackManager> callPayJsBridgeProvider) {
        return new AgentWebActivityMembersInjector(basePresenterProvider, paymentCoordinatorProvider, paymentResultDispatcherProvider, callPayFlowProvider, callPayJsBridgeProvider);
    }

    @Override
    public void injectMembers(AgentWebActivity instance) {
        // The presenter is set first, through the base activity's injector, before the payment
        // fields. Each provider's get() is called once per injectMembers call.
        BaseActivity_MembersInjector.injectPresenter(instance, this.basePresenterProvider.get());
        injectPaymentCoordinator(instance, this.paymentCoordinatorProvider.get());
        injectPaymentResultDispatcher(instance, this.paymentResultDispatcherProvider.get());
        injectCallPayFlow(instance, this.callPayFlowProvider.get());
        injectCallPayJsBridge(instance, this.callPayJsBridgeProvider.get());
    }

    /**
     * Each static method writes one field directly, so the named AgentWebActivity field must stay
     * accessible to this package for the assignment to compile.
     */
    @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.activity.AgentWebActivity.payDialogLauncher")
    public static void injectCallPayFlow(AgentWebActivity instance, PayDialogLauncher callPayFlow) {
        instance.payDialogLauncher = callPayFlow;
    }

    @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.activity.AgentWebActivity.payCallbackManager")
    public static void injectCallPayJsBridge(AgentWebActivity instance, PayCallbackManager callPayJsBridge) {
        instance.payCallbackManager = callPayJsBridge;
    }

    @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.activity.AgentWebActivity.paymentManager")
    public static void injectPaymentCoordinator(AgentWebActivity instance, PaymentManager paymentCoordinator) {
        instance.paymentManager = paymentCoordinator;
    }

    @InjectedFieldSignature("com.zx.a2_melvatec.ui.main.activity.AgentWebActivity.payFlowController")
    public static void injectPaymentResultDispatcher(AgentWebActivity instance, PayFlowController paymentResultDispatcher) {
        instance.payFlowController = paymentResultDispatcher;
    }
}
