/*
 * Drives the email-based sign-up screen. A click on the get-code view runs refresh(), which checks
 * the email format and the host activity's agreement check, optionally runs a captcha, and then
 * asks the RegisterPresenter to send a verification code. The presenter calls back through the
 * RegisterView methods. goToVerificationCode() records the send time, flags the shared UserStatus
 * for registration and opens the code entry screen. onRegisterSuccess() fires analytics, posts a
 * UserInfo event, closes the login screen and finishes the host activity. The view fields are
 * filled and later cleared by the matching ViewBinding class, so methods that touch them first
 * check for null.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.presenter2.RegisterPresenter;
import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.CjkEmojiInputFilter;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import event.ActivityStack;
import event.EventBus;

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
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;
import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's RegisterView for the email flow and as a Refreshable, whose refresh() is
 * the single entry point for requesting a code.
 */
@AndroidEntryPoint
public class RegisteredMailFragment extends HiltFragmentBaseAlt<RegisterPresenter> implements RegisterContract.RegisterView, Refreshable {

    @BindView(R2.id.registered_mail_edit)
    EditText mRegisteredMailEdit;
    @BindView(R2.id.registered_mail_verification_edit)
    EditText mRegisteredMailVerificationEdit;
    @BindView(R2.id.registered_mail_getverification_tv)
    TextView mRegisteredMailGetverificationTv;
    @BindView(R2.id.registered_mail_password_edit)
    EditText mRegisteredMailPasswordEdit;
    @BindView(R2.id.registered_mail_password_display_iv)
    ImageView mRegisteredMailPasswordDisplayIv;
    @BindView(R2.id.registered_mail_invitationcode_edit)
    EditText mRegisteredMailInvitationcodeEdit;

    /**
     * Filled in by newInstance; none of the methods here read it.
     */
    public String fromSource;


    public String registerTag;

    /**
     * Tracks which transformation the password field currently uses, so each tap on the eye icon
     * flips it.
     */
    public boolean passwordVisible = false;//密码是否可见

    public RegisteredMailFragment() {
    }

    /**
     * The source string is stored straight on the field, not in an arguments Bundle.
     */
    public static RegisteredMailFragment newInstance(String fromSource) {
        RegisteredMailFragment fragment = new RegisteredMailFragment();
        fragment.fromSource = fromSource;
        return fragment;
    }

    @Override
    public void onNoopEvent() {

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
        // Analytics events and the UserInfo post run before any finish, so they happen on both
        // exit paths below.
        OnboardingActivity.onLoginSucceeded();
        AnalyticsTracker.ViewContract.EventTracker.init(activity, "eventRegisterSuccess", "邮箱注册");
        AnalyticsTracker.ViewContract.EventTracker.init(activity, "APP_EmailRegisterSU_Event", "统计邮箱注册成功");
        AnalyticsTracker.ViewContract.EventTracker.init(activity, "open", "打开");
        EventBus.Holder.getDefault().post(new UserInfo());
        ActivityStack.Holder.getInstance().finishActivity(LoginActivity.class);
        // An empty VIP list just closes the host activity, leaving the IsFromWeb flag unchanged.
        if (registerBean.getVipInfo().size() <= 0) {
            activity.finish();
            return;
        }
        // Clears the web-origin flag before finishing when the VIP list has entries and the flag
        // is set.
        if (ServiceLocator.resolve(IsFromWeb.class).isFromWeb()) {
            IsFromWeb isFromWeb = ServiceLocator.resolveOrCreate(IsFromWeb.class, true);
            isFromWeb.setFromWeb(false);
        }
        activity.finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.registered_mail_fragment_00b9;
    }

