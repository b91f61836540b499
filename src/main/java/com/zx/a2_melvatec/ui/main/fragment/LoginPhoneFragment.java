/*
 * Phone-number-and-password login screen. initData fills in the area code, the phone number and,
 * when a password is cached, the saved credentials. refresh validates the input, checks the
 * agreement when the host is a LoginActivity, shows a loading dialog and calls the presenter's
 * login. The presenter answers through the LoginContract.View callbacks: success posts events and
 * closes the activity, server errors are toasted, an online limit opens MoreLoginDialog, and
 * showLoginAgain resends the stored request. View fields and clicks are wired by
 * LoginPhoneFragment_ViewBinding.
 */
package com.zx.a2_melvatec.ui.main.fragment;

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
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.presenter2.LoginPresenter;
import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import event.EventBus;
import app.contract.LoginContract;
import dagger.hilt.android.AndroidEntryPoint;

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
import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivity;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

import java.util.Map;

@AndroidEntryPoint
public class LoginPhoneFragment extends InjectableBaseFragment<LoginPresenter> implements LoginContract.View, Refreshable {


    @BindView(R.id.mLoginPhoneAreacode)
    TextView mLoginPhoneAreacode;
    @BindView(R.id.mLoginPhoneArrowdrop)
    ImageView mLoginPhoneArrowdrop;
    @BindView(R.id.mLoginPhoneNumEdit)
    EditText mLoginPhoneNumEdit;
    @BindView(R.id.mLoginPhonePasswordEdit)
    EditText mLoginPhonePasswordEdit;
    @BindView(R.id.mLoginPhonePasswordDisplayIv)
    ImageView mLoginPhonePasswordDisplayIv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_remember_iv)
    ImageView loginRememberIv;

    /**
     * Tracks whether the password is shown as plain text; only the display icon click flips it.
     */
    public boolean passwordVisible = false;

    /**
     * Must keep its leading "+", because refresh drops the first character before sending, so
     * "+86" is sent as "86".
     */
    public String areaCode = ("+86");

    public String loginInput;

    /**
     * Set to true when a cached password is loaded and flipped by the numeric-id click.
     * updateRememberIcon mirrors it into slot 0 of the shared Pwd.
     */
    public boolean rememberPassword = false;

    public static LoginPhoneFragment newInstance(String loginInput) {

        // Built with the no-argument constructor and given its input through a field, not through
        // arguments.
        LoginPhoneFragment fragment = new LoginPhoneFragment();
        fragment.loginInput = loginInput;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout._fm_login_phone;
    }

    @Override
    public void initData() {

        rl.setVisibility(View.VISIBLE);

        // Area code priority: the presenter's IP-derived code, then the saved config's code, then
        // "+86". For example, an IP code of "852" becomes "+852".
        if (mPresenter != null) {
            //设置区号
            if (!AppUtils.isBlankOrNull(mPresenter.getFormIpAreaCode())) {
                setAreaCode("+" + mPresenter.getFormIpAreaCode());
            } else {
                if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getKeepConfig() != null) {
                    setAreaCode("+" + mPresenter.getAppConfig().getKeepConfig().getAreaCode());
                } else {
                    setAreaCode("+86");
                }
            }
        }

        String  mailOrPhone = mPresenter.getLoginAccount();
        // A saved account that contains "@" is treated as an email, so it is not copied into the
        // phone field.
        if (!AppUtils.isBlankOrNull(mailOrPhone) && !mailOrPhone.contains("@")) {
            mLoginPhoneNumEdit.setText(mailOrPhone);
        }

        final ThirdLoginRequestBean thirdLoginRequestBean = ServiceLocator.resolve(ThirdLoginRequestBean.class);
        // A pending third-party login with identity type "0" overrides the number with that bean's
        // phone.
        if (!AppUtils.isBlankOrNull(thirdLoginRequestBean.getIdentityType())) {
            String identityType = thirdLoginRequestBean.getIdentityType();
            if ("0".equals(identityType)) {
                mLoginPhoneNumEdit.setText(thirdLoginRequestBean.getPhone());
            }
        }

        CjkEmojiInputFilter.attach(mLoginPhonePasswordEdit);

        // The keys are read as follows: 0 holds the password, 10 the account and 12 the area code.
        // Nothing is restored unless the password is non-blank.
        Map<Integer, String> stringMap = mPresenter.getCachePwd();
        String cachePwd = stringMap.get(0);
        if(!AppUtils.isBlankOrNull(cachePwd)) {
            mLoginPhonePasswordEdit.setText(cachePwd);
            mLoginPhoneNumEdit.setText(stringMap.get(10));
            rememberPassword = true;
            String cacheAreaCode = stringMap.get(12);
            if(!AppUtils.isBlankOrNull(cacheAreaCode)) {
                // Normalises the saved code to the "+" form that refresh expects: "852" becomes
                // "+852", and "+852" is kept unchanged.
                if (cacheAreaCode.startsWith("+")) {
                    setAreaCode(cacheAreaCode);
                } else {
                    cacheAreaCode = "+" + cacheAreaCode;
                    setAreaCode(cacheAreaCode);
                }
            }
        }
        // Runs even without a cache, so the icon and the Pwd flag always match rememberPassword
        // after setup.
        updateRememberIcon();
    }

    /**
     * Swaps the checkbox drawable and also writes the flag into the shared Pwd object at index 0,
     * so other code reading Pwd sees the current choice.
     */
    private void updateRememberIcon() {
        if(rememberPassword) {
            loginRememberIv.setImageDrawable(getResources().getDrawable(R.drawable.btn_checkbox1));
        } else {
            loginRememberIv.setImageDrawable(getResources().getDrawable(R.drawable.btn_checkbox));
        }
        ServiceLocator.resolve(Pwd.class).setRemember(0, rememberPassword);
    }

    @Override
    public void refresh() {

        if (mLoginPhoneNumEdit == null) {
            return;
        }
        // Logged before validation, so every tap is counted, including taps that fail the checks
        // below.
        AnalyticsTracker.SingletonHolder.instance.init(activity, "APP_LogInPhone_Login_Click", "手机登录按钮");

            Editable accountEt = mLoginPhoneNumEdit.getText();
            if (!AppUtils.isBlankOrNull(accountEt)) {
                // Area codes containing "+86" are checked against REGEX_MOBILE_SIMPLE; any other
                // code only requires digits.
                if (areaCode.contains("+86")) {
                    String regex = RegexUtils.REGEX_MOBILE_SIMPLE;
                    boolean matches = RegexUtils.matches(regex, accountEt.toString());
                    if (!matches) {
                        AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_wrong_username));
                        return;
                    }
                } else {
                    // Accepts digits only; for example, "12a" fails. An empty value cannot reach
                    // this point because a blank number is rejected first.
                    String regex = "[0-9]*";
                    boolean matches = RegexUtils.matches(regex, accountEt.toString());
                    if (!matches) {
                        AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_wrong_username));
                        return;
                    }
                }
            } else {
                AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_wrong_username));
                return;
            }

            //密码表达式过滤
            String phoneNumber = accountEt.toString();
            Editable password = mLoginPhonePasswordEdit.getText();
            if (AppUtils.isBlankOrNull(password)) {
                AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_wrong_password));
                return;
            } else {
                // The password needs 6 to 16 letters or digits and must not be all digits or all
                // letters. For example, "abc123" passes, while "123456" and "abcdef" both fail.
                boolean matches = RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password.toString());
                if(!matches || password.toString().length() < 6) {
                    AppUtils.showToastOnUiThread(activity, activity.getString(R.string.string_wrong_password));
                    return;
                }
            }
            String passwordStr = password.toString();
            //检测协议是否选中
            if (activity instanceof LoginActivity) {
                 // When the host is a LoginActivity and the agreement is not accepted, the attempt
                 // stops with no toast here; any other host skips this check.
                 if (!((LoginActivity) activity).checkAgreementAccepted()) return;
            }
            String areaCode = this.areaCode;
            LoadingDialogManager.getInstance().show(activity, 30000L);

            int realIsVerify = mPresenter.getIsVerifyOnline();
            // A negative verify value becomes 1, and 0 or positive values pass through; for
            // example, -1 is sent as 1.
            if(realIsVerify < 0) {
                realIsVerify = 1;
            }
            // The empty string fills the email slot and "0" is the identity type, the same value
            // initData and showLoginAgain treat as a phone login.
            mPresenter.login(phoneNumber, areaCode.substring(1), "", passwordStr,
                    "0", "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1", mPresenter.getDriveCode(), Build.MODEL, mPresenter.getFireBaseToken(),
                    realIsVerify,null);

    }


    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);

        if(e.getCode() != 11003) {
            //不需要对11003进行toast
            AppUtils.showToastSafe(e.toString());

            SensorTracker.trackLoginResult("手机", false, "登录", null, e.toString());

        }
    }

    @Override
    public void onLoginPrepare() {

    }


    @Override
    public void onLoginSuccess() {

        OnboardingActivity.onLoginSucceeded();
        EventBus.SingletonHolder.getInstance().post(new RefreshMenuLists());
        EventBus.SingletonHolder.getInstance().post(new OpenBanner());

        AnalyticsTracker.SingletonHolder.instance.init(activity, "login_phone", "手机登录");

        SensorTracker.trackLoginResult("手机", true, "登录", null, null);

        activity.finish();
    }



    @Override
    public void showErrorMessage(String msg) {
        // Only messages that contain the localised mobile-phone or verify-code text are toasted;
        // all other messages, and empty ones, are dropped.
        if (TextUtils.isEmpty(msg)) return;
        if (msg.contains(activity.getString(R.string.mobile_phone)) || msg.contains(activity.getString(R.string.verify_code))) {
            AppUtils.showToastSafe(msg);
        }
    }

    @OnClick({R.id.mLoginPhoneAreacode, R.id.mLoginPhonePasswordDisplayIv, R.id.mLoginPhoneArrowdrop, R.id.tv_retrieve_password, 2131297172})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLoginPhoneAreacode:
            case R.id.mLoginPhoneArrowdrop:
                // Started from the activity with request code 100, so the chosen country is
                // delivered to the host activity's result callback, not to this fragment.
                activity.startActivityForResult(new Intent(activity, PickerCountryActivity.class), 100);
                break;
            case R.id.mLoginPhonePasswordDisplayIv://密码可见
                // Switches between plain-text and masked display, and swaps the icon to match the
                // new state.
                if(!passwordVisible) {
                    mLoginPhonePasswordDisplayIv.setImageResource(R.drawable.icon_display);
                    mLoginPhonePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mLoginPhonePasswordDisplayIv.setImageResource(R.drawable.icon_image);
                    mLoginPhonePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                // Puts the cursor back at the end of the password after the transformation change;
                // a blank field is skipped.
                if(!AppUtils.isBlankOrNull(mLoginPhonePasswordEdit.getText())) {
                    mLoginPhonePasswordEdit.setSelection(mLoginPhonePasswordEdit.getText().toString().length());
                }
                break;
            case R.id.tv_retrieve_password:
                AnalyticsTracker.SingletonHolder.instance.init(activity, "APP_LogIn_FotgotPassword_Click", "忘记密码点击量");
                SensorTracker.trackLoginRegisterClick("login","忘记密码");
                startActivity(new Intent(activity, PhoneResetActivity.class));
                break;
            // This numeric-id view flips rememberPassword, then refreshes the icon and the shared
            // Pwd flag.
            case 2131297172:
                rememberPassword = !rememberPassword;
                updateRememberIcon();
                SensorTracker.trackLoginRegisterClick("login","记住密码");
                break;
        }
    }

    /**
     * Safe to call before binding: the field is always updated, and the label is updated only when
     * it exists.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        if (mLoginPhoneAreacode != null) {
            mLoginPhoneAreacode.setText(areaCode);
        }
    }


    @Override
    public void showOnlineLimit(int verifyType) {
        // The shared VerifyOnline is set up before the dialog is opened, so the dialog sees auto
        // disabled and the "normal" continuation.
        final VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        verifyOnline.setAuto(false);
        verifyOnline.setGoOnLogin("normal");
        startActivity(new Intent(activity, MoreLoginDialog.class));

    }

    @Override
    public void showLoginAgain() {
        LoginRequestBean loginRequestBean = ServiceLocator.resolve(LoginRequestBean.class);
        loginRequestBean.setIsVerifyLogout(1);
        String password = mLoginPhonePasswordEdit.getText().toString();
        if ("0".equals(loginRequestBean.getIdentityType())) {
            mPresenter.setVerifyPending();
            mPresenter.login(loginRequestBean.getPhone(), loginRequestBean.getAreaCode(), loginRequestBean.getEmail(),
                    password, loginRequestBean.getIdentityType(), "android", AppUtils.getDeviceIdOrAndroidId(),
                    "3.68.1", mPresenter.getDriveCode(), android.os.Build.MODEL, mPresenter.getFireBaseToken(),
                    loginRequestBean.getIsVerifyOnline(),null);
        }
    }

}
