/*
 * Builds and hands out the app's object graph for Hilt. A root component creates the HTTP stack,
 * preferences, DataManager and payment objects once each, on first use. A tree of child components
 * (retained, activity, fragment, view, view-model and service) passes those shared objects into
 * Android classes. Each child keeps references to its parents and reads shared objects through the
 * root's lazy, caching providers. Activity and fragment injectors put a newly built presenter,
 * constructed with the shared DataManager, into each screen, and payment screens also get the
 * shared payment objects. The root must be built first, because every child builder takes it as a
 * constructor argument.
 */
package com.zx.a2_melvatec.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zx.a2_melvatec.base.activity.BaseActivity_MembersInjector;
import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;
import com.zx.a2_melvatec.core.http.HttpHelperImpl_Factory;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl_Factory;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity;
import com.zx.a2_melvatec.ui.main.activity.ApplyGameActivity;
import com.zx.a2_melvatec.ui.main.activity.BindActivity;
import com.zx.a2_melvatec.ui.main.activity.BindChangeVerificationActivity;
import com.zx.a2_melvatec.ui.main.activity.BindMailOrPhoneActivity;
import com.zx.a2_melvatec.ui.main.activity.ChangePwdActivity;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;
import com.zx.a2_melvatec.ui.main.activity.CompleteMaterialActivity;
import com.zx.a2_melvatec.ui.main.activity.EvaluationActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.FuliPagerAcitivity;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.IpDetectionActivity;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MailResetActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.MinGameAgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MyCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.NewPersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivity;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;
import com.zx.a2_melvatec.ui.main.activity.PosterActivity;
import com.zx.a2_melvatec.ui.main.activity.RedemptionCodeActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanLoginActivity;
import com.zx.a2_melvatec.ui.main.activity.SetPasswordActivity;
import com.zx.a2_melvatec.ui.main.activity.SettingActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectShareActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.activity.SpeedSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivity;
import com.zx.a2_melvatec.ui.main.activity.UploadLogActivity;
import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity;
import com.zx.a2_melvatec.ui.main.activity.VerifyMessageActivity;
import com.zx.a2_melvatec.ui.main.fragment.BindMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.BindPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.FuliPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.GameLibraryFragment;
import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.MallPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragmentMembersInjector;
import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragment;
import com.zx.a2_melvatec.ui.main.fragment.TaskCenterPagerFragment;
import com.zx.a2_melvatec.presenter.fragment.TaskCenterPresenter;
import presenter.WebPagePresenter;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment2;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragmentMembersInjector;
import com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarListFragment;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;
import com.zx.a2_melvatec.ui.onboarding.OnboardingPayFragment;
import com.zx.a2_melvatec.ui.onboarding.StopRunningLineErrorHandler;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import pay.wechat.AliPayChannel;
import pay.wechat.GooglePayChannel;
import pay.wechat.PayPalChannel;
import pay.wechat.PaymentChannelRegistry;
import pay.wechat.WeChatPayHandler;

import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AppModule;
import app.di.DataManagerFactory;
import di.GeeksApisFactory;
import app.di.HttpHelperFactory;
import di.HttpModule;
import di.OkHttpBuilderFactory;
import di.OkHttpClientFactory;
import di.PaymentModule;
import app.di.PreferenceHelperFactory;
import di.RetrofitBuilderFactory;
import di.RetrofitFactory;
import app.di.ServiceProvidesFactory;

import events.PaymentEventHandler;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import okhttp3.OkHttpClient;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;

import paydata.PayDataSource;

import app.network2.PayDialogLauncher;
import app.network2.PayOrchestrator;
import app.network2.PaymentManager;

import app.presenter.AccountPresenter;
import app.presenter.AppListUpdatePresenter;
import app.presenter.CalendarLivingPresenter;
import app.presenter.ChangePasswordPresenter;
import app.presenter.AppLibraryPresenter;
import app.presenter.FaceVerifyPresenter;
import app.presenter.FileUploadPresenter;
import app.presenter.GameLibraryPresenter;
import app.presenter.LinePresenter;
import app.presenter.IpDetectionPresenter;
import app.presenter.LineSelectPresenter;
import app.presenter.LoginPresenter;
import app.presenter.CompleteMaterialPresenter;
import app.presenter.MainPresenter;
import app.presenter.MiniGameCheckInPresenter;
import app.presenter.NicknamePresenter;
import app.presenter.OnboardingPresenter;
import app.presenter.PasswordPresenter;
import app.presenter.SettingsPresenter;
import app.presenter.PosterPresenter;
import app.presenter.QuestionnairePresenter;
import app.presenter.RedemptionCodePresenter;
import app.presenter.JumpPresenter;
import app.presenter.ScanLoginPresenter;
import app.presenter.SetPasswordPresenter;
import app.presenter.WallpaperPresenter2;
import app.presenter.SpeedEffectPresenter;
import app.presenter.SpeedEffectSharePresenter;
import app.presenter.ThirdLoginPresenter;
import app.presenter.ThirdPartyBindPresenter;
import app.presenter.ThirdPartyVerCodePresenter;
import app.presenter.ViewAttachPresenter;
import com.zx.a2_melvatec.app.presenter.MainPresenterImpl;

import retrofit2.Retrofit;

