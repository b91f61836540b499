/*
 * Declares the Hilt component tree and wires each level to the next. ApplicationComponent is the
 * singleton root, and through ActivityRetainedSubcomponentModule and ServiceSubcomponentModule it
 * installs ActivityRetainedComponent and ServiceComponent. The retained component in turn installs
 * ActivityComponent and ViewModelComponent, ActivityComponent installs FragmentComponent and
 * ViewComponent, and FragmentComponent installs ViewWithFragmentComponent. Each small module binds
 * one subcomponent's own Builder to Hilt's generic builder type, and Hilt's managers fetch that
 * builder through the entry-point interfaces the parent implements. The injector interfaces listed
 * on the activity and fragment components add their members to those components' types.
 */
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
import com.zx.a2_melvatec.ui.main.activity.EvaluationActivityInjector;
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
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.MallPagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragmentInjector;
import com.zx.a2_melvatec.ui.main.fragment.TaskCenterPagerFragmentInjector;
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

import di.HttpModule;
import di.PaymentModule;

/**
 * Holder for the nested component, builder and module types, which refer to one another as
 * ApplicationComponents.X; the private constructor keeps it from being instantiated, so it serves
 * only as a namespace.
 */
public final class ApplicationComponents {
  private ApplicationComponents() {
  }

