/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and releases the
 * binding when the view is destroyed. It also forwards pause, resume, hidden, visibility-hint and
 * view-created events to FragmentTrackHelper after the framework's own handling.
 */
package com.zx.a2_melvatec.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.Nullable;

public abstract class BaseFragment extends Fragment {
	public Unbinder unbinder;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself; passing the container still lets the root's layout parameters apply.
		View view = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, view);
		// Both hooks run before the view is returned, so before onViewCreated and before the view
		// has a parent.
		this.onBindViews();
		this.initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The checks stop a second unbind and skip the EMPTY binder that ButterKnife returns when
		// a class has no bindings.
		if (unbinder != null && unbinder != Unbinder.EMPTY) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	/**
	 * 具体布局id
	 */
	public abstract int getLayoutId();

	/**
	 * 绑定控件
	 */
	public void onBindViews() {
	}

	/**
	 * 初始化数据操作
	 */
	public abstract void initData();

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@SensorsDataInstrumented
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
