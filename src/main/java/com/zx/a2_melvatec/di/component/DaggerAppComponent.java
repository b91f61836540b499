/*
 * Builds one application-wide dependency graph and hands out per-screen injectors. A Builder
 * requires an AppModuel and defaults the HttpModule. initialize then wires cached providers: the
 * OkHttp builder, client, Retrofit builder and Retrofit feed a GeeksApis service, that service
 * feeds an HttpHelper, and the HttpHelper plus a PreferenceHelper feed one shared DataManager.
 * Injecting MelvaTecApplication gives it a dispatcher keyed by 24 activity classes, each mapped to
 * a provider of a fresh subcomponent builder. Every activity subcomponent except the splash one
 * sets a fragment dispatcher over 11 fragment classes and a new presenter. Each fragment
 * subcomponent sets only a new presenter, and all presenters share the same DataManager.
 */
package com.zx.a2_melvatec.di.component;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.presenter2.CheckModePresenter;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.app.MelvaTecApplication_MembersInjector;
import com.zx.a2_melvatec.base.activity.BaseActivity_MembersInjector;
import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl_Factory;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl_Factory;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesAgentWebActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesChangePwdActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesChangeUsernameActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesFaceInvitationActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesIpDetectionActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesLoginActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesMailResetActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesMainActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesPersonalCenterActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesPhoneResetActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesPickerCountryActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesPosterActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesRegisteredActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesRouteSelectionActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesSetPasswordActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesSettingActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesSplashActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesUploadLogActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesVerificationCodeActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllActivityModule_ContributesVerifyMessageActivityInjector;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesHomePagerFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesLoginMailFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesMallPagerFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesMinePagerFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesModeAdapteFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesSpeedIngFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesSpeedModeFragmentInject;
import com.zx.a2_melvatec.di.module.AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject;
import com.zx.a2_melvatec.di.module.AppModuel;
import com.zx.a2_melvatec.di.module.AppModuel_ProvideApplicationContextFactory;
import com.zx.a2_melvatec.di.module.AppModuel_ProvideDataManagerFactory;
import com.zx.a2_melvatec.di.module.AppModuel_ProvideHttpHelperFactory;
import com.zx.a2_melvatec.di.module.AppModuel_ProvidePreferencesHelperFactory;
import com.zx.a2_melvatec.di.module.HttpModule;
import com.zx.a2_melvatec.di.module.HttpModule_ProvideClientFactory;
import com.zx.a2_melvatec.di.module.HttpModule_ProvideGeeksApiFactory;
import com.zx.a2_melvatec.di.module.HttpModule_ProvideGeeksRetrofitFactory;
import com.zx.a2_melvatec.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.zx.a2_melvatec.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.zx.a2_melvatec.presenter.activity.BindPresenter;
import com.zx.a2_melvatec.presenter.activity.ChangePwdPresenter;
import com.zx.a2_melvatec.presenter.activity.CompletePresenter;
import com.zx.a2_melvatec.presenter.activity.IpDetectionPresenter;
import com.zx.a2_melvatec.presenter.activity.LineConnectPresenter;
import com.zx.a2_melvatec.presenter.activity.MainPresenter;
import com.zx.a2_melvatec.presenter.activity.MainPresenter_Factory;
import com.zx.a2_melvatec.presenter.activity.PosterPresenter;
import com.zx.a2_melvatec.presenter.activity.PosterPresenter_Factory;
import com.zx.a2_melvatec.presenter.activity.RedemptionCodePresenter;
import com.zx.a2_melvatec.presenter.activity.ResetPresenter;
import com.zx.a2_melvatec.presenter.activity.RouteSelectionPresenter;
import com.zx.a2_melvatec.presenter.activity.SetPasswordPresenter;
import com.zx.a2_melvatec.presenter.activity.SettingPresenter;
import com.zx.a2_melvatec.presenter.activity.TestPresenter;
import com.zx.a2_melvatec.presenter.activity.TestPresenter_Factory;
import com.zx.a2_melvatec.presenter.activity.ThirdLoginPresenter;
import com.zx.a2_melvatec.presenter.activity.ThirdLoginPresenter_Factory;
import com.zx.a2_melvatec.presenter.activity.UploadLogPresenter;
import com.zx.a2_melvatec.presenter.activity.UsernamePresenter;
import com.zx.a2_melvatec.presenter.activity.VerificationPresenter;
import com.zx.a2_melvatec.presenter.activity.VerifyMessagePresenter;
import com.zx.a2_melvatec.presenter.fragment.HomePresenter;
import com.zx.a2_melvatec.presenter.fragment.LoginPresenter;
import com.zx.a2_melvatec.presenter.fragment.MallPresenter;
import com.zx.a2_melvatec.presenter.fragment.MinePresenter;
import com.zx.a2_melvatec.presenter.fragment.RegisterPresenter;
import com.zx.a2_melvatec.presenter.fragment.SpeedLinePresenter;
import com.zx.a2_melvatec.presenter.fragment.SpeedingPresenter;
import com.zx.a2_melvatec.presenter.fragment.TaskCenterPresenter;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.BindChangeVerificationActivity;
import com.zx.a2_melvatec.ui.main.activity.BindMailOrPhoneActivity;
import com.zx.a2_melvatec.ui.main.activity.ChangePwdActivity;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;
import com.zx.a2_melvatec.ui.main.activity.CompleteMaterialActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivity;
import com.zx.a2_melvatec.ui.main.activity.IpDetectionActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MailResetActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivity;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;
import com.zx.a2_melvatec.ui.main.activity.PosterActivity;
import com.zx.a2_melvatec.ui.main.activity.RedemptionCodeActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.SetPasswordActivity;
import com.zx.a2_melvatec.ui.main.activity.SettingActivity;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;
import com.zx.a2_melvatec.ui.main.activity.UploadLogActivity;
import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity;
import com.zx.a2_melvatec.ui.main.activity.VerifyMessageActivity;
import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.MallPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.ui.main.fragment.TaskCenterPagerFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each DaggerAppComponent instance owns its own cached providers, so two components built
 * separately hold two different DataManager and OkHttpClient objects. The unchecked warning arises
 * from the raw Provider casts used when the injector maps are filled.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Collects module instances before the component exists. It is reachable only through builder(),
   * because its constructor is private. Each setter can be called more than once, and the last
   * non-null value wins.
   */
  public static final class Builder {
    /**
     * Required module: build() refuses to run while this is still null, because the
     * application-context, HttpHelper, PreferenceHelper and DataManager factories are all created
     * from it.
     */
    private AppModuel appModuel;

    /**
     * Optional module: when no setter call has filled it, build() substitutes a no-argument
     * HttpModule before the component is created.
     */
    private HttpModule httpModule;

    /**
     * Private so that the only way to obtain a Builder is DaggerAppComponent.builder(), which
     * returns one with both modules unset.
     */
    private Builder() {
    }

    /**
     * Stores the module and returns this for chaining. A null argument fails immediately with a
     * NullPointerException from checkNotNull, so a missing AppModuel never gets as far as build()
     * through this path.
     */
    public Builder appModuel(AppModuel appModuel) {
      this.appModuel = Preconditions.checkNotNull(appModuel);
      return this;
    }

    /**
     * Passing null here throws a NullPointerException; it does not select the default module. To
     * get the default HttpModule, leave this setter uncalled and let build() fill it in.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Validates the modules, then constructs the component. For example, builder().build() throws
     * IllegalStateException with the message "com.zx.a2_melvatec.di.module.AppModuel must be set",
     * while builder().appModuel(m).build() succeeds using a new HttpModule.
     */
    public AppComponent build() {
      // Only the AppModuel is checked this way; the HttpModule has a default and never causes this
      // exception.
      if (appModuel == null) {
        throw new IllegalStateException(AppModuel.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        // The default is written back into the builder. If build() is called twice on one builder,
        // both components therefore share this same HttpModule instance, although each still
        // caches its own providers.
        this.httpModule = new HttpModule();
      }
      // The constructor reads the modules only inside initialize. The component keeps no field
      // pointing at the builder itself; only the factories created from the modules keep them.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Every activity builder provider below hands out a new, unseeded subcomponent builder on each
   * get() and is never cached. These providers are the values of the activity injector map. This
   * one serves MainActivity, which ends up with a MainPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  /**
   * Serves LoginActivity, whose injection sets a ThirdLoginPresenter. The login fragments hosted
   * by it receive LoginPresenter instances through their own builders.
   */
  private Provider<AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  /**
   * Serves PickerCountryActivity; its subcomponent sets a TestPresenter, the same presenter type
   * used for RegisteredActivity and FaceInvitationActivity.
   */
  private Provider<AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent.Builder> pickerCountryActivitySubcomponentBuilderProvider;

  /**
   * Serves RegisteredActivity, which also gets a TestPresenter; its registration fragments receive
   * RegisterPresenter instances separately.
   */
  private Provider<AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent.Builder> registeredActivitySubcomponentBuilderProvider;

  /**
   * Serves AgentWebActivity; injection gives it a LineConnectPresenter built directly with the
   * shared DataManager.
   */
  private Provider<AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent.Builder> agentWebActivitySubcomponentBuilderProvider;

  /**
   * Serves SettingActivity, which receives a SettingPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent.Builder> settingActivitySubcomponentBuilderProvider;

  /**
   * Serves PersonalCenterActivity, which receives a BindPresenter, the same presenter type
   * BindMailOrPhoneActivity gets.
   */
  private Provider<AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent.Builder> personalCenterActivitySubcomponentBuilderProvider;

  /**
   * Serves PhoneResetActivity; it shares the ResetPresenter type with MailResetActivity, though
   * each injection builds its own instance.
   */
  private Provider<AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent.Builder> phoneResetActivitySubcomponentBuilderProvider;

  /**
   * Serves MailResetActivity, which also receives a ResetPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent.Builder> mailResetActivitySubcomponentBuilderProvider;

  /**
   * Serves ChangePwdActivity, which receives a ChangePwdPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent.Builder> changePwdActivitySubcomponentBuilderProvider;

  /**
   * Serves RedemptionCodeActivity, which receives a RedemptionCodePresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent.Builder> redemptionCodeActivitySubcomponentBuilderProvider;

  /**
   * Serves BindMailOrPhoneActivity, which receives a BindPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent.Builder> bindMailOrPhoneActivitySubcomponentBuilderProvider;

  /**
   * Serves CompleteMaterialActivity, which receives a CompletePresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent.Builder> completeMaterialActivitySubcomponentBuilderProvider;

  /**
   * Serves PosterActivity, whose PosterPresenter is created through PosterPresenter_Factory rather
   * than a direct constructor call.
   */
  private Provider<AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent.Builder> posterActivitySubcomponentBuilderProvider;

  /**
   * Serves FaceInvitationActivity, which receives a TestPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent.Builder> faceInvitationActivitySubcomponentBuilderProvider;

  /**
   * Serves VerificationCodeActivity; its VerificationPresenter type is shared with
   * BindChangeVerificationActivity.
   */
  private Provider<AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent.Builder> verificationCodeActivitySubcomponentBuilderProvider;

  /**
   * Serves SetPasswordActivity, which receives a SetPasswordPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Builder> setPasswordActivitySubcomponentBuilderProvider;

  /**
   * Serves VerifyMessageActivity, which receives a VerifyMessagePresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent.Builder> verifyMessageActivitySubcomponentBuilderProvider;

  /**
   * Serves UploadLogActivity, which receives an UploadLogPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent.Builder> uploadLogActivitySubcomponentBuilderProvider;

  /**
   * Serves IpDetectionActivity, which receives an IpDetectionPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent.Builder> ipDetectionActivitySubcomponentBuilderProvider;

  /**
   * Serves RouteSelectionActivity, which receives a RouteSelectionPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent.Builder> routeSelectionActivitySubcomponentBuilderProvider;

  /**
   * Serves BindChangeVerificationActivity, which receives a VerificationPresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent.Builder> bindChangeVerificationActivitySubcomponentBuilderProvider;

  /**
   * Serves SplashActivity. The subcomponent it builds has an empty inject, so neither a presenter
   * nor a fragment dispatcher is set on the splash screen.
   */
  private Provider<AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  /**
   * Serves ChangeUsernameActivity, which receives a UsernamePresenter.
   */
  private Provider<AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent.Builder> changeUsernameActivitySubcomponentBuilderProvider;

  /**
   * Cached: the same MelvaTecApplication object is returned on every get().
   */
  private Provider<MelvaTecApplication> provideApplicationContextProvider;

  /**
   * Cached Retrofit.Builder from HttpModule; within this component its only consumer is
   * provideGeeksRetrofitProvider.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Cached OkHttpClient.Builder from HttpModule; only provideClientProvider reads it here.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  /**
   * Cached OkHttpClient built by HttpModule from the cached OkHttp builder; the one client
   * instance backs the Retrofit object below.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Cached Retrofit combining the Retrofit builder and the client; consumed by the GeeksApis
   * provider.
   */
  private Provider<Retrofit> provideGeeksRetrofitProvider;

  /**
   * Cached GeeksApis service created from the Retrofit instance; it is the network input of
   * HttpHelperImpl.
   */
  private Provider<GeeksApis> provideGeeksApiProvider;

  /**
   * A plain factory, not wrapped in DoubleCheck. Its only use here is as input to
   * provideHttpHelperProvider, which caches the HttpHelper it yields, so the shown wiring produces
   * one HttpHelper per component.
   */
  private HttpHelperImpl_Factory httpHelperImplProvider;

  /**
   * Cached HttpHelper, produced by AppModuel from the HttpHelperImpl factory.
   */
  private Provider<HttpHelper> provideHttpHelperProvider;

  /**
   * Cached PreferenceHelper, produced by AppModuel from PreferenceHelperImpl_Factory; it needs
   * nothing else from the graph.
   */
  private Provider<PreferenceHelper> providePreferencesHelperProvider;

  /**
   * Cached DataManager combining the HttpHelper and PreferenceHelper. Every presenter built
   * anywhere in this component receives this same instance, and getDataManager() returns it as
   * well.
   */
  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Fragment builder providers follow. Like the activity ones, each get() returns a new builder.
   * They fill the fragment map that every activity subcomponent except the splash one builds. This
   * one serves LoginPhoneFragment, which gets a LoginPresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent.Builder> loginPhoneFragmentSubcomponentBuilderProvider;

  /**
   * Serves ModeChoiceFragment. The provider is declared through the ModeAdapte module type, but
   * the map key used for lookup is ModeChoiceFragment.class.
   */
  private Provider<AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent.Builder> modeChoiceFragmentSubcomponentBuilderProvider;

  /**
   * Serves SpeedModeFragment, which receives a SpeedLinePresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent.Builder> speedModeFragmentSubcomponentBuilderProvider;

  /**
   * Serves SpeedIngFragment, which receives a SpeedingPresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent.Builder> speedIngFragmentSubcomponentBuilderProvider;

  /**
   * Serves RegisteredMailFragment, which shares the RegisterPresenter type with
   * RegisteredPhoneFragment.
   */
  private Provider<AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent.Builder> registeredMailFragmentSubcomponentBuilderProvider;

  /**
   * Serves RegisteredPhoneFragment, which receives a RegisterPresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent.Builder> registeredPhoneFragmentSubcomponentBuilderProvider;

  /**
   * Serves LoginMailFragment, which receives a LoginPresenter like LoginPhoneFragment.
   */
  private Provider<AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent.Builder> loginMailFragmentSubcomponentBuilderProvider;

  /**
   * Serves HomePagerFragment, which receives a HomePresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent.Builder> homePagerFragmentSubcomponentBuilderProvider;

  /**
   * Serves MallPagerFragment, which receives a MallPresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent.Builder> mallPagerFragmentSubcomponentBuilderProvider;

  /**
   * Serves TaskCenterPagerFragment, which receives a TaskCenterPresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent.Builder> taskCenterPagerFragmentSubcomponentBuilderProvider;

  /**
   * Serves MinePagerFragment, which receives a MinePresenter.
   */
  private Provider<AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent.Builder> minePagerFragmentSubcomponentBuilderProvider;

  /**
   * All wiring happens in initialize. The constructor is private, so by the time it runs
   * Builder.build() has already ensured the AppModuel is present and the HttpModule is non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the returned Builder has no modules set yet.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field exactly once. The anonymous builder providers are inner objects
   * of this component, so the subcomponents they lead to read other fields such as the DataManager
   * or fragment providers only at injection time, after initialize has completed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Uncached by design of this wiring: each get() yields a new MainActivitySubcomponentBuilder,
    // so every MainActivity instance is seeded and built through its own builder.
    this.mainActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    // Same pattern for LoginActivity; a new builder per request keeps one activity's seed from
    // leaking into another's build.
    this.loginActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.pickerCountryActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent.Builder get() {
        return new PickerCountryActivitySubcomponentBuilder();
      }
    };
    this.registeredActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent.Builder get() {
        return new RegisteredActivitySubcomponentBuilder();
      }
    };
    this.agentWebActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent.Builder get() {
        return new AgentWebActivitySubcomponentBuilder();
      }
    };
    // Builders for the remaining activities follow the identical pattern; only the builder class
    // created differs.
    this.settingActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent.Builder get() {
        return new SettingActivitySubcomponentBuilder();
      }
    };
    this.personalCenterActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent.Builder get() {
        return new PersonalCenterActivitySubcomponentBuilder();
      }
    };
    this.phoneResetActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent.Builder get() {
        return new PhoneResetActivitySubcomponentBuilder();
      }
    };
    this.mailResetActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent.Builder get() {
        return new MailResetActivitySubcomponentBuilder();
      }
    };
    this.changePwdActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent.Builder get() {
        return new ChangePwdActivitySubcomponentBuilder();
      }
    };
    this.redemptionCodeActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent.Builder get() {
        return new RedemptionCodeActivitySubcomponentBuilder();
      }
    };
    this.bindMailOrPhoneActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent.Builder get() {
        return new BindMailOrPhoneActivitySubcomponentBuilder();
      }
    };
    this.completeMaterialActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent.Builder get() {
        return new CompleteMaterialActivitySubcomponentBuilder();
      }
    };
    this.posterActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent.Builder get() {
        return new PosterActivitySubcomponentBuilder();
      }
    };
    this.faceInvitationActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent.Builder get() {
        return new FaceInvitationActivitySubcomponentBuilder();
      }
    };
    this.verificationCodeActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent.Builder get() {
        return new VerificationCodeActivitySubcomponentBuilder();
      }
    };
    this.setPasswordActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Builder get() {
        return new SetPasswordActivitySubcomponentBuilder();
      }
    };
    this.verifyMessageActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent.Builder get() {
        return new VerifyMessageActivitySubcomponentBuilder();
      }
    };
    this.uploadLogActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent.Builder get() {
        return new UploadLogActivitySubcomponentBuilder();
      }
    };
    this.ipDetectionActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent.Builder get() {
        return new IpDetectionActivitySubcomponentBuilder();
      }
    };
    this.routeSelectionActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent.Builder get() {
        return new RouteSelectionActivitySubcomponentBuilder();
      }
    };
    this.bindChangeVerificationActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent.Builder get() {
        return new BindChangeVerificationActivitySubcomponentBuilder();
      }
    };
    // The splash builder is wired exactly like the others even though the subcomponent it yields
    // injects nothing; SplashActivity still needs a map entry, or dispatching would fail for it.
    this.splashActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.changeUsernameActivitySubcomponentBuilderProvider = new Provider<AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent.Builder>() {
      @Override
      public AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent.Builder get() {
        return new ChangeUsernameActivitySubcomponentBuilder();
      }
    };
    // DoubleCheck.provider makes the first get() run the module method and every later get()
    // return the stored result, including across threads. From this point on the order matters:
    // each line passes fields assigned on earlier lines, and a field passed before its assignment
    // would be captured as null.
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModuel_ProvideApplicationContextFactory.create(builder.appModuel));
    // The Retrofit builder has no graph inputs besides the HttpModule, so it can be created in any
    // order relative to the OkHttp builder.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    // Requires provideOkHttpBuilderProvider to be assigned already; the client is built from that
    // single cached builder.
    this.provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    // Requires both the Retrofit builder provider and the client provider, which is why it comes
    // after both.
    this.provideGeeksRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideGeeksRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    // The GeeksApis service is derived from the one cached Retrofit, so all API calls made through
    // it share the same client.
    this.provideGeeksApiProvider = DoubleCheck.provider(HttpModule_ProvideGeeksApiFactory.create(builder.httpModule, provideGeeksRetrofitProvider));
    // Left uncached. Each get() on this factory would build a new HttpHelperImpl around the cached
    // GeeksApis, but the next line caches the HttpHelper it yields.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideGeeksApiProvider);
    // Binds the HttpHelper interface through AppModuel to the implementation from the factory
    // above, then caches the result.
    this.provideHttpHelperProvider = DoubleCheck.provider(AppModuel_ProvideHttpHelperFactory.create(builder.appModuel, httpHelperImplProvider));
    // PreferenceHelperImpl_Factory.create() takes no arguments, so the preference side of the
    // DataManager depends on nothing else in this graph.
    this.providePreferencesHelperProvider = DoubleCheck.provider(AppModuel_ProvidePreferencesHelperFactory.create(builder.appModuel, PreferenceHelperImpl_Factory.create()));
    // Trace of the first getDataManager() call: this factory asks for the HttpHelper, which asks
    // the HttpHelperImpl factory for GeeksApis, which needs Retrofit, which needs the Retrofit
    // builder and the client, and the client in turn needs the OkHttp builder; the preference
    // helper is built alongside. A second call returns the stored DataManager without touching any
    // of them.
    this.provideDataManagerProvider = DoubleCheck.provider(AppModuel_ProvideDataManagerFactory.create(builder.appModuel, provideHttpHelperProvider, providePreferencesHelperProvider));
    // Fragment builder providers are assigned after the network chain. That placement is harmless,
    // because activity subcomponents read these fields only when an activity is injected, never
    // during initialize.
    this.loginPhoneFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent.Builder get() {
        return new LoginPhoneFragmentSubcomponentBuilder();
      }
    };
    this.modeChoiceFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent.Builder get() {
        return new ModeChoiceFragmentSubcomponentBuilder();
      }
    };
    this.speedModeFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent.Builder get() {
        return new SpeedModeFragmentSubcomponentBuilder();
      }
    };
    this.speedIngFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent.Builder get() {
        return new SpeedIngFragmentSubcomponentBuilder();
      }
    };
    this.registeredMailFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent.Builder get() {
        return new RegisteredMailFragmentSubcomponentBuilder();
      }
    };
    this.registeredPhoneFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent.Builder get() {
        return new RegisteredPhoneFragmentSubcomponentBuilder();
      }
    };
    this.loginMailFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent.Builder get() {
        return new LoginMailFragmentSubcomponentBuilder();
      }
    };
    this.homePagerFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent.Builder get() {
        return new HomePagerFragmentSubcomponentBuilder();
      }
    };
    this.mallPagerFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent.Builder get() {
        return new MallPagerFragmentSubcomponentBuilder();
      }
    };
    this.taskCenterPagerFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent.Builder get() {
        return new TaskCenterPagerFragmentSubcomponentBuilder();
      }
    };
    // The last assignment; once initialize returns, no field of the component is ever reassigned.
    this.minePagerFragmentSubcomponentBuilderProvider = new Provider<AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent.Builder>() {
      @Override
      public AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent.Builder get() {
        return new MinePagerFragmentSubcomponentBuilder();
      }
    };
  }

  /**
   * Sets the application's activity dispatcher. Calling it again builds a new map and dispatcher
   * and overwrites the field; the cached providers behind them are unchanged.
   */
  @Override
  public void inject(MelvaTecApplication application) {
    injectMelvaTecApplication(application);
  }

  /**
   * Returns the application object produced by AppModuel's application-context factory, not an
   * Activity context.
   */
  @Override
  public MelvaTecApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Exposes the same cached DataManager that every presenter receives. The first call on a new
   * component can trigger construction of the whole HTTP chain.
   */
  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  /**
   * Builds a new map on every call. The 24 passed to newMapBuilder matches the 24 entries. The raw
   * (Provider) casts let a provider of a concrete subcomponent Builder stand in for a provider of
   * AndroidInjector.Factory; this works at runtime because each Builder is an AndroidInjector
   * factory for its activity.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(24).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(PickerCountryActivity.class, (Provider) pickerCountryActivitySubcomponentBuilderProvider).put(RegisteredActivity.class, (Provider) registeredActivitySubcomponentBuilderProvider).put(AgentWebActivity.class, (Provider) agentWebActivitySubcomponentBuilderProvider).put(SettingActivity.class, (Provider) settingActivitySubcomponentBuilderProvider).put(PersonalCenterActivity.class, (Provider) personalCenterActivitySubcomponentBuilderProvider).put(PhoneResetActivity.class, (Provider) phoneResetActivitySubcomponentBuilderProvider).put(MailResetActivity.class, (Provider) mailResetActivitySubcomponentBuilderProvider).put(ChangePwdActivity.class, (Provider) changePwdActivitySubcomponentBuilderProvider).put(RedemptionCodeActivity.class, (Provider) redemptionCodeActivitySubcomponentBuilderProvider).put(BindMailOrPhoneActivity.class, (Provider) bindMailOrPhoneActivitySubcomponentBuilderProvider).put(CompleteMaterialActivity.class, (Provider) completeMaterialActivitySubcomponentBuilderProvider).put(PosterActivity.class, (Provider) posterActivitySubcomponentBuilderProvider).put(FaceInvitationActivity.class, (Provider) faceInvitationActivitySubcomponentBuilderProvider).put(VerificationCodeActivity.class, (Provider) verificationCodeActivitySubcomponentBuilderProvider).put(SetPasswordActivity.class, (Provider) setPasswordActivitySubcomponentBuilderProvider).put(VerifyMessageActivity.class, (Provider) verifyMessageActivitySubcomponentBuilderProvider).put(UploadLogActivity.class, (Provider) uploadLogActivitySubcomponentBuilderProvider).put(IpDetectionActivity.class, (Provider) ipDetectionActivitySubcomponentBuilderProvider).put(RouteSelectionActivity.class, (Provider) routeSelectionActivitySubcomponentBuilderProvider).put(BindChangeVerificationActivity.class, (Provider) bindChangeVerificationActivitySubcomponentBuilderProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(ChangeUsernameActivity.class, (Provider) changeUsernameActivitySubcomponentBuilderProvider).build();
  }

  /**
   * The empty map is the second, string-keyed table, so only the class-keyed entries take part.
   * dagger-android looks up the runtime class of the activity being injected; an activity class
   * missing from the map makes inject throw IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Writes the dispatcher into the application's mAndroidInjector field through its
   * MembersInjector and returns the same instance it was given.
   */
  private MelvaTecApplication injectMelvaTecApplication(MelvaTecApplication instance) {
    MelvaTecApplication_MembersInjector.injectMAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * A fresh builder per activity instance. dagger-android's injector seeds it with the activity,
   * then builds the subcomponent and calls inject on it.
   */
  private final class MainActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent.Builder {
    /**
     * Kept only so build() can check that seeding happened; the subcomponent built from it does
     * not read the seeded activity.
     */
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * A non-static inner class, so it reaches the component's cached DataManager and fragment
   * builder providers directly. The constructor receives the builder but stores nothing from it.
   */
  private final class MainActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesMainActivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    /**
     * Each call creates a new MainPresenter through MainPresenter_Factory, passing the shared
     * DataManager. Presenters are not cached per activity or per component.
     */
    private MainPresenter getMainPresenter() {
      return MainPresenter_Factory.newMainPresenter(provideDataManagerProvider.get());
    }

    /**
     * Eleven entries, the same fragment classes that every activity subcomponent here registers,
     * so a fragment hosted by MainActivity resolves to the component-wide fragment builder
     * providers. The 11 size hint matches the 11 put calls.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * The empty second map is the string-keyed table. Fragments whose exact class is not among the
     * 11 keys cannot be injected through this dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Called by dagger-android after build(); it forwards to the private member-injection method.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets two fields declared on BaseActivity: first the fragment dispatcher, then the presenter.
     * Both are new objects on each injection; only the DataManager inside the presenter is shared.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
      return instance;
    }
  }

  /**
   * Seeded with a LoginActivity by dagger-android; one builder serves one injection.
   */
  private final class LoginActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public void seedInstance(LoginActivity instance) {
      // Rejects a null LoginActivity with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent build() {
      // Without a seeded activity, build() stops with
      // "com.zx.a2_melvatec.ui.main.activity.LoginActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }
  }

  /**
   * Injects LoginActivity using the outer component's shared state; the builder argument carries
   * nothing it uses.
   */
  private final class LoginActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    /**
     * LoginActivity receives a ThirdLoginPresenter, created through its factory with the shared
     * DataManager, while LoginPhoneFragment and LoginMailFragment get LoginPresenter instances
     * from their own subcomponents.
     */
    private ThirdLoginPresenter getThirdLoginPresenter() {
      return ThirdLoginPresenter_Factory.newThirdLoginPresenter(provideDataManagerProvider.get());
    }

    /**
     * Rebuilt on each injection; it lists the same 11 fragment classes as the other activity
     * subcomponents.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Sets the fragment dispatcher and then a new ThirdLoginPresenter on the BaseActivity fields
     * of this LoginActivity.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getThirdLoginPresenter());
      return instance;
    }
  }

  /**
   * Per-injection builder for PickerCountryActivity; dagger-android seeds it, then builds the
   * subcomponent.
   */
  private final class PickerCountryActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent.Builder {
    private PickerCountryActivity seedInstance;

    @Override
    public void seedInstance(PickerCountryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent build() {
      // An unseeded builder cannot build: the exception names PickerCountryActivity's canonical
      // class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(PickerCountryActivity.class.getCanonicalName() + " must be set");
      }
      return new PickerCountryActivitySubcomponentImpl(this);
    }
  }

  /**
   * The constructor ignores its builder; injection uses only the outer component's providers.
   */
  private final class PickerCountryActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent {
    private PickerCountryActivitySubcomponentImpl(PickerCountryActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds a TestPresenter through TestPresenter_Factory. RegisteredActivity and
     * FaceInvitationActivity use the same construction, but each injection receives a separate
     * presenter.
     */
    private TestPresenter getTestPresenter() {
      return TestPresenter_Factory.newTestPresenter(provideDataManagerProvider.get());
    }

    /**
     * Same 11-entry fragment map as every other activity subcomponent, rebuilt for each injection.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(PickerCountryActivity activity) {
      injectPickerCountryActivity(activity);
    }

    /**
     * Dispatcher first, then presenter, both written through BaseActivity_MembersInjector; the
     * returned instance is the one passed in.
     */
    private PickerCountryActivity injectPickerCountryActivity(PickerCountryActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getTestPresenter());
      return instance;
    }
  }

  /**
   * Builder for RegisteredActivity; seeding with null throws, and build() without a seed throws
   * IllegalStateException.
   */
  private final class RegisteredActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent.Builder {
    private RegisteredActivity seedInstance;

    @Override
    public void seedInstance(RegisteredActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisteredActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisteredActivitySubcomponentImpl(this);
    }
  }

  /**
   * RegisteredActivity's subcomponent: it builds a TestPresenter and the shared fragment
   * dispatcher when inject runs.
   */
  private final class RegisteredActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent {
    private RegisteredActivitySubcomponentImpl(RegisteredActivitySubcomponentBuilder builder) {
    }

    /**
     * A new TestPresenter per call, wrapping the shared DataManager; the registration fragments
     * this activity hosts get RegisterPresenter instances instead.
     */
    private TestPresenter getTestPresenter() {
      return TestPresenter_Factory.newTestPresenter(provideDataManagerProvider.get());
    }

    /**
     * The map includes RegisteredMailFragment and RegisteredPhoneFragment among its 11 keys, so
     * both can be injected when hosted here.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RegisteredActivity activity) {
      injectRegisteredActivity(activity);
    }

    /**
     * Sets the fragment dispatcher and a new TestPresenter on this RegisteredActivity.
     */
    private RegisteredActivity injectRegisteredActivity(RegisteredActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getTestPresenter());
      return instance;
    }
  }

  /**
   * Builder for AgentWebActivity; like the others it exists only to be seeded, checked and built
   * once.
   */
  private final class AgentWebActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent.Builder {
    private AgentWebActivity seedInstance;

    @Override
    public void seedInstance(AgentWebActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AgentWebActivity.class.getCanonicalName() + " must be set");
      }
      return new AgentWebActivitySubcomponentImpl(this);
    }
  }

  /**
   * AgentWebActivity's subcomponent pairs the shared fragment map with a LineConnectPresenter.
   */
  private final class AgentWebActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent {
    private AgentWebActivitySubcomponentImpl(AgentWebActivitySubcomponentBuilder builder) {
    }

    /**
     * LineConnectPresenter is created with a direct constructor call rather than a factory; it
     * still receives the shared DataManager.
     */
    private LineConnectPresenter getLineConnectPresenter() {
      return new LineConnectPresenter(provideDataManagerProvider.get());
    }

    /**
     * Even a web-view screen gets the full 11-fragment map, since the map is the same for each
     * activity subcomponent here.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(AgentWebActivity activity) {
      injectAgentWebActivity(activity);
    }

    /**
     * Writes the dispatcher and a new LineConnectPresenter into the BaseActivity fields.
     */
    private AgentWebActivity injectAgentWebActivity(AgentWebActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getLineConnectPresenter());
      return instance;
    }
  }

  /**
   * Builder for SettingActivity, seeded by dagger-android before build().
   */
  private final class SettingActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    @Override
    public void seedInstance(SettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }
  }

  /**
   * SettingActivity's subcomponent creates its presenter fresh on every injection.
   */
  private final class SettingActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesSettingActivityInjector.SettingActivitySubcomponent {
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {
    }

    /**
     * Each SettingActivity instance gets its own SettingPresenter; only the DataManager inside it
     * is shared across screens.
     */
    private SettingPresenter getSettingPresenter() {
      return new SettingPresenter(provideDataManagerProvider.get());
    }

    /**
     * The same 11-entry fragment map, built again for this injection.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * Order of writes: the fragment dispatcher, then the SettingPresenter.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
      return instance;
    }
  }

  /**
   * Builder for PersonalCenterActivity; null seeds are rejected and unseeded builds fail.
   */
  private final class PersonalCenterActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent.Builder {
    private PersonalCenterActivity seedInstance;

    @Override
    public void seedInstance(PersonalCenterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PersonalCenterActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonalCenterActivitySubcomponentImpl(this);
    }
  }

  /**
   * PersonalCenterActivity's subcomponent shares its presenter type with
   * BindMailOrPhoneActivity's.
   */
  private final class PersonalCenterActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent {
    private PersonalCenterActivitySubcomponentImpl(PersonalCenterActivitySubcomponentBuilder builder) {
    }

    /**
     * A new BindPresenter around the shared DataManager; BindMailOrPhoneActivity builds its own
     * separate BindPresenter the same way.
     */
    private BindPresenter getBindPresenter() {
      return new BindPresenter(provideDataManagerProvider.get());
    }

    /**
     * The 11-entry fragment map, identical in content to every other activity's.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(PersonalCenterActivity activity) {
      injectPersonalCenterActivity(activity);
    }

    /**
     * Sets the dispatcher and the BindPresenter on this PersonalCenterActivity.
     */
    private PersonalCenterActivity injectPersonalCenterActivity(PersonalCenterActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getBindPresenter());
      return instance;
    }
  }

  /**
   * Builder for PhoneResetActivity, used once per injected activity.
   */
  private final class PhoneResetActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent.Builder {
    private PhoneResetActivity seedInstance;

    @Override
    public void seedInstance(PhoneResetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhoneResetActivity.class.getCanonicalName() + " must be set");
      }
      return new PhoneResetActivitySubcomponentImpl(this);
    }
  }

  /**
   * PhoneResetActivity's subcomponent, paired in presenter type with MailResetActivity's.
   */
  private final class PhoneResetActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent {
    private PhoneResetActivitySubcomponentImpl(PhoneResetActivitySubcomponentBuilder builder) {
    }

    /**
     * ResetPresenter is built directly; PhoneResetActivity and MailResetActivity each get a
     * distinct instance of it on every injection.
     */
    private ResetPresenter getResetPresenter() {
      return new ResetPresenter(provideDataManagerProvider.get());
    }

    /**
     * The shared 11-fragment map, rebuilt here for this injection.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(PhoneResetActivity activity) {
      injectPhoneResetActivity(activity);
    }

    /**
     * Writes the fragment dispatcher, then a new ResetPresenter.
     */
    private PhoneResetActivity injectPhoneResetActivity(PhoneResetActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getResetPresenter());
      return instance;
    }
  }

  /**
   * Builder for MailResetActivity; build() throws unless seedInstance was called with a non-null
   * activity.
   */
  private final class MailResetActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent.Builder {
    private MailResetActivity seedInstance;

    @Override
    public void seedInstance(MailResetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MailResetActivity.class.getCanonicalName() + " must be set");
      }
      return new MailResetActivitySubcomponentImpl(this);
    }
  }

  /**
   * MailResetActivity's subcomponent; apart from the activity type, its wiring matches the phone
   * reset one.
   */
  private final class MailResetActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent {
    private MailResetActivitySubcomponentImpl(MailResetActivitySubcomponentBuilder builder) {
    }

    /**
     * Same ResetPresenter construction as for PhoneResetActivity, giving this activity its own
     * instance.
     */
    private ResetPresenter getResetPresenter() {
      return new ResetPresenter(provideDataManagerProvider.get());
    }

    /**
     * The standard 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(MailResetActivity activity) {
      injectMailResetActivity(activity);
    }

    /**
     * Sets the dispatcher and the ResetPresenter on this MailResetActivity.
     */
    private MailResetActivity injectMailResetActivity(MailResetActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getResetPresenter());
      return instance;
    }
  }

  /**
   * Builder for ChangePwdActivity, seeded and built by dagger-android.
   */
  private final class ChangePwdActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent.Builder {
    private ChangePwdActivity seedInstance;

    @Override
    public void seedInstance(ChangePwdActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangePwdActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePwdActivitySubcomponentImpl(this);
    }
  }

  /**
   * ChangePwdActivity's subcomponent; it holds no state of its own beyond the enclosing component
   * reference.
   */
  private final class ChangePwdActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent {
    private ChangePwdActivitySubcomponentImpl(ChangePwdActivitySubcomponentBuilder builder) {
    }

    /**
     * Each injection gets a new ChangePwdPresenter over the shared DataManager.
     */
    private ChangePwdPresenter getChangePwdPresenter() {
      return new ChangePwdPresenter(provideDataManagerProvider.get());
    }

    /**
     * The usual 11 fragment classes, mapped to the component-level fragment builder providers.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ChangePwdActivity activity) {
      injectChangePwdActivity(activity);
    }

    /**
     * Dispatcher first, then the ChangePwdPresenter.
     */
    private ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getChangePwdPresenter());
      return instance;
    }
  }

  /**
   * Builder for RedemptionCodeActivity; the seeded activity only serves the presence check in
   * build().
   */
  private final class RedemptionCodeActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent.Builder {
    private RedemptionCodeActivity seedInstance;

    @Override
    public void seedInstance(RedemptionCodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RedemptionCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new RedemptionCodeActivitySubcomponentImpl(this);
    }
  }

  /**
   * RedemptionCodeActivity's subcomponent.
   */
  private final class RedemptionCodeActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent {
    private RedemptionCodeActivitySubcomponentImpl(RedemptionCodeActivitySubcomponentBuilder builder) {
    }

    /**
     * A fresh RedemptionCodePresenter per injection, wrapping the shared DataManager.
     */
    private RedemptionCodePresenter getRedemptionCodePresenter() {
      return new RedemptionCodePresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RedemptionCodeActivity activity) {
      injectRedemptionCodeActivity(activity);
    }

    /**
     * Writes the dispatcher and the RedemptionCodePresenter onto the BaseActivity fields.
     */
    private RedemptionCodeActivity injectRedemptionCodeActivity(RedemptionCodeActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getRedemptionCodePresenter());
      return instance;
    }
  }

  /**
   * Builder for BindMailOrPhoneActivity; the null and unseeded checks match the other activity
   * builders.
   */
  private final class BindMailOrPhoneActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent.Builder {
    private BindMailOrPhoneActivity seedInstance;

    @Override
    public void seedInstance(BindMailOrPhoneActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BindMailOrPhoneActivity.class.getCanonicalName() + " must be set");
      }
      return new BindMailOrPhoneActivitySubcomponentImpl(this);
    }
  }

  /**
   * BindMailOrPhoneActivity's subcomponent, which uses the same presenter type as
   * PersonalCenterActivity's.
   */
  private final class BindMailOrPhoneActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent {
    private BindMailOrPhoneActivitySubcomponentImpl(BindMailOrPhoneActivitySubcomponentBuilder builder) {
    }

    /**
     * Its own BindPresenter instance per injection; state kept by one BindPresenter is not visible
     * to the one held by PersonalCenterActivity unless it goes through the shared DataManager.
     */
    private BindPresenter getBindPresenter() {
      return new BindPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(BindMailOrPhoneActivity activity) {
      injectBindMailOrPhoneActivity(activity);
    }

    /**
     * Sets the dispatcher and the BindPresenter for this BindMailOrPhoneActivity.
     */
    private BindMailOrPhoneActivity injectBindMailOrPhoneActivity(BindMailOrPhoneActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getBindPresenter());
      return instance;
    }
  }

  /**
   * Builder for CompleteMaterialActivity, used for a single injection.
   */
  private final class CompleteMaterialActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent.Builder {
    private CompleteMaterialActivity seedInstance;

    @Override
    public void seedInstance(CompleteMaterialActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CompleteMaterialActivity.class.getCanonicalName() + " must be set");
      }
      return new CompleteMaterialActivitySubcomponentImpl(this);
    }
  }

  /**
   * CompleteMaterialActivity's subcomponent.
   */
  private final class CompleteMaterialActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent {
    private CompleteMaterialActivitySubcomponentImpl(CompleteMaterialActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a CompletePresenter around the shared DataManager each time the activity is
     * injected.
     */
    private CompletePresenter getCompletePresenter() {
      return new CompletePresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(CompleteMaterialActivity activity) {
      injectCompleteMaterialActivity(activity);
    }

    /**
     * Dispatcher first, then the CompletePresenter.
     */
    private CompleteMaterialActivity injectCompleteMaterialActivity(CompleteMaterialActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getCompletePresenter());
      return instance;
    }
  }

  /**
   * Builder for PosterActivity; build() fails with an IllegalStateException naming PosterActivity
   * when unseeded.
   */
  private final class PosterActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent.Builder {
    private PosterActivity seedInstance;

    @Override
    public void seedInstance(PosterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PosterActivity.class.getCanonicalName() + " must be set");
      }
      return new PosterActivitySubcomponentImpl(this);
    }
  }

  /**
   * PosterActivity's subcomponent.
   */
  private final class PosterActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent {
    private PosterActivitySubcomponentImpl(PosterActivitySubcomponentBuilder builder) {
    }

    /**
     * Unlike most presenters here, PosterPresenter is obtained through
     * PosterPresenter_Factory.newPosterPresenter; it still gets the shared DataManager and is new
     * on each call.
     */
    private PosterPresenter getPosterPresenter() {
      return PosterPresenter_Factory.newPosterPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(PosterActivity activity) {
      injectPosterActivity(activity);
    }

    /**
     * Sets the dispatcher and the PosterPresenter on this PosterActivity.
     */
    private PosterActivity injectPosterActivity(PosterActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getPosterPresenter());
      return instance;
    }
  }

  /**
   * Builder for FaceInvitationActivity, seeded and built once per activity instance.
   */
  private final class FaceInvitationActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent.Builder {
    private FaceInvitationActivity seedInstance;

    @Override
    public void seedInstance(FaceInvitationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaceInvitationActivity.class.getCanonicalName() + " must be set");
      }
      return new FaceInvitationActivitySubcomponentImpl(this);
    }
  }

  /**
   * FaceInvitationActivity's subcomponent, the third one here that injects a TestPresenter.
   */
  private final class FaceInvitationActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent {
    private FaceInvitationActivitySubcomponentImpl(FaceInvitationActivitySubcomponentBuilder builder) {
    }

    /**
     * A separate TestPresenter per injection, built through TestPresenter_Factory with the shared
     * DataManager.
     */
    private TestPresenter getTestPresenter() {
      return TestPresenter_Factory.newTestPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(FaceInvitationActivity activity) {
      injectFaceInvitationActivity(activity);
    }

    /**
     * Writes the fragment dispatcher, then the TestPresenter.
     */
    private FaceInvitationActivity injectFaceInvitationActivity(FaceInvitationActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getTestPresenter());
      return instance;
    }
  }

  /**
   * Builder for VerificationCodeActivity; null seeds are rejected at seeding time.
   */
  private final class VerificationCodeActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent.Builder {
    private VerificationCodeActivity seedInstance;

    @Override
    public void seedInstance(VerificationCodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VerificationCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new VerificationCodeActivitySubcomponentImpl(this);
    }
  }

  /**
   * VerificationCodeActivity's subcomponent; BindChangeVerificationActivity uses the same
   * presenter type.
   */
  private final class VerificationCodeActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent {
    private VerificationCodeActivitySubcomponentImpl(VerificationCodeActivitySubcomponentBuilder builder) {
    }

    /**
     * A new VerificationPresenter on every injection, over the shared DataManager.
     */
    private VerificationPresenter getVerificationPresenter() {
      return new VerificationPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VerificationCodeActivity activity) {
      injectVerificationCodeActivity(activity);
    }

    /**
     * Sets the dispatcher and the VerificationPresenter.
     */
    private VerificationCodeActivity injectVerificationCodeActivity(VerificationCodeActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getVerificationPresenter());
      return instance;
    }
  }

  /**
   * Builder for SetPasswordActivity.
   */
  private final class SetPasswordActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Builder {
    private SetPasswordActivity seedInstance;

    @Override
    public void seedInstance(SetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SetPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new SetPasswordActivitySubcomponentImpl(this);
    }
  }

  /**
   * SetPasswordActivity's subcomponent.
   */
  private final class SetPasswordActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent {
    private SetPasswordActivitySubcomponentImpl(SetPasswordActivitySubcomponentBuilder builder) {
    }

    /**
     * Each SetPasswordActivity instance receives its own SetPasswordPresenter.
     */
    private SetPasswordPresenter getSetPasswordPresenter() {
      return new SetPasswordPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(SetPasswordActivity activity) {
      injectSetPasswordActivity(activity);
    }

    /**
     * Dispatcher first, then the SetPasswordPresenter, both via BaseActivity_MembersInjector.
     */
    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getSetPasswordPresenter());
      return instance;
    }
  }

  /**
   * Builder for VerifyMessageActivity; the seed check in build() is its only use of the stored
   * activity.
   */
  private final class VerifyMessageActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent.Builder {
    private VerifyMessageActivity seedInstance;

    @Override
    public void seedInstance(VerifyMessageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VerifyMessageActivity.class.getCanonicalName() + " must be set");
      }
      return new VerifyMessageActivitySubcomponentImpl(this);
    }
  }

  /**
   * VerifyMessageActivity's subcomponent.
   */
  private final class VerifyMessageActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent {
    private VerifyMessageActivitySubcomponentImpl(VerifyMessageActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds a new VerifyMessagePresenter wrapping the shared DataManager.
     */
    private VerifyMessagePresenter getVerifyMessagePresenter() {
      return new VerifyMessagePresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(VerifyMessageActivity activity) {
      injectVerifyMessageActivity(activity);
    }

    /**
     * Sets the dispatcher and the VerifyMessagePresenter on the activity.
     */
    private VerifyMessageActivity injectVerifyMessageActivity(VerifyMessageActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getVerifyMessagePresenter());
      return instance;
    }
  }

  /**
   * Builder for UploadLogActivity.
   */
  private final class UploadLogActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent.Builder {
    private UploadLogActivity seedInstance;

    @Override
    public void seedInstance(UploadLogActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UploadLogActivity.class.getCanonicalName() + " must be set");
      }
      return new UploadLogActivitySubcomponentImpl(this);
    }
  }

  /**
   * UploadLogActivity's subcomponent.
   */
  private final class UploadLogActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent {
    private UploadLogActivitySubcomponentImpl(UploadLogActivitySubcomponentBuilder builder) {
    }

    /**
     * A new UploadLogPresenter per injection; uploads made through it go through the same cached
     * DataManager and HTTP client as every other screen.
     */
    private UploadLogPresenter getUploadLogPresenter() {
      return new UploadLogPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(UploadLogActivity activity) {
      injectUploadLogActivity(activity);
    }

    /**
     * Writes the dispatcher, then the UploadLogPresenter.
     */
    private UploadLogActivity injectUploadLogActivity(UploadLogActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getUploadLogPresenter());
      return instance;
    }
  }

  /**
   * Builder for IpDetectionActivity.
   */
  private final class IpDetectionActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent.Builder {
    private IpDetectionActivity seedInstance;

    @Override
    public void seedInstance(IpDetectionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(IpDetectionActivity.class.getCanonicalName() + " must be set");
      }
      return new IpDetectionActivitySubcomponentImpl(this);
    }
  }

  /**
   * IpDetectionActivity's subcomponent.
   */
  private final class IpDetectionActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent {
    private IpDetectionActivitySubcomponentImpl(IpDetectionActivitySubcomponentBuilder builder) {
    }

    /**
     * Each injection creates an IpDetectionPresenter around the shared DataManager.
     */
    private IpDetectionPresenter getIpDetectionPresenter() {
      return new IpDetectionPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(IpDetectionActivity activity) {
      injectIpDetectionActivity(activity);
    }

    /**
     * Sets the dispatcher and the IpDetectionPresenter.
     */
    private IpDetectionActivity injectIpDetectionActivity(IpDetectionActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getIpDetectionPresenter());
      return instance;
    }
  }

  /**
   * Builder for RouteSelectionActivity; null seeds and unseeded builds fail like the others.
   */
  private final class RouteSelectionActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent.Builder {
    private RouteSelectionActivity seedInstance;

    @Override
    public void seedInstance(RouteSelectionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RouteSelectionActivity.class.getCanonicalName() + " must be set");
      }
      return new RouteSelectionActivitySubcomponentImpl(this);
    }
  }

  /**
   * RouteSelectionActivity's subcomponent.
   */
  private final class RouteSelectionActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent {
    private RouteSelectionActivitySubcomponentImpl(RouteSelectionActivitySubcomponentBuilder builder) {
    }

    /**
     * A new RouteSelectionPresenter per injection, built directly with the shared DataManager.
     */
    private RouteSelectionPresenter getRouteSelectionPresenter() {
      return new RouteSelectionPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map, which includes SpeedModeFragment and SpeedIngFragment
     * among its keys.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(RouteSelectionActivity activity) {
      injectRouteSelectionActivity(activity);
    }

    /**
     * Dispatcher first, then the RouteSelectionPresenter.
     */
    private RouteSelectionActivity injectRouteSelectionActivity(RouteSelectionActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getRouteSelectionPresenter());
      return instance;
    }
  }

  /**
   * Builder for BindChangeVerificationActivity.
   */
  private final class BindChangeVerificationActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent.Builder {
    private BindChangeVerificationActivity seedInstance;

    @Override
    public void seedInstance(BindChangeVerificationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BindChangeVerificationActivity.class.getCanonicalName() + " must be set");
      }
      return new BindChangeVerificationActivitySubcomponentImpl(this);
    }
  }

  /**
   * BindChangeVerificationActivity's subcomponent; it injects the same presenter type as
   * VerificationCodeActivity's.
   */
  private final class BindChangeVerificationActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent {
    private BindChangeVerificationActivitySubcomponentImpl(BindChangeVerificationActivitySubcomponentBuilder builder) {
    }

    /**
     * A separate VerificationPresenter for this activity, created over the shared DataManager.
     */
    private VerificationPresenter getVerificationPresenter() {
      return new VerificationPresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(BindChangeVerificationActivity activity) {
      injectBindChangeVerificationActivity(activity);
    }

    /**
     * Sets the dispatcher and the VerificationPresenter on this BindChangeVerificationActivity.
     */
    private BindChangeVerificationActivity injectBindChangeVerificationActivity(BindChangeVerificationActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getVerificationPresenter());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity. Seeding and the unseeded check work exactly as for the other
   * activities, even though the result injects nothing.
   */
  private final class SplashActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }
  }

  /**
   * Has no presenter method and no fragment map, so fragments hosted by SplashActivity get no
   * dispatcher from this component.
   */
  private final class SplashActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesSplashActivityInjector.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    /**
     * Empty body: neither BaseActivity field is written, so a SplashActivity keeps whatever values
     * its own code gives those fields.
     */
    @Override
    public void inject(SplashActivity activity) {
    }
  }

  /**
   * Builder for ChangeUsernameActivity, the last activity entry in the map.
   */
  private final class ChangeUsernameActivitySubcomponentBuilder extends AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent.Builder {
    private ChangeUsernameActivity seedInstance;

    @Override
    public void seedInstance(ChangeUsernameActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangeUsernameActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangeUsernameActivitySubcomponentImpl(this);
    }
  }

  /**
   * ChangeUsernameActivity's subcomponent.
   */
  private final class ChangeUsernameActivitySubcomponentImpl implements AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent {
    private ChangeUsernameActivitySubcomponentImpl(ChangeUsernameActivitySubcomponentBuilder builder) {
    }

    /**
     * Each injection builds a UsernamePresenter around the shared DataManager.
     */
    private UsernamePresenter getUsernamePresenter() {
      return new UsernamePresenter(provideDataManagerProvider.get());
    }

    /**
     * The common 11-entry fragment map.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(11).put(LoginPhoneFragment.class, (Provider) loginPhoneFragmentSubcomponentBuilderProvider).put(ModeChoiceFragment.class, (Provider) modeChoiceFragmentSubcomponentBuilderProvider).put(SpeedModeFragment.class, (Provider) speedModeFragmentSubcomponentBuilderProvider).put(SpeedIngFragment.class, (Provider) speedIngFragmentSubcomponentBuilderProvider).put(RegisteredMailFragment.class, (Provider) registeredMailFragmentSubcomponentBuilderProvider).put(RegisteredPhoneFragment.class, (Provider) registeredPhoneFragmentSubcomponentBuilderProvider).put(LoginMailFragment.class, (Provider) loginMailFragmentSubcomponentBuilderProvider).put(HomePagerFragment.class, (Provider) homePagerFragmentSubcomponentBuilderProvider).put(MallPagerFragment.class, (Provider) mallPagerFragmentSubcomponentBuilderProvider).put(TaskCenterPagerFragment.class, (Provider) taskCenterPagerFragmentSubcomponentBuilderProvider).put(MinePagerFragment.class, (Provider) minePagerFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @Override
    public void inject(ChangeUsernameActivity activity) {
      injectChangeUsernameActivity(activity);
    }

    /**
     * Sets the dispatcher and the UsernamePresenter on this ChangeUsernameActivity.
     */
    private ChangeUsernameActivity injectChangeUsernameActivity(ChangeUsernameActivity instance) {
      BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectMPresenter(instance, getUsernamePresenter());
      return instance;
    }
  }

  /**
   * Fragment builders follow the activity pattern: dagger-android seeds the fragment, then builds
   * and injects. This one serves LoginPhoneFragment.
   */
  private final class LoginPhoneFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent.Builder {
    private LoginPhoneFragment seedInstance;

    @Override
    public void seedInstance(LoginPhoneFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent build() {
      // Without a seeded fragment, build() throws IllegalStateException naming LoginPhoneFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(LoginPhoneFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginPhoneFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Fragment subcomponents set only the presenter through BasePresenterFragmentMembersInjector. No
   * child-fragment dispatcher is set on the fragment.
   */
  private final class LoginPhoneFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent {
    private LoginPhoneFragmentSubcomponentImpl(LoginPhoneFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new LoginPresenter per injected fragment; LoginMailFragment gets its own instance of the
     * same type.
     */
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(LoginPhoneFragment fragment) {
      injectLoginPhoneFragment(fragment);
    }

    /**
     * Writes only the presenter field through BasePresenterFragmentMembersInjector and returns the
     * same fragment.
     */
    private LoginPhoneFragment injectLoginPhoneFragment(LoginPhoneFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getLoginPresenter());
      return instance;
    }
  }

  /**
   * Builder for ModeChoiceFragment; its types come from the ModeAdapte module while the fragment
   * class is ModeChoiceFragment.
   */
  private final class ModeChoiceFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent.Builder {
    private ModeChoiceFragment seedInstance;

    @Override
    public void seedInstance(ModeChoiceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent build() {
      // An unseeded builder fails here with the canonical name of ModeChoiceFragment followed by "
      // must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(ModeChoiceFragment.class.getCanonicalName() + " must be set");
      }
      return new ModeChoiceFragmentSubcomponentImpl(this);
    }
  }

  /**
   * ModeChoiceFragment is injected with a CheckModePresenter.
   */
  private final class ModeChoiceFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent {
    private ModeChoiceFragmentSubcomponentImpl(ModeChoiceFragmentSubcomponentBuilder builder) {
    }

    /**
     * CheckModePresenter comes from the app.presenter2 package, unlike the other presenters, and
     * is constructed directly with the shared DataManager.
     */
    private CheckModePresenter getCheckModePresenter() {
      return new CheckModePresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(ModeChoiceFragment fragment) {
      injectModeChoiceFragment(fragment);
    }

    /**
     * Sets only the presenter field; the returned instance is the argument.
     */
    private ModeChoiceFragment injectModeChoiceFragment(ModeChoiceFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getCheckModePresenter());
      return instance;
    }
  }

  /**
   * Builder for SpeedModeFragment.
   */
  private final class SpeedModeFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent.Builder {
    private SpeedModeFragment seedInstance;

    @Override
    public void seedInstance(SpeedModeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SpeedModeFragment.class.getCanonicalName() + " must be set");
      }
      return new SpeedModeFragmentSubcomponentImpl(this);
    }
  }

  /**
   * SpeedModeFragment's subcomponent; like all fragment subcomponents here it sets one field.
   */
  private final class SpeedModeFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent {
    private SpeedModeFragmentSubcomponentImpl(SpeedModeFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new SpeedLinePresenter per injection, over the shared DataManager.
     */
    private SpeedLinePresenter getSpeedLinePresenter() {
      return new SpeedLinePresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(SpeedModeFragment fragment) {
      injectSpeedModeFragment(fragment);
    }

    /**
     * Writes the SpeedLinePresenter into the fragment's presenter field.
     */
    private SpeedModeFragment injectSpeedModeFragment(SpeedModeFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getSpeedLinePresenter());
      return instance;
    }
  }

  /**
   * Builder for SpeedIngFragment.
   */
  private final class SpeedIngFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent.Builder {
    private SpeedIngFragment seedInstance;

    @Override
    public void seedInstance(SpeedIngFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SpeedIngFragment.class.getCanonicalName() + " must be set");
      }
      return new SpeedIngFragmentSubcomponentImpl(this);
    }
  }

  /**
   * SpeedIngFragment's subcomponent.
   */
  private final class SpeedIngFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent {
    private SpeedIngFragmentSubcomponentImpl(SpeedIngFragmentSubcomponentBuilder builder) {
    }

    /**
     * Each injection gets a fresh SpeedingPresenter; any state it keeps is tied to this fragment
     * instance, while the DataManager inside is shared.
     */
    private SpeedingPresenter getSpeedingPresenter() {
      return new SpeedingPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(SpeedIngFragment fragment) {
      injectSpeedIngFragment(fragment);
    }

    /**
     * Sets the SpeedingPresenter as the fragment's presenter.
     */
    private SpeedIngFragment injectSpeedIngFragment(SpeedIngFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getSpeedingPresenter());
      return instance;
    }
  }

  /**
   * Builder for RegisteredMailFragment.
   */
  private final class RegisteredMailFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent.Builder {
    private RegisteredMailFragment seedInstance;

    @Override
    public void seedInstance(RegisteredMailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisteredMailFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisteredMailFragmentSubcomponentImpl(this);
    }
  }

  /**
   * RegisteredMailFragment's subcomponent; it shares the presenter type with
   * RegisteredPhoneFragment's.
   */
  private final class RegisteredMailFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent {
    private RegisteredMailFragmentSubcomponentImpl(RegisteredMailFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new RegisterPresenter per injected fragment.
     */
    private RegisterPresenter getRegisterPresenter() {
      return new RegisterPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(RegisteredMailFragment fragment) {
      injectRegisteredMailFragment(fragment);
    }

    /**
     * Writes only the RegisterPresenter into the fragment.
     */
    private RegisteredMailFragment injectRegisteredMailFragment(RegisteredMailFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getRegisterPresenter());
      return instance;
    }
  }

  /**
   * Builder for RegisteredPhoneFragment.
   */
  private final class RegisteredPhoneFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent.Builder {
    private RegisteredPhoneFragment seedInstance;

    @Override
    public void seedInstance(RegisteredPhoneFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisteredPhoneFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisteredPhoneFragmentSubcomponentImpl(this);
    }
  }

  /**
   * RegisteredPhoneFragment's subcomponent.
   */
  private final class RegisteredPhoneFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent {
    private RegisteredPhoneFragmentSubcomponentImpl(RegisteredPhoneFragmentSubcomponentBuilder builder) {
    }

    /**
     * Its own RegisterPresenter instance, separate from the one held by a RegisteredMailFragment.
     */
    private RegisterPresenter getRegisterPresenter() {
      return new RegisterPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(RegisteredPhoneFragment fragment) {
      injectRegisteredPhoneFragment(fragment);
    }

    /**
     * Sets the RegisterPresenter as the fragment's presenter.
     */
    private RegisteredPhoneFragment injectRegisteredPhoneFragment(RegisteredPhoneFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getRegisterPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoginMailFragment.
   */
  private final class LoginMailFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent.Builder {
    private LoginMailFragment seedInstance;

    @Override
    public void seedInstance(LoginMailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginMailFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginMailFragmentSubcomponentImpl(this);
    }
  }

  /**
   * LoginMailFragment's subcomponent.
   */
  private final class LoginMailFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent {
    private LoginMailFragmentSubcomponentImpl(LoginMailFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new LoginPresenter per injection, distinct from the one LoginPhoneFragment receives and
     * from LoginActivity's ThirdLoginPresenter.
     */
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(LoginMailFragment fragment) {
      injectLoginMailFragment(fragment);
    }

    /**
     * Writes only the LoginPresenter into the fragment.
     */
    private LoginMailFragment injectLoginMailFragment(LoginMailFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getLoginPresenter());
      return instance;
    }
  }

  /**
   * Builder for HomePagerFragment.
   */
  private final class HomePagerFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent.Builder {
    private HomePagerFragment seedInstance;

    @Override
    public void seedInstance(HomePagerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomePagerFragment.class.getCanonicalName() + " must be set");
      }
      return new HomePagerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * HomePagerFragment's subcomponent.
   */
  private final class HomePagerFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent {
    private HomePagerFragmentSubcomponentImpl(HomePagerFragmentSubcomponentBuilder builder) {
    }

    /**
     * Creates a HomePresenter around the shared DataManager on each injection.
     */
    private HomePresenter getHomePresenter() {
      return new HomePresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(HomePagerFragment fragment) {
      injectHomePagerFragment(fragment);
    }

    /**
     * Sets the HomePresenter as the fragment's presenter.
     */
    private HomePagerFragment injectHomePagerFragment(HomePagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getHomePresenter());
      return instance;
    }
  }

  /**
   * Builder for MallPagerFragment.
   */
  private final class MallPagerFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent.Builder {
    private MallPagerFragment seedInstance;

    @Override
    public void seedInstance(MallPagerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MallPagerFragment.class.getCanonicalName() + " must be set");
      }
      return new MallPagerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * MallPagerFragment's subcomponent.
   */
  private final class MallPagerFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent {
    private MallPagerFragmentSubcomponentImpl(MallPagerFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new MallPresenter per injected fragment.
     */
    private MallPresenter getMallPresenter() {
      return new MallPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(MallPagerFragment fragment) {
      injectMallPagerFragment(fragment);
    }

    /**
     * Writes the MallPresenter into the fragment's presenter field.
     */
    private MallPagerFragment injectMallPagerFragment(MallPagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getMallPresenter());
      return instance;
    }
  }

  /**
   * Builder for TaskCenterPagerFragment.
   */
  private final class TaskCenterPagerFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent.Builder {
    private TaskCenterPagerFragment seedInstance;

    @Override
    public void seedInstance(TaskCenterPagerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TaskCenterPagerFragment.class.getCanonicalName() + " must be set");
      }
      return new TaskCenterPagerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * TaskCenterPagerFragment's subcomponent.
   */
  private final class TaskCenterPagerFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent {
    private TaskCenterPagerFragmentSubcomponentImpl(TaskCenterPagerFragmentSubcomponentBuilder builder) {
    }

    /**
     * Each injection builds a TaskCenterPresenter over the shared DataManager.
     */
    private TaskCenterPresenter getTaskCenterPresenter() {
      return new TaskCenterPresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(TaskCenterPagerFragment fragment) {
      injectTaskCenterPagerFragment(fragment);
    }

    /**
     * Sets the TaskCenterPresenter as the fragment's presenter.
     */
    private TaskCenterPagerFragment injectTaskCenterPagerFragment(TaskCenterPagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getTaskCenterPresenter());
      return instance;
    }
  }

  /**
   * Builder for MinePagerFragment, the last fragment entry in each activity's fragment map.
   */
  private final class MinePagerFragmentSubcomponentBuilder extends AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent.Builder {
    private MinePagerFragment seedInstance;

    @Override
    public void seedInstance(MinePagerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MinePagerFragment.class.getCanonicalName() + " must be set");
      }
      return new MinePagerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * MinePagerFragment's subcomponent.
   */
  private final class MinePagerFragmentSubcomponentImpl implements AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent {
    private MinePagerFragmentSubcomponentImpl(MinePagerFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new MinePresenter per injection, wrapping the shared DataManager.
     */
    private MinePresenter getMinePresenter() {
      return new MinePresenter(provideDataManagerProvider.get());
    }

    @Override
    public void inject(MinePagerFragment fragment) {
      injectMinePagerFragment(fragment);
    }

    /**
     * Writes only the MinePresenter into the fragment and returns the same instance.
     */
    private MinePagerFragment injectMinePagerFragment(MinePagerFragment instance) {
      BasePresenterFragmentMembersInjector.injectMPresenter(instance, getMinePresenter());
      return instance;
    }
  }
}