  /**
   * Leaf component for views tied to a fragment. It declares no modules of its own, so it sees
   * only its parent FragmentComponent's bindings plus its ViewScoped ones, and each instance keeps
   * one copy of those. FragmentComponent reaches it through ViewWithFragmentSubcomponentModule.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Empty builder whose methods all come from Hilt's ViewWithFragmentComponentBuilder, with
     * Dagger supplying the implementation; ViewWithFragmentSubcomponentModule binds this type to
     * the generic interface.
     */
    @dagger.Subcomponent.Builder
    public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component and a child of ActivityComponent through FragmentSubcomponentModule.
   * Its own module makes ViewWithFragmentComponent available below it, and
   * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint is how Hilt reads that builder
   * back out. Each listed interface becomes part of this component's type, so casting the
   * component to a fragment injector interface works only if that interface appears in this list;
   * a new one has to be added here. FragmentScoped bindings are shared within one instance of this
   * component.
   */
  @dagger.Subcomponent(
      modules = ApplicationComponents.ViewWithFragmentSubcomponentModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public static abstract class FragmentComponent implements BindMailFragmentInjector,
      BindPhoneFragmentInjector,
      SpeedIngFragmentInjector,
      FuliPagerFragmentInjector,
      GameLibraryFragmentInjector,
      HomePagerFragmentInjector,
      LoginMailFragmentInjector,
      LoginPhoneFragmentInjector,
      MallPagerFragmentInjector,
      MemberPagerFragmentInjector,
      MinePagerFragmentInjector,
      ModeChoiceFragmentInjector,
      RegisteredMailFragmentInjector,
      RegisteredPhoneFragmentInjector,
      SpeedIngFragmentMemberInjector,
      SpeedModeFragmentEntryPoint,
      TaskCenterPagerFragmentInjector,
      WebAgentPagerFragmentInjector,
      CalendarListFragmentComponent,
      FragmentInjector,
      dagger.hilt.android.components.FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Builder that Hilt obtains through the generic FragmentComponentBuilder binding in
     * FragmentSubcomponentModule; it adds no methods of its own.
     */
    @dagger.Subcomponent.Builder
    public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * Component for views not bound to a fragment, created from ActivityComponent through
   * ViewSubcomponentModule. It uses the same ViewScoped annotation as ViewWithFragmentComponent
   * but is a separate branch, so the two never share scoped instances.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent,
      dagger.hilt.internal.GeneratedComponent {
    @dagger.Subcomponent.Builder
    public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * ViewModel-level component and a child of ActivityRetainedComponent.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the view-model factories, and
   * ViewModelFactoriesEntryPoint is the type HiltViewModelFactory reads them through. A component
   * is built for each view model, so ViewModelScoped bindings live as long as that view model.
   */
  @dagger.Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public static abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Builder bound to Hilt's ViewModelComponentBuilder by ViewModelSubcomponentModule.
     */
    @dagger.Subcomponent.Builder
    public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component and a child of ActivityRetainedComponent. Its four modules supply
   * Hilt's activity bindings, the default view-model factory bindings, and the builders for
   * FragmentComponent and ViewComponent. The matching entry points (ActivityEntryPoint,
   * ActivityCreatorEntryPoint, FragmentComponentBuilderEntryPoint, ViewComponentBuilderEntryPoint)
   * are how Hilt pulls those objects back out. As with FragmentComponent, if an activity injector
   * interface is left off this list, the cast to it fails at run time.
   */
  @dagger.Subcomponent(
      modules = {
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ApplicationComponents.FragmentSubcomponentModule.class,
          ApplicationComponents.ViewSubcomponentModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public static abstract class ActivityComponent implements AgentWebActivityComponent,
      AppLibraryActivityInjector,
      ApplyGameActivityInjector,
      BindActivityInjector,
      BindChangeVerificationActivityInjector,
      BindMailOrPhoneActivityInjector,
      ChangePwdActivityInjector,
      ChangeUsernameActivityInjector,
      CompleteMaterialActivityInjector,
      EvaluationActivityInjector,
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
      SpeedGameV2ActivityInjector,
      SpeedSettingActivityInjector,
      ThemeActivityComponent,
      UploadLogInjector,
      VerificationCodeActivity_MembersInjector,
      VerifyMessageActivity_MembersInjector,
      OnboardingActivityComponent,
      dagger.hilt.android.components.ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Builder that ActivityComponentManager gets through ActivityComponentBuilderEntryPoint on the
    // retained component.
    @dagger.Subcomponent.Builder
    public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * Component kept across configuration changes of one activity, with one instance of each
   * ActivityRetainedScoped binding for that span. Its modules provide the retained lifecycle and
   * the builders for ActivityComponent and ViewModelComponent, so both of those hang below it. The
   * two entry points expose the activity builder and the retained lifecycle.
   */
  @dagger.Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ApplicationComponents.ActivitySubcomponentModule.class,
          ApplicationComponents.ViewModelSubcomponentModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public static abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Builder reached from the root through the retained-component builder entry point.
    @dagger.Subcomponent.Builder
    public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component and a direct child of the root through ServiceSubcomponentModule;
   * ServiceComponentManager obtains its builder through ServiceComponentBuilderEntryPoint on
   * ApplicationComponent.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public static abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Builder bound to the generic ServiceComponentBuilder type.
     */
    @dagger.Subcomponent.Builder
    public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  @dagger.Component(
      modules = {
          com.zx.a2_melvatec.di.module.AppModuel.class,
          dagger.hilt.android.internal.modules.ApplicationContextModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HttpModule.class,
          PaymentModule.class,
          ApplicationComponents.ActivityRetainedSubcomponentModule.class,
          ApplicationComponents.ServiceSubcomponentModule.class
      }
  )
  @javax.inject.Singleton
  public static abstract class ApplicationComponent implements
      MelvaTecApplication_GeneratedInjector,
      com.zx.a2_melvatec.payment.PaymentEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.components.SingletonComponent,
      dagger.hilt.internal.GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ApplicationComponents.ViewWithFragmentComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ViewWithFragmentSubcomponentModule {
    /**
     * Anything asking for Hilt's generic ViewWithFragmentComponentBuilder receives this
     * subcomponent's own builder, which Dagger creates from the subcomponents declaration above.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(ApplicationComponents.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
  }

  /**
   * Same pattern for FragmentComponent; ActivityComponent lists this module.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.FragmentComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface FragmentSubcomponentModule {
    /**
     * Maps the concrete fragment builder onto the type that FragmentComponentBuilderEntryPoint
     * returns.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentBuilder(ApplicationComponents.FragmentComponent.FragmentComponentBuilder builder);
  }

  /**
   * Same pattern for ViewComponent, also listed by ActivityComponent.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.ViewComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ViewSubcomponentModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bindViewBuilder(ApplicationComponents.ViewComponent.ViewComponentBuilder builder);
  }

  /**
   * Attaches ViewModelComponent below ActivityRetainedComponent.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.ViewModelComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ViewModelSubcomponentModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindViewModelBuilder(ApplicationComponents.ViewModelComponent.ViewModelComponentBuilder builder);
  }

  /**
   * Attaches ActivityComponent below ActivityRetainedComponent.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.ActivityComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ActivitySubcomponentModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityBuilder(ApplicationComponents.ActivityComponent.ActivityComponentBuilder builder);
  }

  /**
   * Attaches ActivityRetainedComponent below the singleton root.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.ActivityRetainedComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ActivityRetainedSubcomponentModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindActivityRetainedBuilder(ApplicationComponents.ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
  }

  /**
   * Attaches ServiceComponent below the singleton root.
   */
  @dagger.Module(
      subcomponents = ApplicationComponents.ServiceComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  public interface ServiceSubcomponentModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceBuilder(ApplicationComponents.ServiceComponent.ServiceComponentBuilder builder);
  }
}
