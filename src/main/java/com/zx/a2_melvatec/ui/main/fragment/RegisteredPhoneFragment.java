/*
 * Drives the phone-based sign-up screen. initData() picks a starting area code, filters the
 * password and invitation fields, and subscribes to clicks on the get-code view. A code request
 * checks the number against the area code, shows a loading dialog and asks the RegisterPresenter
 * to send an SMS code, with an optional captcha first. Tapping the area code or arrow opens a
 * country picker through the host activity, whose chosen code is expected to come back through
 * setAreaCode(). The presenter's callbacks open the verification screen or, on success, close the
 * login and host screens.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.presenter2.RegisterPresenter;
import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import event.ActivityStack;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.RegisterContract;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.R2;
import com.zx.a2_melvatec.base.fragment.Refreshable;

import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.core.bean.register.IsFromWeb;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;
import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class RegisteredPhoneFragment extends HiltFragment<RegisterPresenter> implements RegisterContract.RegisterView, Refreshable {

    @BindView(R2.id.registered_phone_edit)
    EditText mRegisteredPhoneEdit;
    @BindView(R2.id.registered_phone_arrowdrop)
    ImageView mRegisteredPhoneArrowdrop;
    @BindView(R2.id.phone_registered_areacode)
    TextView mPhoneRegisteredAreacode;
    @BindView(R2.id.registered_phone_verification_edit)
    EditText mRegisteredPhoneVerificationEdit;
    @BindView(R2.id.registered_phone_getverification_tv)
    TextView mRegisteredPhoneGetverificationTv;
    @BindView(R2.id.registered_phone_password_edit)
    EditText mRegisteredPhonePasswordEdit;
    @BindView(R2.id.registered_phone_password_display_iv)
    ImageView mRegisteredPhonePasswordDisplayIv;
    @BindView(R2.id.registered_phone_invitationcode_edit)
    EditText mRegisteredPhoneInvitationcodeEdit;

    /**
     * Always kept with a leading "+"; substring(1) removes it before the code is sent, so "+86"
     * becomes "86".
     */
    public String areaCode = "+86";
    public boolean passwordVisible = false;//密码是否可见
    /**
     * newInstance fills phoneSource; fromSource is not assigned here.
     */
    public String fromSource, phoneSource;

    public RegisteredPhoneFragment() {
    }

    public static RegisteredPhoneFragment newInstance(String phoneSource) {
        RegisteredPhoneFragment fragment = new RegisteredPhoneFragment();
        fragment.phoneSource = phoneSource;
        return fragment;
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showToastSafe(message);
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public void onRegisterSuccess(RegisterBean registerBean) {
        // Unlike the email flow, no UserInfo event is posted on phone registration success.
        OnboardingActivity.onLoginSucceeded();
        AnalyticsTracker.ViewContract.EventTracker.init(activity, "eventRegisterSuccess", "手机注册");
        AnalyticsTracker.ViewContract.EventTracker.init(activity, "open", "打开");
        ActivityStack.Holder.getInstance().finishActivity(LoginActivity.class);

        // An empty VIP list closes the host activity without touching the IsFromWeb flag.
        if (registerBean.getVipInfo().size() <= 0) {
            activity.finish();
            return;
        }
        if (ServiceLocator.resolve(IsFromWeb.class).isFromWeb()) {
            IsFromWeb isFromWeb = ServiceLocator.resolveOrCreate(IsFromWeb.class, true);
            isFromWeb.setFromWeb(false);
        }
        activity.finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.registered_phone_fragment_00c8;
    }

    @Override
    public void initData() {
        // Uses the IP-derived area code first. Otherwise it uses the config's saved area code, and
        // if the config, its keep section or that code is missing or blank, it falls back to "86".
        // For example, an IP code "44" gives "+44".
        if (!AppUtils.isBlankOrNull(mPresenter.getFormIpAreaCode())) {
            setAreaCode("+" + mPresenter.getFormIpAreaCode());
        } else {
            setAreaCode("+" + (((mPresenter.getAppConfig() == null) || (mPresenter.getAppConfig().getKeepConfig() == null) || AppUtils.isBlankOrNull(mPresenter.getAppConfig().getKeepConfig().getAreaCode())) ? "86" : mPresenter.getAppConfig().getKeepConfig().getAreaCode()));
        }

        CjkEmojiInputFilter.attach(mRegisteredPhonePasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredPhoneInvitationcodeEdit);

        // 1秒内只响应第一次点击
        Disposable verCodeDisposable = RxView.clicks(mRegisteredPhoneGetverificationTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The phone captcha switch is read, not the email one. A failed captcha sends
                // nothing.
                if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getPhoneVerifySwitch() == 1) {
                    CaptchaHelper.Holder.INSTANCE.startCaptcha(activity, new CaptchaHelper.CaptchaCallback() {
                        @Override
                        public void onSuccess(String data) {
                            requestVerificationCode(data);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                        }
                    });
                } else {
                    requestVerificationCode("");
                }
            }
        });
        mPresenter.addDisposable(verCodeDisposable);
    }

    @Override
    public void goToVerificationCode() {
        // Stores the send time in epoch milliseconds, then resets the shared UserStatus to a plain
        // registration state before VerificationCodeActivity starts.
        mPresenter.setLimitTime(new Date().getTime());
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        userStatus.setNext(true);
        userStatus.setThirdLogin(false);
        userStatus.setRegisterStatus(true);
        userStatus.setThirdLoginType("");
        userStatus.setPersonPoint(false);
        startActivity(new Intent(activity, VerificationCodeActivity.class));
    }

    @OnClick({R2.id.phone_registered_areacode, R2.id.registered_phone_getverification_tv, R2.id.registered_phone_password_display_iv, R2.id.registered_phone_arrowdrop})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks on the get-code view fall through to the final return and do nothing here,
        // because the Rx subscription handles them. Only the eye icon toggles the password.
        if (id != R.id.phone_registered_areacode && id != R.id.registered_phone_arrowdrop) {
            if (id == R.id.registered_phone_password_display_iv) {
                if (!passwordVisible) {
                    mRegisteredPhonePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    mRegisteredPhonePasswordDisplayIv.setImageResource(2131624040);
                    passwordVisible = true;
                } else {
                    mRegisteredPhonePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    mRegisteredPhonePasswordDisplayIv.setImageResource(2131624058);
                    passwordVisible = false;
                }
                return;
            }
            return;
        }
        // 点击区号或下拉箭头时打开国家选择页
        Intent intent = new Intent(activity, PickerCountryActivity.class);
        // startActivityForResult is called on the host activity with request code 100, so the
        // picker's result reaches the activity, not this fragment.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Stores the code even before the views are bound; the TextView is updated only when it
     * exists.
     */
    public void setAreaCode(String areaCode1) {

        areaCode = areaCode1;
        if (mPhoneRegisteredAreacode != null) {
            mPhoneRegisteredAreacode.setText(areaCode);
        }
    }

    /**
     * The captcha string is empty when the phone captcha switch is off or config is missing.
     */
    private void requestVerificationCode(String captchaVerifyParam) {
        if (mRegisteredPhoneEdit == null) {
            return;
        }

        AnalyticsTracker.ViewContract.EventTracker.init(activity, "APP_PhoneRegister_GetCode_Click", "注册页：手机注册获取验证码点击");

        AnalyticsTracker.ViewContract.EventTracker.init(activity, "APP_Register_GetCode_Click", "注册页：注册获取验证码总点击");

        Editable phoneNumber = mRegisteredPhoneEdit.getText();
        //手机号为空
        if (AppUtils.isBlankOrNull(phoneNumber)) {
            AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
            return;
        }

        // With +86 the number must match REGEX_MOBILE. With any other area code it is only checked
        // against the digits pattern.
        if (areaCode.contains("+86")) {
            String phoneNumber1 = phoneNumber.toString();
            if (RegexUtils.isMatch(RegexUtils.REGEX_MOBILE, phoneNumber1)) {

            } else {
                AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
                return;
            }
        } else {
            String phoneNumber2 = phoneNumber.toString();
            if (!RegexUtils.isMatch("[0-9]*", phoneNumber2)) {
                AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
                return;
            }
        }

        String phone = phoneNumber.toString();
        //发起获取验证码请求
        mRegisteredPhoneGetverificationTv.setClickable(false);

        String phoneAreaCode = areaCode;

        // The loading dialog is shown here but not dismissed in this class.
        LoadingDialogManager.getInstance().show(activity);

        //Sensors数据验证码发送提交
        SensorTracker.trackVerificationCodeSendSubmit("手机", phoneAreaCode.substring(1));

        // The email slot carries the literal text "null", and the area code goes without its "+".
        mPresenter.sendVerCode(phone, phoneAreaCode.substring(1), "null", "0", "3.68.1", "0", captchaVerifyParam);

    }

    @Override
    public void onNoopEvent() {

    }

    /**
     * Repeats the phone checks of requestVerificationCode, adds the agreement check when the host
     * is RegisteredActivity, then picks captcha or a direct request.
     */
    @Override
    public void refresh() {
        if (mRegisteredPhoneEdit == null) {
            return;
        }

        Editable phoneNumber = mRegisteredPhoneEdit.getText();
        //手机号为空
        if (AppUtils.isBlankOrNull(phoneNumber)) {
            AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
            return;
        }

        if (areaCode.contains("+86")) {
            String number = phoneNumber.toString();
            if (RegexUtils.isMatch(RegexUtils.REGEX_MOBILE, number)) {

            } else {
                AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
                return;
            }
        } else {
            String s = phoneNumber.toString();
            if (!RegexUtils.isMatch("[0-9]*", s)) {
                AppUtils.showToastOnUiThread(activity, activity.getString(2131822400));
                return;
            }
        }
        if (activity instanceof RegisteredActivity) {
            if (!((RegisteredActivity) activity).checkAgreementOrShowTerms()) {
                return;
            }
        }
        if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getPhoneVerifySwitch() == 1) {
            CaptchaHelper.Holder.INSTANCE.startCaptcha(activity, new CaptchaHelper.CaptchaCallback() {
                @Override
                public void onSuccess(String data) {
                    requestVerificationCode(data);
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        } else {
            requestVerificationCode("");
        }
    }
}
