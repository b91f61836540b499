package com.zx.a2_melvatec.app;

import com.zx.a2_melvatec.ui.main.activity.AgentWebActivityComponent;
import com.zx.a2_melvatec.ui.main.activity.AppLibraryActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.ApplyGameActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.BindActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.BindChangeVerificationActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.BindMailOrPhoneActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.ChangePwdActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.CompleteMaterialActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.FuliPagerActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.IpDetectionActivityComponent;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.LoginActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.MailResetActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.MainActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.MinGameAgentWebActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.MyCalendarActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.NewPersonalCenterActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.PosterActivityComponent;
import com.zx.a2_melvatec.ui.main.activity.RedemptionCodeActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity_MembersInjector;
import com.zx.a2_melvatec.ui.main.activity.ScanLoginActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SetPasswordActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SettingActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SpeedEffectShareActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameActivityMembersInjector;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2ActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.SpeedSettingActivityInjector;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivityComponent;
import com.zx.a2_melvatec.ui.main.activity.UploadLogInjector;
import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity_MembersInjector;
import com.zx.a2_melvatec.ui.main.activity.VerifyMessageActivity_MembersInjector;
import com.zx.a2_melvatec.ui.main.fragment.BindMailFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.BindPhoneFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.FuliPagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragmentEntryPoint;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragmentBackUpInjector;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragmentMemberInjector;
import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.GameLibraryFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarListFragmentComponent;
import com.zx.a2_melvatec.ui.onboarding.FragmentInjector;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.G_2;
import app.di.Y_2;

/**
 * Declares the component tree as the module lists below wire it. ApplicationComponent holds
 * ActivityRetainedComponent and ServiceComponent. ActivityRetainedComponent holds
 * ActivityComponent and ViewModelComponent. ActivityComponent holds FragmentComponent and
 * ViewComponent, and FragmentComponent holds ViewWithFragmentComponent. Moving a subcomponent
 * module to another parent changes which bindings the child can see.
 */
public final class ApplicationComponents {
  /**
   * Only the nested types are used; this holder is never instantiated.
   */
  private ApplicationComponents() {
  }