/**
 * Holds only static entry points and nested component classes, and is never instantiated because
 * its constructor is private. The nested components form a tree rooted at SingletonCImpl.
 * ActivityRetainedCImpl and ServiceCImpl hang off the root, and ActivityCImpl hangs off a retained
 * component. FragmentCImpl and ViewCImpl hang off an activity, ViewWithFragmentCImpl off a
 * fragment, and ViewModelCImpl off a retained component. Each child stores the same root
 * reference, so all of them see one set of singletons.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Use this instead of create() when a specific AppModule, HttpModule or PaymentModule instance
  // must be supplied. Any module left unset is filled with a default in build().
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Same as builder().build() with nothing set, so all three modules come from their no-argument
  // constructors.
  public static ApplicationComponents.ApplicationComponent create() {
    return new AppComponentBuilder().build();
  }

  // Collects optional module instances before build(). Calling a setter again replaces the earlier
  // value. The three fields are public, so they can also be assigned directly, which skips the
  // setters' null checks; build() treats a null field the same as one never set.
  public static final class AppComponentBuilder {
    public AppModule appModule;

    public HttpModule httpModule;

    public PaymentModule paymentModule;

    private AppComponentBuilder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public AppComponentBuilder setApplicationContextModule(ApplicationContextModule applicationContextModule) {
      // Only the null check runs and the argument is not stored, so null fails with
      // NullPointerException while a real instance has no effect on the graph.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public AppComponentBuilder setHiltWrapperModule(HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      // As with the context module, null is rejected, but the instance is kept nowhere in this
      // component.
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    public AppComponentBuilder setAppModule(AppModule appModuel) {
      // Null is rejected here, so a caller cannot reset to the default by passing null. Leaving
      // the setter uncalled lets build() create a new AppModule instead.
      this.appModule = Preconditions.checkNotNull(appModuel);
      return this;
    }

    public AppComponentBuilder setHttpModule(HttpModule httpModule) {
      // Same contract as setAppModule. The HttpModule given here is the one every network case in
      // the root's switch receives.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public AppComponentBuilder setPaymentModule(PaymentModule paymentModule) {
      // Same contract. The PaymentModule given here is used only to assemble
      // PaymentChannelRegistry.
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /**
     * Replaces each unset module with a default, then constructs the root. Each build() returns a
     * new SingletonCImpl with its own caches, so two calls give two independent graphs, each with
     * its own DataManager and payment objects. The defaulted modules are written back into the
     * builder, so a second build() passes the same module objects again.
     */
    public ApplicationComponents.ApplicationComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      return new SingletonCImpl(appModule, httpModule, paymentModule);
    }
  }

  // Root component for the application's lifetime. Each binding it owns sits in a
  // DoubleCheck-wrapped provider, so the object is created on its first get() and the same
  // instance is returned afterwards for this component. Child components reach these through their
  // singletonCImpl reference and never hold their own copies.
  public static final class SingletonCImpl extends ApplicationComponents.ApplicationComponent {
    /**
     * The module instances are kept so that switch cases can pass them as the first argument to
     * the module provide factories.
     */
    public final AppModule appModule;

    public final HttpModule httpModule;

    public final PaymentModule paymentModule;

    /**
     * Self-reference handed to SwitchingProvider and to child builders. Field initializers run
     * before the constructor body, so initialize() already sees this set.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields are not final and stay null until initialize() runs from the constructor. A
     * get() issued before that would throw NullPointerException.
     */
    public Provider<Retrofit.Builder> retrofitBuilderProvider;

    public Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<GeeksApis> geeksApisProvider;

    public Provider<HttpHelper> httpHelperProvider;

    public Provider<PreferenceHelper> preferenceHelperProvider;

    public Provider<DataManager> dataManagerProvider;

    /**
     * Several payment providers are shared inside the graph. For example, payDataSourceProvider
     * feeds both PayFlowController (id 8) and PaymentManager (id 11), so both hold the same
     * PayDataSource. PayCallbackManager likewise reaches PayFlowController, PayDialogLauncher and
     * several screens as one instance.
     */
    public Provider<PayDataSource> payDataSourceProvider;

    public Provider<PayCallbackManager> payCallbackManagerProvider;

    public Provider<PayFlowController> payFlowControllerProvider;

    public Provider<PaymentEventHandler> paymentEventHandlerProvider;

    public Provider<PaymentManager> paymentManagerProvider;

    public Provider<PaymentChannelRegistry> paymentChannelRegistryProvider;

    public Provider<AliPayChannel> aliPayChannelProvider;

    public Provider<WeChatPayHandler> weChatPayHandlerProvider;

    public Provider<PayPalChannel> payPalChannelProvider;

    public Provider<GooglePayChannel> googlePayChannelProvider;

    public Provider<PayOrchestrator> payOrchestratorProvider;

    public Provider<PayDialogLauncher> payDialogLauncherProvider;

    public SingletonCImpl(AppModule appModuleParam, HttpModule httpModuleParam,
        PaymentModule paymentModuleParam) {

      // The modules are stored before initialize() because switch cases read
      // singletonCImpl.appModule, httpModule and paymentModule at get() time.
      this.appModule = appModuleParam;
      this.httpModule = httpModuleParam;
      this.paymentModule = paymentModuleParam;
      // Only providers are created here and no object is built. Constructing the root therefore
      // does no network or preference work until something calls get().
      initialize(appModuleParam, httpModuleParam, paymentModuleParam);

    }

    /**
     * Wraps one SwitchingProvider per binding in DoubleCheck; the id picks the switch case in
     * get(). Assignment order here does not matter, because a SwitchingProvider reads the provider
     * fields it depends on only when get() runs, and nothing calls get() inside this method.
     * Adding a binding needs a new id, a matching case and a field assigned here.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam,
        final PaymentModule paymentModuleParam) {
      // Network chain: Retrofit.Builder (4) and OkHttpClient.Builder (6) have no dependencies.
      // OkHttpClient (5) needs 6, Retrofit (3) needs 4 and 5, GeeksApis (2) needs 3, and
      // HttpHelper (1) needs 2.
      this.retrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(singletonCImpl, 4));
      this.okHttpBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonCImpl, 6));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.geeksApisProvider = DoubleCheck.provider(new SwitchingProvider<GeeksApis>(singletonCImpl, 2));
      this.httpHelperProvider = DoubleCheck.provider(new SwitchingProvider<HttpHelper>(singletonCImpl, 1));
      // PreferenceHelper (7) and HttpHelper are the two inputs to DataManager (0), the object
      // nearly every presenter receives.
      this.preferenceHelperProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceHelper>(singletonCImpl, 7));
      this.dataManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataManager>(singletonCImpl, 0));
      // PayDataSource (9) and PayCallbackManager (10) have no inputs; PayFlowController (8)
      // combines them.
      this.payDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PayDataSource>(singletonCImpl, 9));
      this.payCallbackManagerProvider = DoubleCheck.provider(new SwitchingProvider<PayCallbackManager>(singletonCImpl, 10));
      this.payFlowControllerProvider = DoubleCheck.provider(new SwitchingProvider<PayFlowController>(singletonCImpl, 8));
      // PaymentEventHandler (12) needs DataManager, so the first payment request also builds the
      // network chain and preferences if nothing has built them yet.
      this.paymentEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentEventHandler>(singletonCImpl, 12));
      // Four channels (14 to 17) feed PaymentChannelRegistry (13). Of the four, only AliPayChannel
      // has inputs, which pull in PaymentEventHandler and PayFlowController.
      this.aliPayChannelProvider = DoubleCheck.provider(new SwitchingProvider<AliPayChannel>(singletonCImpl, 14));
      this.weChatPayHandlerProvider = DoubleCheck.provider(new SwitchingProvider<WeChatPayHandler>(singletonCImpl, 15));
      this.payPalChannelProvider = DoubleCheck.provider(new SwitchingProvider<PayPalChannel>(singletonCImpl, 16));
      this.googlePayChannelProvider = DoubleCheck.provider(new SwitchingProvider<GooglePayChannel>(singletonCImpl, 17));
      this.paymentChannelRegistryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentChannelRegistry>(singletonCImpl, 13));
      // PaymentManager (11) needs 12, 13 and 9, so a single first request for it can build most of
      // the payment graph.
      this.paymentManagerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentManager>(singletonCImpl, 11));
      // PayDialogLauncher (18) needs PayCallbackManager and PayOrchestrator (19).
      this.payOrchestratorProvider = DoubleCheck.provider(new SwitchingProvider<PayOrchestrator>(singletonCImpl, 19));
      this.payDialogLauncherProvider = DoubleCheck.provider(new SwitchingProvider<PayDialogLauncher>(singletonCImpl, 18));
    }

    /**
     * Makes a new HttpHelperImpl around the shared GeeksApis. In this class it is called only from
     * case 1, whose DoubleCheck wrapper keeps that result, so it runs once per root in practice.
     */
    public final HttpHelperImpl createHttpHelperImpl() {
      return HttpHelperImpl_Factory.newInstance(geeksApisProvider.get());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component contributes no value for the fragment getContext
      // flag.
      return ImmutableSet.of();
    }

    @Override
    public void inject(MelvaTecApplication melvaTecApplication) {
      // Delegates to the field-injection helper. Because that resolves DataManager, injecting the
      // application is what first builds the HTTP stack and preferences (ids 0 to 7).
      injectMelvaTecApplication(melvaTecApplication);
    }

    @Override
    public PayFlowController getPayFlowController() {
      // Lets code that is not injected get the same PayFlowController instance that
      // AgentWebActivity and the payment fragments receive.
      return payFlowControllerProvider.get();
    }

    @Override
    public PayCallbackManager getPayCallbackManager() {
      // Same instance as the one passed to PayFlowController, PayDialogLauncher and the payment
      // screens, so callbacks registered through it reach one shared object.
      return payCallbackManagerProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every call returns a new builder, and each build() makes a separate retained component
      // that shares this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call; the service component built from it only keeps the root reference.
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    public final MelvaTecApplication injectMelvaTecApplication(MelvaTecApplication instance) {
      // The dataManager field is assigned directly, so it must be visible from this package. This
      // assignment is the only wiring the application instance receives here.
      instance.dataManager = dataManagerProvider.get();
      return instance;
    }

    /**
     * One class serves every root binding: the id chosen in initialize() selects a case in get().
     * It caches nothing itself, because caching comes from the DoubleCheck wrapper. Calling get()
     * on an unwrapped SwitchingProvider would build a new object every time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its inputs through the root's cached providers, so the first DataManager
        // request recurses. The objects finish in the order 4, 6, 5, 3, 2, 1, 7, 0, which is eight
        // objects. A later geeksApisProvider.get() returns the cached GeeksApis without running
        // case 2 again.
        switch (id) {
          case 0: // com.zx.a2_melvatec.core.DataManager 
          // Java evaluates arguments left to right, so HttpHelper and its whole network chain are
          // built before PreferenceHelper.
          return (T) DataManagerFactory.provideDataManager(singletonCImpl.appModule, singletonCImpl.httpHelperProvider.get(), singletonCImpl.preferenceHelperProvider.get());

          case 1: // com.zx.a2_melvatec.core.http.HttpHelper 
          // The HttpHelperImpl is made uncached and passed to AppModule's provide method. The
          // HttpHelper it returns is what the wrapper keeps.
          return (T) HttpHelperFactory.provideHttpHelper(singletonCImpl.appModule, singletonCImpl.createHttpHelperImpl());

          case 2: // com.zx.a2_melvatec.core.http.api.GeeksApis 
          // GeeksApis is obtained from the shared Retrofit, so every API call in the app goes
          // through one Retrofit and OkHttpClient pair.
          return (T) GeeksApisFactory.provideGeeksApis(singletonCImpl.httpModule, singletonCImpl.retrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Both builders are requested before the client; if either is already cached, only the
          // missing parts are built.
          return (T) RetrofitFactory.provideRetrofit(singletonCImpl.httpModule, singletonCImpl.retrofitBuilderProvider.get(), singletonCImpl.okHttpClientProvider.get());

          case 4: // retrofit2.Retrofit.Builder 
          return (T) RetrofitBuilderFactory.provideRetrofitBuilder(singletonCImpl.httpModule);

          case 5: // okhttp3.OkHttpClient 
          return (T) OkHttpClientFactory.provideOkHttpClient(singletonCImpl.httpModule, singletonCImpl.okHttpBuilderProvider.get());

          case 6: // okhttp3.OkHttpClient.Builder 
          return (T) OkHttpBuilderFactory.provideOkHttpBuilder(singletonCImpl.httpModule);

          case 7: // com.zx.a2_melvatec.core.prefs.PreferenceHelper 
          // The preference implementation has no inputs, so a new one is made and handed to
          // AppModule, and the wrapper keeps the result.
          return (T) PreferenceHelperFactory.providePreferenceHelper(singletonCImpl.appModule, PreferenceHelperImpl_Factory.newInstance());

          case 8: // app.pay.PayFlowController 
          // This case and case 11 both read payDataSourceProvider, so PayFlowController and
          // PaymentManager share one PayDataSource.
          return (T) new PayFlowController(singletonCImpl.payDataSourceProvider.get(), singletonCImpl.payCallbackManagerProvider.get());

          case 9: // paydata.PayDataSource 
          return (T) new PayDataSource();

          case 10: // app.pay.PayCallbackManager 
          return (T) new PayCallbackManager();

          case 11: // app.network2.PaymentManager 
          // Arguments run in order: 12 (which may build DataManager), then 13 (which builds the
          // four channels), then 9. By the time AliPayChannel (14) asks for PaymentEventHandler,
          // it is already cached.
          return (T) new PaymentManager(singletonCImpl.paymentEventHandlerProvider.get(), singletonCImpl.paymentChannelRegistryProvider.get(), singletonCImpl.payDataSourceProvider.get());

          case 12: // events.PaymentEventHandler 
          return (T) new PaymentEventHandler(singletonCImpl.dataManagerProvider.get());

          case 13: // pay.wechat.PaymentChannelRegistry 
          // The module combines the four channel singletons into one registry. Changing a
          // channel's constructor inputs changes what this case pulls in first.
          return (T) ServiceProvidesFactory.provideService(singletonCImpl.paymentModule, singletonCImpl.aliPayChannelProvider.get(), singletonCImpl.weChatPayHandlerProvider.get(), singletonCImpl.payPalChannelProvider.get(), singletonCImpl.googlePayChannelProvider.get());

          case 14: // pay.wechat.AliPayChannel 
          // AliPayChannel receives PayFlowController here. If that object does not exist yet, this
          // call creates it together with PayDataSource and PayCallbackManager.
          return (T) new AliPayChannel(singletonCImpl.paymentEventHandlerProvider.get(), singletonCImpl.payFlowControllerProvider.get());

          case 15: // pay.wechat.WeChatPayHandler 
          return (T) new WeChatPayHandler();

          case 16: // pay.wechat.PayPalChannel 
          return (T) new PayPalChannel();

          case 17: // pay.wechat.GooglePayChannel 
          return (T) new GooglePayChannel();

          case 18: // app.network2.PayDialogLauncher 
          // PayOrchestrator is built here as an input if nothing has asked for it yet.
          // MemberPagerFragment and OnboardingPayFragment later receive this same instance.
          return (T) new PayDialogLauncher(singletonCImpl.payCallbackManagerProvider.get(), singletonCImpl.payOrchestratorProvider.get());

          case 19: // app.network2.PayOrchestrator 
          return (T) new PayOrchestrator();

          // An id with no case throws AssertionError carrying the id. This surfaces a field
          // assigned in initialize() without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Takes no runtime arguments, so build() cannot fail for missing input. Each build() creates a
  // separate retained component.
  public static final class ActivityRetainedCBuilder implements ApplicationComponents.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ApplicationComponents.ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Layer between the root and activities. It owns only the ActivityRetainedLifecycle, cached once
  // per retained component, and every activity component built from it shares that lifecycle.
  public static final class ActivityRetainedCImpl extends ApplicationComponents.ActivityRetainedComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // The lifecycle is wrapped in DoubleCheck so that repeated getActivityRetainedLifecycle()
      // calls return one object.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes itself down so the activity component, and any view-model builder the activity
      // makes, can reach this retained scope.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Same id-switch pattern as the root's provider, with id 0 as the only valid value.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // hilt.ActivityRetainedLifecycle 
          // The lifecycle comes from a Hilt library factory that takes no arguments.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The activity is mandatory: activity() rejects null with NullPointerException, and build()
  // without it throws IllegalStateException from checkBuilderRequirement.
  public static final class ActivityCBuilder implements ApplicationComponents.ActivityComponent.ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ApplicationComponents.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component under one specific activity component. The fragment is required,
  // with the same two checks as the activity builder.
  public static final class FragmentCBuilder implements ApplicationComponents.FragmentComponent.FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ApplicationComponents.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a view component under an activity. A View must be supplied before build().
  public static final class ViewCBuilder implements ApplicationComponents.ViewComponent.ViewComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationComponents.ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Like ViewCBuilder but also bound to a particular fragment component. A View is still required.
  public static final class ViewWithFragmentCBuilder implements ApplicationComponents.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationComponents.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Both SavedStateHandle and ViewModelLifecycle must be set. build() checks them in that order,
  // so when both are missing the error names SavedStateHandle.
  public static final class ViewModelCBuilder implements ApplicationComponents.ViewModelComponent.ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ApplicationComponents.ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Requires the Service before build(). The resulting component sits directly under the root.
  public static final class ServiceCBuilder implements ApplicationComponents.ServiceComponent.ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationComponents.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps references to its ancestors and exposes no bindings of its own. The View passed to the
  // constructor is not stored.
  public static final class ViewCImpl extends ApplicationComponents.ViewComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Sits under a retained component, not an activity. Its only override returns an empty
  // view-model map.
  public static final class ViewModelCImpl extends ApplicationComponents.ViewModelComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Empty map: no Hilt view model is registered, so the factory finds no entry for any key.
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }
  }

  // Holds its four ancestors and offers no bindings of its own.
  public static final class ViewWithFragmentCImpl extends ApplicationComponents.ViewWithFragmentComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component: each inject method picks a presenter for one fragment type and, for
  // payment screens, adds the root's payment singletons. Presenters come from this class's factory
  // methods or from ActivityCImpl's. Every factory returns a new instance per call, so no two
  // fragments share a presenter object.
  public static final class FragmentCImpl extends ApplicationComponents.FragmentComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so they see the same empty set of view-model keys.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call makes a new builder bound to this fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectLoginPhoneFragment(LoginPhoneFragment info) {
      // The public inject methods below only forward to a same-named helper with a 2 suffix (22
      // for SpeedIngFragment2). The helpers do the actual field writes.
      injectLoginPhoneFragment2(info);
    }

    @Override
    public void injectLoginMailFragment(LoginMailFragment info) {
      injectLoginMailFragment2(info);
    }

    @Override
    public void injectRegisteredMailFragment(RegisteredMailFragment info) {
      injectRegisteredMailFragment2(info);
    }

    @Override
    public void injectRegisteredPhoneFragment(RegisteredPhoneFragment info) {
      injectRegisteredPhoneFragment2(info);
    }

    @Override
    public void injectBindMailFragment(BindMailFragment info) {
      injectBindMailFragment2(info);
    }

    @Override
    public void injectBindPhoneFragment(BindPhoneFragment info) {
      injectBindPhoneFragment2(info);
    }

    @Override
    public void injectCalendarListFragment(CalendarListFragment info) {
      injectCalendarListFragment2(info);
    }

    @Override
    public void injectGameLibraryFragment(GameLibraryFragment info) {
      injectGameLibraryFragment2(info);
    }

    @Override
    public void injectWebAgentPagerFragment(WebAgentPagerFragment info) {
      injectWebAgentPagerFragment2(info);
    }

    @Override
    public void injectSpeedMode(SpeedModeFragment info) {
      // The interface method is named injectSpeedMode; it still forwards to
      // injectSpeedModeFragment2.
      injectSpeedModeFragment2(info);
    }

    @Override
    public void injectSpeedIngFragment(SpeedIngFragment info) {
      // The argument's static type is SpeedIngFragment, so Java picks the injectSpeedIngFragment2
      // overload that takes SpeedIngFragment. Renaming or retyping either overload would change
      // which one is chosen.
      injectSpeedIngFragment2(info);
    }

    @Override
    public void injectSpeedIngFragment2(SpeedIngFragment2 info) {
      // The interface already uses the name injectSpeedIngFragment2 for SpeedIngFragment2, so this
      // helper is named injectSpeedIngFragment22.
      injectSpeedIngFragment22(info);
    }

    @Override
    public void injectFuliPagerFragment(FuliPagerFragment info) {
      injectFuliPagerFragment2(info);
    }

    @Override
    public void injectMemberPagerFragment(MemberPagerFragment info) {
      injectMemberPagerFragment2(info);
    }

    @Override
    public void injectModeChoiceFragment(ModeChoiceFragment info) {
      injectModeChoiceFragment2(info);
    }

    @Override
    public void injectMinePagerFragment(MinePagerFragment info) {
      injectMinePagerFragment2(info);
    }

    @Override
    public void injectMallPagerFragment(MallPagerFragment info) {
      injectMallPagerFragment2(info);
    }

    @Override
    public void injectTaskCenterPagerFragment(TaskCenterPagerFragment info) {
      injectTaskCenterPagerFragment2(info);
    }

    @Override
    public void injectHomePagerFragment(HomePagerFragment info) {
      injectHomePagerFragment2(info);
    }

    @Override
    public void injectOnboardingPayFragment(OnboardingPayFragment info) {
      // OnboardingPayFragment gets no presenter; see its helper for what it does receive.
      injectOnboardingPayFragment2(info);
    }

    /**
     * Builds app.presenter2.LoginPresenter, which is not the presenter.LoginPresenter imported at the
     * top. LoginPhoneFragment and LoginMailFragment each get their own instance.
     */
    public final app.presenter2.LoginPresenter getLoginPresenter() {
      return new app.presenter2.LoginPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * BindMailFragment and BindPhoneFragment each receive their own instance from here.
     */
    public final ThirdPartyBindPresenter createThirdPartyBindPresenter() {
      return new ThirdPartyBindPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Used only by MinePagerFragment among the fragments in this class.
     */
    public final app.presenter2.HomePresenter getHomePresenter() {
      return new app.presenter2.HomePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final WebPagePresenter getWebPagePresenter() {
      return new WebPagePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final TaskCenterPresenter getTaskCenterPresenter() {
      return new TaskCenterPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Supplies SpeedIngFragment2. SpeedIngFragment instead receives the presenter from
     * getLinePresenter.
     */
    public final app.presenter2.PlaceholderPresenter getSpeedIngPresenter() {
      return new app.presenter2.PlaceholderPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final app.presenter2.CheckModePresenter getCheckModePresenter() {
      return new app.presenter2.CheckModePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * RegisteredMailFragment and RegisteredPhoneFragment each call this and get separate objects.
     */
    public final app.presenter2.RegisterPresenter getRegisterPresenter() {
      return new app.presenter2.RegisterPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final app.presenter2.MainPresenter getMainPresenter() {
      return new app.presenter2.MainPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final app.presenter2.SpeedingPresenter getSpeedingPresenter() {
      return new app.presenter2.SpeedingPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * This is app.presenter2.LinePresenter, not the LinePresenter that
     * ActivityCImpl.getGlobalHelper builds from the imported package.
     */
    public final app.presenter2.LinePresenter getLinePresenter() {
      return new app.presenter2.LinePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final app.presenter2.SpeedLinePresenter getSpeedLinePresenter() {
      return new app.presenter2.SpeedLinePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * The only fragment presenter with a second input: it also gets the shared
     * PaymentEventHandler, the same instance PaymentManager and AliPayChannel hold.
     */
    public final app.presenter2.PaymentPresenter getPaymentPresenter() {
      return new app.presenter2.PaymentPresenter(singletonCImpl.dataManagerProvider.get(), singletonCImpl.paymentEventHandlerProvider.get());
    }

    @CanIgnoreReturnValue
    public final LoginPhoneFragment injectLoginPhoneFragment2(LoginPhoneFragment instance) {
      // injectMPresenter writes the presenter field declared on the base fragment type. The
      // returned instance only allows chaining, and the forwarding caller ignores it.
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getLoginPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LoginMailFragment injectLoginMailFragment2(LoginMailFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getLoginPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RegisteredMailFragment injectRegisteredMailFragment2(RegisteredMailFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getRegisterPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RegisteredPhoneFragment injectRegisteredPhoneFragment2(
        RegisteredPhoneFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getRegisterPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BindMailFragment injectBindMailFragment2(BindMailFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, createThirdPartyBindPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BindPhoneFragment injectBindPhoneFragment2(BindPhoneFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, createThirdPartyBindPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final CalendarListFragment injectCalendarListFragment2(CalendarListFragment instance) {
      // Uses the activity-level factory. LivingCalendarActivity and MyCalendarActivity get the
      // same presenter class, but never the same object.
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, activityCImpl.getCalendarService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final GameLibraryFragment injectGameLibraryFragment2(GameLibraryFragment instance) {
      // Same presenter class as ApplyGameActivity, built through ActivityCImpl.getUserService.
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, activityCImpl.getUserService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final WebAgentPagerFragment injectWebAgentPagerFragment2(WebAgentPagerFragment instance) {
      // Gets MainPresenterImpl, the same class AgentWebActivity receives.
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, activityCImpl.getWebService());
      // If this is the first payment use, this call builds PaymentEventHandler (and DataManager if
      // needed), the registry and its channels, PayFlowController, PayDataSource and
      // PayCallbackManager. The three calls after it then return cached objects, apart from
      // PayDialogLauncher and PayOrchestrator, which are new.
      WebAgentPagerFragmentMembersInjector.injectPaymentCoordinator(instance, singletonCImpl.paymentManagerProvider.get());
      WebAgentPagerFragmentMembersInjector.injectPaymentResultDispatcher(instance, singletonCImpl.payFlowControllerProvider.get());
      WebAgentPagerFragmentMembersInjector.injectPayFlow(instance, singletonCImpl.payDialogLauncherProvider.get());
      WebAgentPagerFragmentMembersInjector.injectCallPayJsBridge(instance, singletonCImpl.payCallbackManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedModeFragment injectSpeedModeFragment2(SpeedModeFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getSpeedLinePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedIngFragment injectSpeedIngFragment2(SpeedIngFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getLinePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedIngFragment2 injectSpeedIngFragment22(SpeedIngFragment2 instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getSpeedIngPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final FuliPagerFragment injectFuliPagerFragment2(FuliPagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getMainPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MemberPagerFragment injectMemberPagerFragment2(MemberPagerFragment instance) {
      // Presenter first, then four payment singletons. Unlike WebAgentPagerFragment, this screen
      // receives PayOrchestrator directly, not PayDialogLauncher.
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getPaymentPresenter());
      MemberPagerFragmentMembersInjector.injectPaymentCoordinator(instance, singletonCImpl.paymentManagerProvider.get());
      MemberPagerFragmentMembersInjector.injectPaymentResultDispatcher(instance, singletonCImpl.payFlowControllerProvider.get());
      MemberPagerFragmentMembersInjector.injectMemberPayExecutor(instance, singletonCImpl.payOrchestratorProvider.get());
      MemberPagerFragmentMembersInjector.injectCallPayJsBridge(instance, singletonCImpl.payCallbackManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ModeChoiceFragment injectModeChoiceFragment2(ModeChoiceFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getCheckModePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MinePagerFragment injectMinePagerFragment2(MinePagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getHomePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MallPagerFragment injectMallPagerFragment2(MallPagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getWebPagePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final TaskCenterPagerFragment injectTaskCenterPagerFragment2(TaskCenterPagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getTaskCenterPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final HomePagerFragment injectHomePagerFragment2(HomePagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getSpeedingPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final OnboardingPayFragment injectOnboardingPayFragment2(OnboardingPayFragment instance) {
      // No presenter is injected. The three payment singletons are set through static setter
      // methods on StopRunningLineErrorHandler, not through a members injector of the fragment's
      // own type.
      StopRunningLineErrorHandler.setPaymentCoordinator(instance, singletonCImpl.paymentManagerProvider.get());
      StopRunningLineErrorHandler.setMemberPayExecutor(instance, singletonCImpl.payOrchestratorProvider.get());
      StopRunningLineErrorHandler.setCallPayJsBridge(instance, singletonCImpl.payCallbackManagerProvider.get());
      return instance;
    }
  }

  // Activity-level component: each get...() method builds a new presenter around the shared
  // DataManager, and each inject...2 helper puts one into an activity through
  // BaseActivity_MembersInjector.injectPresenter. Several activities share a presenter class but
  // never an instance. For example, MailResetActivity and PhoneResetActivity both get
  // PasswordPresenter.
  public static final class ActivityCImpl extends ApplicationComponents.ActivityComponent {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Returns GameLibraryPresenter. ApplyGameActivity here and GameLibraryFragment in
     * FragmentCImpl both use it.
     */
    public final GameLibraryPresenter getUserService() {
      return new GameLibraryPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Used for AgentWebActivity and for WebAgentPagerFragment.
     */
    public final MainPresenterImpl getWebService() {
      return new MainPresenterImpl(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Shared as a class by LivingCalendarActivity, MyCalendarActivity and CalendarListFragment.
     */
    public final CalendarLivingPresenter getCalendarService() {
      return new CalendarLivingPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final IpDetectionPresenter getIpDetectionService() {
      return new IpDetectionPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final AppLibraryPresenter getAppLibraryService() {
      return new AppLibraryPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns presenter.MainPresenter. FragmentCImpl.getMainPresenter() returns
     * app.presenter2.MainPresenter, a different class with the same simple name, so the imports must
     * not be swapped.
     */
    public final MainPresenter getMainService() {
      return new MainPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Supplies BindActivity.
     */
    public final ViewAttachPresenter getAppInfoService() {
      return new ViewAttachPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns AccountPresenter for BindMailOrPhoneActivity, NewPersonalCenterActivity and
     * PersonalCenterActivity.
     */
    public final AccountPresenter getHomeService() {
      return new AccountPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Supplies FuliPagerAcitivity.
     */
    public final app.presenter2.UserInfoPresenter getDailyWelfareService() {
      return new app.presenter2.UserInfoPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final ChangePasswordPresenter getChangePasswordService() {
      return new ChangePasswordPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final MiniGameCheckInPresenter getMiniGameCheckInService() {
      return new MiniGameCheckInPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns CompleteMaterialPresenter for CompleteMaterialActivity.
     */
    public final CompleteMaterialPresenter getThirdPartyLoginService() {
      return new CompleteMaterialPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final OnboardingPresenter getOnboardingPresenter() {
      return new OnboardingPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final FaceVerifyPresenter getFaceVerificationService() {
      return new FaceVerifyPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final PosterPresenter getPosterService() {
      return new PosterPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final RedemptionCodePresenter getRedemptionCodeService() {
      return new RedemptionCodePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final QuestionnairePresenter getQuestionnaireService() {
      return new QuestionnairePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Builds the LinePresenter from the imported package, for GlobalSelectionActivity.
     */
    public final LinePresenter getGlobalHelper() {
      return new LinePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns ThirdLoginPresenter, used by LoginActivity.
     */
    public final ThirdLoginPresenter getVerCodeLoginService() {
      return new ThirdLoginPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final LineSelectPresenter getLineSelectService() {
      return new LineSelectPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns JumpPresenter for RegisteredActivity.
     */
    public final JumpPresenter getRegisteredService() {
      return new JumpPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Shared as a class by MailResetActivity and PhoneResetActivity.
     */
    public final PasswordPresenter getMailResetService() {
      return new PasswordPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns ScanLoginPresenter for ScanLoginActivity.
     */
    public final ScanLoginPresenter getCodeCheckService() {
      return new ScanLoginPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final SetPasswordPresenter getSetPasswordService() {
      return new SetPasswordPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns AppListUpdatePresenter, used by SettingActivity.
     */
    public final AppListUpdatePresenter getSettingService() {
      return new AppListUpdatePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final SpeedEffectPresenter getSpeedEffectService() {
      return new SpeedEffectPresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final SpeedEffectSharePresenter getSpeedEffectShareService() {
      return new SpeedEffectSharePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final app.presenter2.GamePresenter getSpeedGameService() {
      return new app.presenter2.GamePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns SettingsPresenter. Both PickerCountryActivity and FaceInvitationActivity receive it.
     */
    public final SettingsPresenter getPickerCountryService() {
      return new SettingsPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns WallpaperPresenter2 for both SpeedSettingActivity and ThemeActivity.
     */
    public final WallpaperPresenter2 getSpeedViewService() {
      return new WallpaperPresenter2(singletonCImpl.dataManagerProvider.get());
    }

    public final FileUploadPresenter getUploadLogService() {
      return new FileUploadPresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Supplies VerifyMessageActivity.
     */
    public final ThirdPartyVerCodePresenter getVertifyCodeService() {
      return new ThirdPartyVerCodePresenter(singletonCImpl.dataManagerProvider.get());
    }

    public final NicknamePresenter getChangeNicknameService() {
      return new NicknamePresenter(singletonCImpl.dataManagerProvider.get());
    }

    /**
     * Returns presenter.LoginPresenter, imported at the top. FragmentCImpl.getLoginPresenter()
     * builds app.presenter2.LoginPresenter, a different class with the same simple name.
     */
    public final LoginPresenter getVerifationService() {
      // The simple name resolves through the import of app.presenter.LoginPresenter.
      // BindChangeVerificationActivity and VerificationCodeActivity both receive it.
      return new LoginPresenter(singletonCImpl.dataManagerProvider.get());
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Empty, matching the empty map in ViewModelCImpl.
      return ImmutableSet.<String>of();
    }

    @CanIgnoreReturnValue
    public final AgentWebActivity injectAgentWebActivity2(AgentWebActivity instance) {
      // The presenter is set first, then the same four payment singletons WebAgentPagerFragment
      // receives, through this activity's own members injector.
      BaseActivity_MembersInjector.injectPresenter(instance, getWebService());
      AgentWebActivityMembersInjector.injectPaymentCoordinator(instance, singletonCImpl.paymentManagerProvider.get());
      AgentWebActivityMembersInjector.injectPaymentResultDispatcher(instance, singletonCImpl.payFlowControllerProvider.get());
      AgentWebActivityMembersInjector.injectCallPayFlow(instance, singletonCImpl.payDialogLauncherProvider.get());
      AgentWebActivityMembersInjector.injectCallPayJsBridge(instance, singletonCImpl.payCallbackManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final AppLibraryActivity injectAppLibraryActivity2(AppLibraryActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getAppLibraryService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ApplyGameActivity injectApplyGameActivity2(ApplyGameActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getUserService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BindActivity injectBindActivity2(BindActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getAppInfoService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BindChangeVerificationActivity injectBindChangeVerificationActivity2(
        BindChangeVerificationActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getVerifationService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final BindMailOrPhoneActivity injectBindMailOrPhoneActivity2(BindMailOrPhoneActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getHomeService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ChangePwdActivity injectChangePwdActivity2(ChangePwdActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getChangePasswordService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ChangeUsernameActivity injectChangeUsernameActivity2(ChangeUsernameActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getChangeNicknameService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final CompleteMaterialActivity injectCompleteMaterialActivity2(
        CompleteMaterialActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getThirdPartyLoginService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final FaceInvitationActivity injectFaceInvitationActivity2(FaceInvitationActivity instance) {
      // Gets the same presenter class as PickerCountryActivity.
      BaseActivity_MembersInjector.injectPresenter(instance, getPickerCountryService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final FaceVerifyActivity injectFaceVerifyActivity2(FaceVerifyActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getFaceVerificationService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final FuliPagerAcitivity injectFuliPagerAcitivity2(FuliPagerAcitivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getDailyWelfareService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final GlobalSelectionActivity injectGlobalSelectionActivity2(
        GlobalSelectionActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getGlobalHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    public final IpDetectionActivity injectIpDetectionActivity2(IpDetectionActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getIpDetectionService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LivingCalendarActivity injectLivingCalendarActivity2(LivingCalendarActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getCalendarService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getVerCodeLoginService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MailResetActivity injectMailResetActivity2(MailResetActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getMailResetService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getMainService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MinGameAgentWebActivity injectMinGameAgentWebActivity2(
        MinGameAgentWebActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getMiniGameCheckInService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MyCalendarActivity injectMyCalendarActivity2(MyCalendarActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getCalendarService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final NewPersonalCenterActivity injectNewPersonalCenterActivity2(
        NewPersonalCenterActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getHomeService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getOnboardingPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PersonalCenterActivity injectPersonalCenterActivity2(PersonalCenterActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getHomeService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PhoneResetActivity injectPhoneResetActivity2(PhoneResetActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getMailResetService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PickerCountryActivity injectPickerCountryActivity2(PickerCountryActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getPickerCountryService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final PosterActivity injectPosterActivity2(PosterActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getPosterService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RedemptionCodeActivity injectRedemptionCodeActivity2(RedemptionCodeActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getRedemptionCodeService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RegisteredActivity injectRegisteredActivity2(RegisteredActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getRegisteredService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RouteSelectionActivity injectRouteSelectionActivity2(RouteSelectionActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getLineSelectService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ScanLoginActivity injectScanLoginActivity2(ScanLoginActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getCodeCheckService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SetPasswordActivity injectSetPasswordActivity2(SetPasswordActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSetPasswordService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SettingActivity injectSettingActivity2(SettingActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSettingService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final EvaluationActivity injectEvaluationActivity2(EvaluationActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getQuestionnaireService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedEffectActivity injectSpeedEffectActivity2(SpeedEffectActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSpeedEffectService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedEffectShareActivity injectSpeedEffectShareActivity2(
        SpeedEffectShareActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSpeedEffectShareService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedGameV2Activity injectSpeedGameV2Activity2(SpeedGameV2Activity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSpeedGameService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final SpeedSettingActivity injectSpeedSettingActivity2(SpeedSettingActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSpeedViewService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final ThemeActivity injectThemeActivity2(ThemeActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getSpeedViewService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final UploadLogActivity injectUploadLogActivity2(UploadLogActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getUploadLogService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final VerificationCodeActivity injectVerificationCodeActivity2(
        VerificationCodeActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getVerifationService());
      return instance;
    }

    @CanIgnoreReturnValue
    public final VerifyMessageActivity injectVerifyMessageActivity2(VerifyMessageActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, getVertifyCodeService());
      return instance;
    }

    /**
     * The interface methods here mix names: inject overloads, plus injectPosterActivity,
     * injectMembers and other injectX names. Each one only forwards to the matching helper. The
     * inject overloads are chosen by the argument's static type where they are called.
     */
    @Override
    public void inject(NewPersonalCenterActivity newPersonalCenterActivity) {
      injectNewPersonalCenterActivity2(newPersonalCenterActivity);
    }

    @Override
    public void inject(MinGameAgentWebActivity minGameAgentWebActivity) {
      injectMinGameAgentWebActivity2(minGameAgentWebActivity);
    }

    @Override
    public void inject(UploadLogActivity uploadLogActivity) {
      injectUploadLogActivity2(uploadLogActivity);
    }

    @Override
    public void inject(RegisteredActivity registeredActivity) {
      injectRegisteredActivity2(registeredActivity);
    }

    @Override
    public void inject(SpeedEffectActivity speedEffectActivity) {
      injectSpeedEffectActivity2(speedEffectActivity);
    }

    @Override
    public void injectPosterActivity(PosterActivity posterActivity) {
      injectPosterActivity2(posterActivity);
    }

    @Override
    public void inject(PersonalCenterActivity personalCenterActivity) {
      injectPersonalCenterActivity2(personalCenterActivity);
    }

    @Override
    public void inject(PhoneResetActivity phoneResetActivity) {
      injectPhoneResetActivity2(phoneResetActivity);
    }

    @Override
    public void inject(SpeedSettingActivity speedSettingActivity) {
      injectSpeedSettingActivity2(speedSettingActivity);
    }

    @Override
    public void inject(FaceVerifyActivity faceVerifyActivity) {
      injectFaceVerifyActivity2(faceVerifyActivity);
    }

    @Override
    public void inject(ChangePwdActivity changePwdActivity) {
      injectChangePwdActivity2(changePwdActivity);
    }

    @Override
    public void inject(BindMailOrPhoneActivity bindMailOrPhoneActivity) {
      injectBindMailOrPhoneActivity2(bindMailOrPhoneActivity);
    }

    @Override
    public void inject(SetPasswordActivity setPasswordActivity) {
      injectSetPasswordActivity2(setPasswordActivity);
    }

    /**
     * Named injectMembers instead of inject, so RedemptionCodeActivity must be injected through
     * this name.
     */
    @Override
    public void injectMembers(RedemptionCodeActivity redemptionCodeActivity) {
      injectRedemptionCodeActivity2(redemptionCodeActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void inject(FuliPagerAcitivity fuliPagerAcitivity) {
      injectFuliPagerAcitivity2(fuliPagerAcitivity);
    }

    @Override
    public void inject(MailResetActivity mailResetActivity) {
      injectMailResetActivity2(mailResetActivity);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
      injectSettingActivity2(settingActivity);
    }

    @Override
    public void inject(EvaluationActivity evaluationActivity) {
      injectEvaluationActivity2(evaluationActivity);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call. View-model components are placed under the retained component, not
      // under this activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on each call from an empty key set and a fresh view-model builder, so
      // Hilt's default factory has no keyed view models to create.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectThemeActivity(ThemeActivity themeActivity) {
      injectThemeActivity2(themeActivity);
    }

    @Override
    public void inject(GlobalSelectionActivity globalSelectionActivity) {
      injectGlobalSelectionActivity2(globalSelectionActivity);
    }

    @Override
    public void inject(BindChangeVerificationActivity bindChangeVerificationActivity) {
      injectBindChangeVerificationActivity2(bindChangeVerificationActivity);
    }

    @Override
    public void injectVerifyMessageActivity(VerifyMessageActivity verifyMessageActivity) {
      injectVerifyMessageActivity2(verifyMessageActivity);
    }

    @Override
    public void inject(AgentWebActivity agentWebActivity) {
      injectAgentWebActivity2(agentWebActivity);
    }

    @Override
    public void inject(LivingCalendarActivity livingCalendarActivity) {
      injectLivingCalendarActivity2(livingCalendarActivity);
    }

    @Override
    public void inject(SpeedGameV2Activity speedGameV2Activity) {
      injectSpeedGameV2Activity2(speedGameV2Activity);
    }

    @Override
    public void inject(SpeedEffectShareActivity speedEffectShareActivity) {
      injectSpeedEffectShareActivity2(speedEffectShareActivity);
    }

    @Override
    public void injectScanLoginActivity(ScanLoginActivity scanLoginActivity) {
      injectScanLoginActivity2(scanLoginActivity);
    }

    @Override
    public void inject(PickerCountryActivity pickerCountryActivity) {
      injectPickerCountryActivity2(pickerCountryActivity);
    }

    @Override
    public void inject(BindActivity bindActivity) {
      injectBindActivity2(bindActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void inject(ApplyGameActivity applyGameActivity) {
      injectApplyGameActivity2(applyGameActivity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void injectVerificationCodeActivity(VerificationCodeActivity verificationCodeActivity) {
      injectVerificationCodeActivity2(verificationCodeActivity);
    }

    @Override
    public void inject(ChangeUsernameActivity changeUsernameActivity) {
      injectChangeUsernameActivity2(changeUsernameActivity);
    }

    @Override
    public void injectRouteSelectionActivity(RouteSelectionActivity routeSelectionActivity) {
      injectRouteSelectionActivity2(routeSelectionActivity);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call, bound to this activity component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void inject(FaceInvitationActivity faceInvitationActivity) {
      injectFaceInvitationActivity2(faceInvitationActivity);
    }

    @Override
    public void injectAppLibraryActivity(AppLibraryActivity appLibraryActivity) {
      injectAppLibraryActivity2(appLibraryActivity);
    }

    @Override
    public void inject(MyCalendarActivity myCalendarActivity) {
      injectMyCalendarActivity2(myCalendarActivity);
    }

    @Override
    public void inject(CompleteMaterialActivity completeMaterialActivity) {
      injectCompleteMaterialActivity2(completeMaterialActivity);
    }

    @Override
    public void injectIpDetectionActivity(IpDetectionActivity ipDetectionActivity) {
      injectIpDetectionActivity2(ipDetectionActivity);
    }
  }

  // Service component: it keeps only the root reference and offers no bindings, and the Service
  // passed to the constructor is not stored.
  public static final class ServiceCImpl extends ApplicationComponents.ServiceComponent {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
