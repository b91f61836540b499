/*
 * Email-and-password login screen driven by LoginPresenter. initData fills the fields from several
 * sources in turn, and a later source overwrites an earlier one. refresh checks the input and
 * calls mPresenter.login. The presenter then reports back through onLoginSuccess,
 * showErrorMessage, handleServerException, showOnlineLimit and showLoginAgain. The
 * remember-password toggle keeps its state in the shared Pwd object, and re-login reads the shared
 * LoginRequestBean from ServiceLocator.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import event.EventBus;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.contract.LoginContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.wechat.Pwd;
import com.zx.a2_melvatec.core.event.OpenBanner;
import com.zx.a2_melvatec.core.event.RefreshMenuLists;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MailResetActivity;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

import app.presenter2.LoginPresenter;

import java.util.Map;

@AndroidEntryPoint
public class LoginMailFragment extends HiltLoginMailFragment<LoginPresenter> implements LoginContract.View, Refreshable {

    @BindView(R.id.login_mail_edit)
    EditText mLoginMailEdit;
    @BindView(R.id.login_password_edit)
    EditText mLoginMailPasswordEdit;
    @BindView(R.id.password_display_iv)
    ImageView mLoginMailPasswordDisplayIv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_remember_iv)
    ImageView loginRememberIv;
    public boolean passwordVisible = false;
    public boolean rememberPassword = false;
    /**
     * Set only by newInstance; initData reads the account from the presenter, not from this field.
     */
    public String account;

    public static LoginMailFragment newInstance(String account) {
        LoginMailFragment fragment = new LoginMailFragment();
        fragment.account = account;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login_mail;
    }

    @Override
    public void onLoginPrepare() {
    }

    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // After the superclass handles it, code 11003 ends here with no toast and no failure
        // tracking; every other code shows the exception text and records a failed login.
        if (e.getCode() == 11003) {
            return;
        }
        AppUtils.showToastSafe(e.toString());
        SensorTracker.trackLoginResult("邮箱", false, "登录", null, e.toString());
    }

    @Override
    public void initData() {
        rl.setVisibility(View.VISIBLE);
        ThirdLoginRequestBean thirdLoginRequestBean = ServiceLocator.resolve(ThirdLoginRequestBean.class);
        // Fill order: the email from the third-party login bean when its identity type is "1",
        // then the presenter's saved account if it contains "@", then the cached password entry,
        // whose key 11 value replaces the email again.
        if (!AppUtils.isBlankOrNull(thirdLoginRequestBean.getIdentityType())) {
            if ("1".equals(thirdLoginRequestBean.getIdentityType())) {
                mLoginMailEdit.setText(thirdLoginRequestBean.getEmail());
            }
        }
        CjkEmojiInputFilter.attach(mLoginMailPasswordEdit);
        String account = mPresenter.getLoginAccount();
        if (!AppUtils.isBlankOrNull(account)) {
            if (account.contains("@")) {
                mLoginMailEdit.setText(account);
            }
        }

        Map<Integer, String> pwdWrap = mPresenter.getCachePwd();
        // A non-blank value under key 1 fills the password field and also turns on
        // remember-password before the icon is drawn.
        if (!AppUtils.isBlankOrNull(pwdWrap.get(Integer.valueOf(1)))) {//password
            mLoginMailPasswordEdit.setText(pwdWrap.get(Integer.valueOf(1)));
            mLoginMailEdit.setText(pwdWrap.get(Integer.valueOf(11)));
            rememberPassword = true;
        }
        updateRememberIcon();
    }

    @Override
    public void onLoginSuccess() {
        OnboardingActivity.onLoginSucceeded();
        EventBus.Holder.get().post(new RefreshMenuLists());
        EventBus.Holder.get().post(new OpenBanner());
        AnalyticsTracker.Holder.INSTANCE.init(activity, "login_Mail", "邮箱登录");
        SensorTracker.trackLoginResult("邮箱", true, "登录", null, null);
        activity.finish();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        // Only messages that contain the account-not-found or wrong-password text are shown; any
        // other non-empty message is dropped without notice.
        if (errorMsg.contains(activity.getString(R.string.string_account_not_exist)) ||
                errorMsg.contains(activity.getString(R.string.string_password_error))) {
            AppUtils.showToastSafe(errorMsg);
        }
    }

    public final void updateRememberIcon() {
        if (rememberPassword) {
            loginRememberIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_select));
        } else {
            loginRememberIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_complete));
        }
        // Each redraw also writes the flag into Pwd under index 1, so the stored choice always
        // matches the icon.
        Pwd pwd = ServiceLocator.resolve(Pwd.class);
        pwd.setRemember(1, rememberPassword);
    }

    @Override
    public void showOnlineLimit(int whichTab) {
        VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        verifyOnline.setAuto(false);
        verifyOnline.setGoOnLogin("normal");
        startActivity(new Intent(activity, MoreLoginDialog.class));
    }

    @Override
    public void showLoginAgain() {
        if (mLoginMailPasswordEdit != null) {
            LoginRequestBean loginRequestBean = ServiceLocator.resolve(LoginRequestBean.class);
            // Marks the shared request as a verify-logout attempt before retrying.
            loginRequestBean.setIsVerifyLogout(1);
            String mailLoginPassword = mLoginMailPasswordEdit.getText().toString();
            // A retry happens only for identity type "1". It reuses phone, area code and email
            // from the shared bean and takes the password from the field as it is now.
            if ("1".equals(loginRequestBean.getIdentityType())) {
                mPresenter.setVerifyPending();
                mPresenter.login(
                        loginRequestBean.getPhone(),
                        loginRequestBean.getAreaCode(),
                        loginRequestBean.getEmail(),
                        mailLoginPassword,
                        loginRequestBean.getIdentityType(),
                        "android",
                        AppUtils.getDeviceIdOrAndroidId(),
                        "3.68.1",
                        mPresenter.getDriveCode(),
                        Build.MODEL,
                        mPresenter.getFireBaseToken(),
                        loginRequestBean.getIsVerifyOnline(),
                        null
                );
            }
        }
    }

    @OnClick({R.id.password_display_iv, R.id.login_forgot_password_tv, R.id.login_remember_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_display_iv:
                if (!passwordVisible) {
                    mLoginMailPasswordDisplayIv.setImageResource(R.mipmap.ic_password_visible);
                    mLoginMailPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mLoginMailPasswordDisplayIv.setImageResource(R.mipmap.ic_password_invisible);
                    mLoginMailPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                // The cursor is moved to the end of the password after the display mode changes.
                if (!AppUtils.isBlankOrNull(mLoginMailPasswordEdit.getText())) {
                    mLoginMailPasswordEdit.setSelection(mLoginMailPasswordEdit.getText().toString().length());
                }
                break;
            case R.id.login_forgot_password_tv:
                AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_LogIn_FotgotPassword_Click", "忘记密码点击量");
                SensorTracker.trackLoginRegisterClick("login", "忘记密码");
                startActivity(new Intent(activity, MailResetActivity.class));
                break;
            case R.id.login_remember_rl:
                // Each tap flips the flag, and updateRememberIcon redraws the icon and saves the
                // flag.
                rememberPassword = !rememberPassword;
                updateRememberIcon();
                SensorTracker.trackLoginRegisterClick("login", "记住密码");
                break;
        }
    }

    @Override
    public void refresh() {
        if (mLoginMailPasswordEdit != null) {
            boolean isPermit;
            AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_LogInEmail_Login_Click", "邮箱登录按钮");
            Editable editable = mLoginMailEdit.getText();
            if (!AppUtils.isBlankOrNull(editable)) {
                String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                isPermit = RegexUtils.matches(regex, editable.toString());
            } else {
                isPermit = false;
            }
            if (!isPermit) {
                AppUtils.showToastOnUiThread(activity, activity.getString(R.string.account_not_exist));
                return;
            }
            String email = editable.toString();
            Editable pwdEdit = mLoginMailPasswordEdit.getText();
            // 6 to 16 letters and digits that are not all digits and not all letters: "abc123"
            // passes, "123456" and "abcdefgh" fail, and 17 characters fail.
            if (!AppUtils.isBlankOrNull(pwdEdit) && RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwdEdit.toString())) {
                isPermit = pwdEdit.toString().length() >= 6;
            } else {
                isPermit = false;
            }
            if (!isPermit) {
                AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_pwd_tips));
                return;
            }
            String pwd = pwdEdit.toString();
            // Only a LoginActivity host is asked whether the agreement was accepted; other hosts
            // skip this check.
            if (this.activity instanceof LoginActivity && !((LoginActivity) this.activity).checkAgreementAccepted()) {
                return;
            }
            LoadingDialogManager.getInstance().show(activity, 30 * 1000L);
            int verifyCode = mPresenter.getIsVerifyOnline();
            // A negative value from the presenter is sent as 1, so -1 becomes 1 while 0 and 2 pass
            // through unchanged.
            if (verifyCode < 0) {
                verifyCode = 1;
            }
            // Email login sends an empty phone and area code with identity type "1".
            mPresenter.login("", "", email, pwd, "1",
                    "android",
                    AppUtils.getDeviceIdOrAndroidId(),
                    "3.68.1",
                    mPresenter.getDriveCode(),
                    Build.MODEL,
                    mPresenter.getFireBaseToken(),
                    verifyCode,
                    null
            );
        }
    }
}