  /**
   * Leaf component that names no modules. It sees only what FragmentComponent provides, since
   * ViewWithFragmentSubcomponentModule installs it there.
   */
  @Ob.j_2
  @ec.f_2
  public static abstract class ViewWithFragmentComponent implements Tb.g_2,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ViewWithFragmentComponentBuilder extends Wb.g_2 {
    }
  }

  /**
   * Each fragment injector interface listed here becomes a method of this component, so a fragment
   * whose interface is missing cannot be injected through it. ViewWithFragmentSubcomponentModule
   * backs ViewWithFragmentComponentBuilderEntryPoint below. Removing one without the other leaves
   * that entry point with no builder to hand out.
   */
  @Ob.j_2(
      modules = ApplicationComponents.ViewWithFragmentSubcomponentModule.class
  )
  @ec.c_2
  public static abstract class FragmentComponent implements BindMailFragmentInjector,
      BindPhoneFragmentInjector,
      SpeedIngFragmentInjector,
      FuliPagerFragmentInjector,
      GameLibraryFragmentInjector,
      HomePagerFragmentInjector,
      LoginMailFragmentInjector,
      LoginPhoneFragmentInjector,
      MemberPagerFragmentBackUpInjector,
      MemberPagerFragmentInjector,
      MinePagerFragmentInjector,
      ModeChoiceFragmentInjector,
      RegisteredMailFragmentInjector,
      RegisteredPhoneFragmentInjector,
      SpeedIngFragmentMemberInjector,
      SpeedModeFragmentEntryPoint,
      WebAgentPagerFragmentInjector,
      CalendarListFragmentComponent,
      FragmentInjector,
      Tb.c_2,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface FragmentComponentBuilder extends Wb.c_2 {
    }
  }

  /**
   * Leaf installed under ActivityComponent by ViewSubcomponentModule. Views built here see
   * activity bindings but no fragment bindings.
   */
  @Ob.j_2
  @ec.f_2
  public static abstract class ViewComponent implements Tb.e_2,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ViewComponentBuilder extends Wb.e_2 {
    }
  }

  /**
   * Installed under ActivityRetainedComponent through ViewModelSubcomponentModule, not under
   * ActivityComponent. Its view model module and ViewModelFactoriesEntryPoint go together: the
   * entry point is how the factory reaches what that module contributes.
   */
  @Ob.j_2(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  @ec.e_2
  public static abstract class ViewModelComponent implements Tb.f_2,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ViewModelComponentBuilder extends Wb.f_2 {
    }
  }

  /**
   * Every activity needs its injector interface listed here. FragmentSubcomponentModule and
   * ViewSubcomponentModule back FragmentComponentBuilderEntryPoint and
   * ViewComponentBuilderEntryPoint. The default view model factories module pairs with
   * ActivityEntryPoint and the ActivityCreatorEntryPoint.
   */
  @Ob.j_2(
      modules = {
          ac.f_2.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ApplicationComponents.FragmentSubcomponentModule.class,
          ApplicationComponents.ViewSubcomponentModule.class
      }
  )
  @ec.b_2
  public static abstract class ActivityComponent implements AgentWebActivityComponent,
      AppLibraryActivityInjector,
      ApplyGameActivityInjector,
      BindActivityInjector,
      BindChangeVerificationActivityInjector,
      BindMailOrPhoneActivityInjector,
      ChangePwdActivityInjector,
      ChangeUsernameActivityInjector,
      CompleteMaterialActivityInjector,
      FaceInvitationActivityInjector,
      FaceVerifyActivityInjector,
      FuliPagerActivityInjector,
      GlobalSelectionActivityMembersInjector,
      IpDetectionActivityComponent,
      LivingCalendarActivityInjector,
      LoginActivityInjector,
      MailResetActivityInjector,
      MainActivityInjector,
      MinGameAgentWebActivityInjector,
      MyCalendarActivityMembersInjector,
      NewPersonalCenterActivityMembersInjector,
      PersonalCenterActivityMembersInjector,
      PhoneResetActivityMembersInjector,
      PickerCountryActivityMembersInjector,
      PosterActivityComponent,
      RedemptionCodeActivityMembersInjector,
      RegisteredActivityInjector,
      RouteSelectionActivity_MembersInjector,
      ScanLoginActivityInjector,
      SetPasswordActivityInjector,
      SettingActivityInjector,
      SpeedEffectActivityInjector,
      SpeedEffectShareActivityInjector,
      SpeedGameActivityMembersInjector,
      SpeedGameV2ActivityInjector,
      SpeedSettingActivityInjector,
      ThemeActivityComponent,
      UploadLogInjector,
      VerificationCodeActivity_MembersInjector,
      VerifyMessageActivity_MembersInjector,
      OnboardingActivityComponent,
      Tb.a_2,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ActivityComponentBuilder extends Wb.a_2 {
    }
  }

  /**
   * ActivitySubcomponentModule supplies the builder behind ActivityComponentBuilderEntryPoint. The
   * lifecycle module pairs with ActivityRetainedLifecycleEntryPoint. ViewModelSubcomponentModule
   * makes view models children of this component rather than of a single activity instance.
   */
  @Ob.j_2(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ApplicationComponents.ActivitySubcomponentModule.class,
          ApplicationComponents.ViewModelSubcomponentModule.class
      }
  )
  @ec.a_2
  public static abstract class ActivityRetainedComponent implements Tb.b_2,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ActivityRetainedComponentBuilder extends Wb.b_2 {
    }
  }

  /**
   * Leaf for services, reachable only through ServiceComponentBuilderEntryPoint on
   * ApplicationComponent.
   */
  @Ob.j_2
  @ec.d_2
  public static abstract class ServiceComponent implements Tb.d_2,
      hc.b_2 {
    @Ob.j_2.a_2
    public interface ServiceComponentBuilder extends Wb.d_2 {
    }
  }

  /**
   * Root of the tree. ActivityRetainedSubcomponentModule and ServiceSubcomponentModule back the
   * two builder entry points it implements; dropping either module leaves its entry point without
   * a builder.
   */
  @Ob.d_2(
      modules = {
          eb.e_2.class,
          ac.c_2.class,
          Ub.b_2.class,
          G_2.class,
          Y_2.class,
          ApplicationComponents.ActivityRetainedSubcomponentModule.class,
          ApplicationComponents.ServiceSubcomponentModule.class
      }
  )
  @Pc.f_2
  public static abstract class ApplicationComponent implements
      ApplicationInjector,
      mb.a_2,
      Ub.a_2.b_2,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      gc.a_2,
      hc.b_2 {
  }

  /**
   * Each module below declares one child component and binds that child's nested builder to the
   * builder type it extends. A request for that type then yields this child's builder. The parent
   * that lists the module is the parent of the child.
   */
  @Ob.g_2(
      subcomponents = ApplicationComponents.ViewWithFragmentComponent.class
  )
  @qc.b_2
  public interface ViewWithFragmentSubcomponentModule {
    @Ob.a_2
    Wb.g_2 bindViewWithFragmentBuilder(ApplicationComponents.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.FragmentComponent.class
  )
  @qc.b_2
  public interface FragmentSubcomponentModule {
    @Ob.a_2
    Wb.c_2 bindFragmentBuilder(ApplicationComponents.FragmentComponent.FragmentComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.ViewComponent.class
  )
  @qc.b_2
  public interface ViewSubcomponentModule {
    @Ob.a_2
    Wb.e_2 bindViewBuilder(ApplicationComponents.ViewComponent.ViewComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.ViewModelComponent.class
  )
  @qc.b_2
  public interface ViewModelSubcomponentModule {
    @Ob.a_2
    Wb.f_2 bindViewModelBuilder(ApplicationComponents.ViewModelComponent.ViewModelComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.ActivityComponent.class
  )
  @qc.b_2
  public interface ActivitySubcomponentModule {
    @Ob.a_2
    Wb.a_2 bindActivityBuilder(ApplicationComponents.ActivityComponent.ActivityComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.ActivityRetainedComponent.class
  )
  @qc.b_2
  public interface ActivityRetainedSubcomponentModule {
    @Ob.a_2
    Wb.b_2 bindActivityRetainedBuilder(ApplicationComponents.ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
  }

  @Ob.g_2(
      subcomponents = ApplicationComponents.ServiceComponent.class
  )
  @qc.b_2
  public interface ServiceSubcomponentModule {
    @Ob.a_2
    Wb.d_2 bindServiceBuilder(ApplicationComponents.ServiceComponent.ServiceComponentBuilder builder);
  }
}
