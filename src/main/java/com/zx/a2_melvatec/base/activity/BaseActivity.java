/*
 * Base for presenter-driven screens: it holds an injected presenter of type T, ties it to this
 * view in attachPresenter and releases it in onDestroy. Server errors are routed by code to login
 * navigation, a config change or a logging-out dialog. A token failure or code 10005 runs
 * cleanUserInfo, which resets the stored session fields through the presenter and the shared
 * stores. It also pins the font scale to 1.0, passes the context through LocaleHelper, and leaves
 * empty hooks for subclasses to override.
 */
package com.zx.a2_melvatec.base.activity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.StatusBarUtils;
import app.util.TokenStore;
import app.image.LocaleHelper;
import base.BasePresenter;
import event.ActivityStack;
import event.EventBus;
import view.BaseView;
import androidx.annotation.Nullable;
import androidx.annotation.IdRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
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

public abstract class BaseActivity<T extends BasePresenter> extends AbstractSimpleActivity implements BaseView {
    /**
     * Set by injection; it is null before that and again after onDestroy, which is why
     * attachPresenter and cleanUserInfo check it.
     */
    @javax.inject.Inject
    protected T presenter;

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void refreshStatusBar() {
        super.refreshStatusBar();
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override
    public void onLoginRequired() {


    }

    @Override
    public void showMessage(String msg) {
        AppUtils.showToastOnUiThread(this, msg);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the framework attaches it, so
        // everything the activity resolves from its context goes through that wrapper.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void showInfoMessage(String message) {
        AppUtils.showToastOnUiThread(this, message);
    }

    @Override
    public void onSessionReset() {

    }

    @Override
    public void onViewIdle() {

    }

    @Override
    public void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void handleServerException(ServerException exception) {
        // Codes are checked in order and only one branch runs; a code matching none of them is
        // ignored. 10003 opens login only while the protocol has not been accepted. 10101 needs an
        // existing app config, and it turns on both the email and phone verification switches and
        // saves the object back.
        if (exception.getCode() == 10003 && !AppUtils.isProtocolAccepted()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (exception.getCode() == 10101 && presenter.getAppConfig() != null) {
            ConfigVersionBean configVersionBean = presenter.getAppConfig();
            configVersionBean.setEmailVerifySwitch(1);
            configVersionBean.setPhoneVerifySwitch(1);
            presenter.setAppConfig(configVersionBean);
        } else if (exception.getCode() == 11003 || exception.getCode() == 11021 || exception.getCode() == 11022) {
            // Picks the dialog's host: the live LoginActivity from the activity stack for 11003,
            // replaced by the BindActivity instance for 11021 and 11022.
            Activity loginAc = ActivityStack.Holder.getInstance().getActivity(LoginActivity.class);
            if (exception.getCode() == 11021 || exception.getCode() == 11022) {
                loginAc = ActivityStack.Holder.getInstance().getActivity(BindActivity.class);
            }
            // Sets the form-third flag on the shared LogInagainWithLogout object before the dialog
            // appears.
            ServiceLocator.resolve(LogInagainWithLogout.class).setFormThird(true);
            new LoggingOutDialog(loginAc, exception.getMessage()).show();
        } else if(exception.getCode() == 10005){
            // Clears the session before opening login, unlike the 10003 branch, which leaves it
            // intact.
            cleanUserInfo();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void handleTokenInvalidation(TokenInvalidationException tokenInvalidationException) {
        // Local state is cleared first, then other listeners receive CleanUserInfo.
        // StopRunningLine for game acceleration is posted only when the shared TokenInvalidation
        // flag is set.
        cleanUserInfo();
        EventBus.Holder.getInstance().post(new CleanUserInfo());
        TokenInvalidation tokenInvalidation = ServiceLocator.resolve(TokenInvalidation.class);
        if (tokenInvalidation.isTokenInvalidation()) {
            EventBus.Holder.getInstance().post(StopRunningLine.forGameAccel());
        }
    }

    public void cleanUserInfo() {
        // With no presenter nothing is cleared at all, including the token, analytics logout and
        // WebView registrations below.
        if (null != presenter) {
            presenter.setLoginAreaCode("");
            presenter.setLoginPassword("");
            presenter.setUserName("");

            if (presenter.getHaveSeenTheAd()) {
                presenter.setHaveSeenTheAd(false);
                AppLogger.log("账号退出，清除 HaveSeenTheAd");
            }
            
            DataManager dataManager = MelvaTecApplication.getDataManager();
            if (dataManager != null && dataManager.getFreeAccelExpireTimestamp() > 0) {
                dataManager.clearFreeAccelCountdown();
                AppLogger.log("账号退出，清除免费加速到期时间");
            }
            
            // The same default user info object is set on the presenter here and persisted by
            // AppUtils.saveUserInfo further down, so both stores end up matching.
            BaseUserInfo baseUserInfo = LoginState.createDefaultUserInfo(this);
            presenter.setUserInfo(baseUserInfo);

            presenter.setIdentityType("2");
            presenter.setThirdStatus("");
            presenter.setunionid("");
            presenter.setThirdPartyOpenId("");
            presenter.setUnionName("");
            presenter.setThirdPartyType("");
            presenter.setBindMail("");
            presenter.setBindPhone("");
            presenter.setBindQQ("");
            presenter.setBindWeChat("");
            presenter.setBindFaceBook("");
            presenter.setBindGoogle("");
            presenter.setFormIpAreaCode("");
            // The existing user config object is kept, and only its user id is reset to 0; when
            // there is no config this step is skipped.
            if (presenter.getUserConfig() != null) {
                BaseUserInfo.UserParamBean bean = presenter.getUserConfig();
                bean.setUserId(0);
                presenter.setUserConfig(bean);
            }
            // Fresh request beans replace the registered ones, so no earlier login or third-party
            // request data carries over.
            ServiceLocator.register(ThirdVerificationRequestBean.class, new ThirdVerificationRequestBean());
            ServiceLocator.register(LoginRequestBean.class, new LoginRequestBean());
            presenter.setIsSetPwd("0");
            TokenStore.getInstance().saveToken("");
            AppUtils.saveUserInfo(baseUserInfo);

            // Analytics logout failures are logged and swallowed so the remaining cleanup still
            // runs.
            try {
                SensorsDataAPI.sharedInstance().logout();
            } catch (Exception e) {
                AppLogger.log("SensorsDataAPI.logout: " + e);
            }

            ServiceLocator.clearWebViewRegister();

            try {
                if (MelvaTecApplication.getDataManager() != null) {
                    MelvaTecApplication.getDataManager().clearFreeAccelCountdown();
                }
            } catch (Exception e) {
                AppLogger.log("clearFreeAccelCountdown: " + e);
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Forces text to the default scale whatever the system setting. With a system font scale
        // of 1.3, the copy is set to 1.0 and pushed into these Resources; when it is already 1.0,
        // the update is skipped.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the language on the application context after each configuration change.
        LocaleHelper.applyLanguage(getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Detaches before dropping the reference so the presenter no longer holds this view; the
        // shared loading dialog is dismissed before the parent's teardown.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        LoadingDialogManager.getInstance().dismiss();
        super.onDestroy();
    }

    public void onUiHidden() {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN reaches the onUiHidden hook, which does nothing unless a
        // subclass overrides it.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            onUiHidden();
        }
    }

    public void setViewVisibility(View view, int visibility, @IdRes int viewResId) {
        // A null view is looked up by viewResId, and if that also finds nothing the call does
        // nothing. The change goes through runOnUiThread, so callers on any thread may use this
        // method.
        if (view == null) {
            view = findViewById(viewResId);
        }
        if (view == null) {
            return;
        }
        // Effectively final copy for the lambda, since view may be reassigned above.
        View targetView = view;
        runOnUiThread(() -> targetView.setVisibility(visibility));
    }
}