    @Override
    public void initData() {

        // Only the password and invitation code fields get this filter; the email field is checked
        // by regex instead.
        CjkEmojiInputFilter.attach(mRegisteredMailPasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredMailInvitationcodeEdit);

        // Each click runs refresh(), which checks the input before a request is sent. Further
        // clicks within 3 seconds of the first are dropped. The disposable is added to the
        // presenter's subscriptions instead of being kept here.
        Disposable verCodeDisposable = RxView.clicks(mRegisteredMailGetverificationTv).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                refresh();
            }
        });
        // Handing the subscription to the presenter ties its disposal to the presenter's
        // subscriptions, not to this fragment.
        mPresenter.addDisposable(verCodeDisposable);
    }

    @Override
    public void goToVerificationCode() {
        // Stores the current time in epoch milliseconds as the moment the code was sent.
        mPresenter.setLimitTime(new Date().getTime());

        // Resets the shared UserStatus to a plain, non-third-party registration state before
        // VerificationCodeActivity is started.
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        userStatus.setPersonPoint(false);
        userStatus.setNext(true);
        userStatus.setThirdLogin(false);
        userStatus.setRegisterStatus(true);
        userStatus.setThirdLoginType("");
        startActivity(new Intent(activity, VerificationCodeActivity.class));
    }

    @OnClick({R2.id.registered_mail_getverification_tv, R2.id.registered_mail_password_display_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The get-code view is bound to this method too, but it returns early here; its clicks are
        // handled by the throttled subscription in initData.
        if (id != R.id.registered_mail_password_display_iv) {
            return;
        }
        // When hidden, HideReturnsTransformationMethod shows the text as typed. When visible,
        // PasswordTransformationMethod masks it again. The icon changes to match.
        if (passwordVisible == false) {
            mRegisteredMailPasswordDisplayIv.setImageResource(2131624040);
            mRegisteredMailPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
        } else {
            mRegisteredMailPasswordDisplayIv.setImageResource(2131624058);
            mRegisteredMailPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
        }
    }

    /**
     * Receives the captcha result string from refresh(), or an empty string when the captcha
     * switch is off.
     */
    private void requestVerificationCode(String captchaVerifyParam) {
        // After unbind() the view fields are null, so a late captcha callback exits here.
        if (mRegisteredMailEdit == null) {
            return;
        }

        AnalyticsTracker.ViewContract.EventTracker.init(activity, "APP_EmailRegister_GetCode_Click", "注册页：邮箱注册获取验证码点击");

        AnalyticsTracker.ViewContract.EventTracker.init(activity, "APP_Register_GetCode_Click", "注册页：注册获取验证码总点击");

        Editable mailNumber = mRegisteredMailEdit.getText();
        //邮箱为空或格式不正确
        if (AppUtils.isBlankOrNull(mailNumber) || !RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", mailNumber.toString())) {
            AppUtils.showToastOnUiThread(activity, activity.getString(2131822398));
            return;
        }

        String mail = mailNumber.toString();
        //发起获取验证码请求
        mRegisteredMailGetverificationTv.setClickable(false);

        //Sensors数据验证码提交
        SensorTracker.trackVerificationCodeSubmitDefault("邮箱");

        // In the email flow the phone and area-code slots carry the literal text "null", and the
        // email goes in the third slot.
        mPresenter.sendVerCode("null", "null", mail, "1", "3.68.1", "0", captchaVerifyParam);
        // The "sent" toast is shown as soon as the request is issued, without waiting for the
        // presenter's result.
        String sendOk = getResources().getString(2131820572);
        AppUtils.showToastOnUiThread(activity, sendOk);
    }

    /**
     * Checks run in order: the email is validated first, then the agreement, then the captcha
     * switch. The first failure stops the flow.
     */
    @Override
    public void refresh() {
        if (mRegisteredMailEdit == null) {
            return;
        }

        Editable mailNumber = mRegisteredMailEdit.getText();
        //邮箱为空或格式不正确
        if (AppUtils.isBlankOrNull(mailNumber) || !RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", mailNumber.toString())) {
            AppUtils.showToastOnUiThread(activity, activity.getString(2131822398));
            return;
        }
        // The agreement check applies only when the fragment is hosted by RegisteredActivity; in
        // any other host this step is skipped.
        if (activity instanceof RegisteredActivity) {
            if (!((RegisteredActivity) activity).checkAgreementOrShowTerms()) {
                return;
            }
        }
        // With the config missing or the switch not 1, no captcha runs. If the captcha fails,
        // onFailure does nothing, so no code is requested.
        if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getEmailVerifySwitch() == 1) {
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
