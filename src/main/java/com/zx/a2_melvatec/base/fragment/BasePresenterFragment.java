/*
 * Fragment base that holds an injected presenter and implements the view contract for it. The
 * presenter is attached once the view exists, detached before the view is torn down and dropped on
 * detach. Server errors are routed by code to a login screen, a config change or a logging-out
 * dialog. Token invalidation wipes the stored account state through cleanUserInfo and posts events
 * so other parts can react.
 */
package com.zx.a2_melvatec.base.fragment;

import javax.inject.Inject;
import base.BasePresenter;
import event.ActivityStack;
import event.EventBus;
import view.BaseView;

import app.util.AppUtils;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.TokenStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.token.TokenInvalidation;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.LogInagainWithLogout;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.ui.main.activity.BindActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.dialog.LoggingOutDialog;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * 持有 Presenter 的 Fragment 基类
 */
public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment
		implements BaseView {

	/**
	 * Set by the Dagger members injector; the lifecycle methods and cleanUserInfo check it for
	 * null.
	 */
	@Inject
	protected T mPresenter;

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {
		AppUtils.showToastOnUiThread(getActivity(), message);
	}

	@Override
	public void handleServerException(ServerException e) {
		// Codes handled: 10003 only while the protocol is not accepted, 10101 only when a config
		// exists, and 11003, 11021 and 11022; any other code is ignored.
		if (e.getCode() == 10003 && !AppUtils.isProtocolAccepted()) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			return;
		}

		if (e.getCode() == 10101 && mPresenter.getAppConfig() != null) {
			ConfigVersionBean configVersionBean = mPresenter.getAppConfig();
			// Both verification switches are forced to 1 and the config is written back through
			// the presenter.
			configVersionBean.setEmailVerifySwitch(1);
			configVersionBean.setPhoneVerifySwitch(1);
			mPresenter.setAppConfig(configVersionBean);
			return;
		}

		if (e.getCode() == 11003 || e.getCode() == 11021 || e.getCode() == 11022) {

			// The dialog is shown on the login screen for 11003 and on the bind screen for 11021
			// or 11022, each found in the activity stack.
			Activity rootActivity = ActivityStack.Companion.getInstance().findActivity(LoginActivity.class);

			if (e.getCode() == 11021 || e.getCode() == 11022) {
				rootActivity = ActivityStack.Companion.getInstance().findActivity(BindActivity.class);
			}

			ServiceLocator.resolve(LogInagainWithLogout.class).setFormThird(false);
			LoggingOutDialog loggingOutDialog = new LoggingOutDialog(rootActivity,
					e.getMessage());
			loggingOutDialog.show();

		}

	}

	public void hideEmptyView() {

	}

	/**
	 * 设置 view 的显示隐藏
	 *
	 * @param view       不为空，直接拿到view对象，为空，使用viewId
	 */
	public void setViewVisibility(View view, int visibility, @IdRes int viewId) {
		// An explicit view wins; otherwise the id is looked up in the host activity, not only this
		// fragment's view, and a miss changes nothing.
		if (view == null && getActivity() != null)
			view = getActivity().findViewById(viewId);

		if (view == null)
			return;

		view.setVisibility(visibility);
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showErrorView() {

	}

	@Override
	public void onTokenInvalidation(TokenInvalidationException e) {
		// Local state is reset before CleanUserInfo is posted; StopRunningLine follows only when
		// the shared TokenInvalidation flag is set.
		cleanUserInfo();
		EventBus.Companion.getInstance().post(new CleanUserInfo());
		if (ServiceLocator.resolve(TokenInvalidation.class).isTokenInvalidation()) {
			EventBus.Companion.getInstance().post(StopRunningLine.forGameAccel());
		}
	}

	@Override
	public void showToastMessage(String message) {
		AppUtils.showToastSafe(message);
	}

	public void cleanUserInfo() {
		// Without a presenter nothing is cleared, not even the saved token.
		if (mPresenter == null)
			return;
		mPresenter.setLoginAreaCode("");
		mPresenter.setLoginPassword("");
		mPresenter.setUserName("");
		mPresenter.setThirdStatus("");
		// The same default user info object is set on the presenter here and saved through
		// AppUtils near the end.
		BaseUserInfo baseBean = LoginState.createDefaultUserInfo(getActivity());
		mPresenter.setUserInfo(baseBean);
		mPresenter.setIdentityType("2");
		mPresenter.setunionid("");
		mPresenter.setThirdPartyId("");
		mPresenter.setUnionName("");
		mPresenter.setThirdPartyType("");
		TokenStore.SingletonHolder.INSTANCE.saveToken("");
		mPresenter.setBindMail("");
		mPresenter.setBindPhone("");
		mPresenter.setBindQQ("");
		mPresenter.setBindWeChat("");
		mPresenter.setBindFaceBook("");
		mPresenter.setBindGoogle("");
		mPresenter.setIsSetPwd("0");
		if (mPresenter.getUserConfig() != null) {
			BaseUserInfo.UserParamBean userParamBean = mPresenter.getUserConfig();
			userParamBean.setUserId(0);
			mPresenter.setUserConfig(userParamBean);
		}

		// Fresh request beans are registered so the next login or third-party check gets new
		// objects.
		ThirdVerificationRequestBean thirdVerificationRequestBean = new ThirdVerificationRequestBean();
		ServiceLocator.register(ThirdVerificationRequestBean.class, thirdVerificationRequestBean);

		LoginRequestBean loginRequestBean = new LoginRequestBean();
		ServiceLocator.register(LoginRequestBean.class, loginRequestBean);
		AppUtils.saveUserInfo(baseBean);

		// Each of the two external clean-ups is wrapped, so a failure there only prints a stack
		// trace and the remaining steps still run.
		try {
			SensorsDataAPI.sharedInstance().logout();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ServiceLocator.clearWebViewRegister();
		try {
			if (MelvaTecApplication.getDataManager() != null) {
				MelvaTecApplication.getDataManager().clearFreeAccelCountdown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Activity activity;
	public Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		// Both fields hold the same activity; they are set before super and refreshed in onCreate
		// from getActivity.
		this.activity = mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = mActivity = getActivity();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mPresenter != null)
			mPresenter.attachView(this);
	}

	@Override
	public void onDestroyView() {
		// Detaching before super means the presenter lets go of this view before BaseFragment
		// unbinds the views.
		if (mPresenter != null)
			mPresenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mPresenter != null)
			mPresenter = null;
	}
}
