/*
 * Dagger members injector for TaskCenterPagerFragment: it keeps a TaskCenterPresenter provider
 * and, on each injection, passes a presenter from it to the shared base-fragment injector, the
 * same path the other fragment injectors use.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.TaskCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCenterPagerFragment_MembersInjector implements MembersInjector<TaskCenterPagerFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<TaskCenterPresenter> mPresenterProvider;

  public TaskCenterPagerFragment_MembersInjector(Provider<TaskCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskCenterPagerFragment> create(
      Provider<TaskCenterPresenter> mPresenterProvider) {
    return new TaskCenterPagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCenterPagerFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
