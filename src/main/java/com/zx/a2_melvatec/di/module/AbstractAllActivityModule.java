/*
 * Registers one injector for each screen activity. Each abstract method marked with
 * @ContributesAndroidInjector makes Dagger build a subcomponent for the returned activity type
 * with the listed module. It also binds that subcomponent's builder into the injector map, which
 * is keyed by activity class. When an activity asks to be injected, the entry for its class builds
 * the subcomponent and fills the activity's fields. The methods are never called; only their
 * return types and annotations matter.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.di.component.BaseActivityComponent;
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

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Declaring BaseActivityComponent as a subcomponent makes it a child of whichever component
 * installs this module, so it sees the parent's bindings.
 */
@Module(subcomponents = BaseActivityComponent.class)
//上面声明了许多activity的注入，下面的就是对应的具体的模块module,比如已将SplashActivity注册
//进去了,那它就有了一个SplashActivityModule,Activity会有一个SplashModule,里面会生成一个
//presenter的实例并可以被获取，其他的Activity也是一样的
public abstract class AbstractAllActivityModule {


    /**
     * PosterActivity is given SplashActivityModule, so it receives whatever that module binds
     * rather than a module of its own.
     */
    @ContributesAndroidInjector(modules = SplashActivityModule.class)
    abstract PosterActivity contributesPosterActivityInjector();


    /**
     * SplashActivity shares SplashActivityModule with PosterActivity, so a change to that module
     * affects both screens.
     */
    @ContributesAndroidInjector(modules = SplashActivityModule.class)
    abstract SplashActivity contributesSplashActivityInjector();


    /**
     * An activity left out of this list has no map entry, so injecting it fails at run time
     * because no injector factory is found.
     */
    @ContributesAndroidInjector(modules = IpDetectionActivityModule.class)
    abstract IpDetectionActivity contributesIpDetectionActivityInjector();


    @ContributesAndroidInjector(modules = VerifyMessageActivityModule.class)
    abstract VerifyMessageActivity contributesVerifyMessageActivityInjector();


    @ContributesAndroidInjector(modules = RedemptionCodeActivityModule.class)
    abstract RedemptionCodeActivity contributesRedemptionCodeActivityInjector();


    @ContributesAndroidInjector(modules = FaceInvitationActivityModule.class)
    abstract FaceInvitationActivity contributesFaceInvitationActivityInjector();


    /**
     * Each contributed subcomponent is separate, so a binding in MainActivityModule is visible
     * only to MainActivity's graph and not to other activities.
     */
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity contributesMainActivityInjector();


    /**
     * Two methods that return the same activity type would put duplicate keys in the injector map,
     * which Dagger rejects.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract LoginActivity contributesLoginActivityInjector();


    @ContributesAndroidInjector(modules = RegisteredActivityModule.class)
    abstract RegisteredActivity contributesRegisteredActivityInjector();


    @ContributesAndroidInjector(modules = ChangeUsernameActivityModule.class)
    abstract ChangeUsernameActivity contributesChangeUsernameActivityInjector();


    @ContributesAndroidInjector(modules = BindMailOrPhoneActivityModule.class)
    abstract BindMailOrPhoneActivity contributesBindMailOrPhoneActivityInjector();


    @ContributesAndroidInjector(modules = VerificationCodeActivityModule.class)
    abstract VerificationCodeActivity contributesVerificationCodeActivityInjector();


    @ContributesAndroidInjector(modules = RouteSelectionActivityModule.class)
    abstract RouteSelectionActivity contributesRouteSelectionActivityInjector();


    @ContributesAndroidInjector(modules = ChangePwdActivityModule.class)
    abstract ChangePwdActivity contributesChangePwdActivityInjector();


    @ContributesAndroidInjector(modules = SettingActivityModule.class)
    abstract SettingActivity contributesSettingActivityInjector();


    /**
     * The subcomponent seeds the activity instance itself, so AgentWebActivityModule may depend on
     * AgentWebActivity without providing it.
     */
    @ContributesAndroidInjector(modules = AgentWebActivityModule.class)
    abstract AgentWebActivity contributesAgentWebActivityInjector();


    @ContributesAndroidInjector(modules = PickerCountryActivityModule.class)
    abstract PickerCountryActivity contributesPickerCountryActivityInjector();


    /**
     * A fresh subcomponent is built each time an activity is injected, so state held in it is not
     * shared between activity instances.
     */
    @ContributesAndroidInjector(modules = BindChangeVerificationActivityModule.class)
    abstract BindChangeVerificationActivity contributesBindChangeVerificationActivityInjector();


    @ContributesAndroidInjector(modules = PhoneResetActivityModule.class)
    abstract PhoneResetActivity contributesPhoneResetActivityInjector();


    @ContributesAndroidInjector(modules = MailResetActivityModule.class)
    abstract MailResetActivity contributesMailResetActivityInjector();


    @ContributesAndroidInjector(modules = SetPasswordActivityModule.class)
    abstract SetPasswordActivity contributesSetPasswordActivityInjector();


    @ContributesAndroidInjector(modules = UploadLogActivityModule.class)
    abstract UploadLogActivity contributesUploadLogActivityInjector();


    /**
     * The injector map is looked up by the exact runtime class of the activity being injected, so
     * a subclass of a listed activity needs its own entry here.
     */
    @ContributesAndroidInjector(modules = CompleteMaterialActivityModule.class)
    abstract CompleteMaterialActivity contributesCompleteMaterialActivityInjector();


    @ContributesAndroidInjector(modules = PersonalCenterActivityModule.class)
    abstract PersonalCenterActivity contributesPersonalCenterActivityInjector();

}
