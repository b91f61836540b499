/*
 * Drives the screen where a user types a four-digit code sent to a phone or email, during
 * registration, third-party sign-in or binding a contact from the personal center. initData reads
 * the shared VerCodeRequestBean and UserStatus from ServiceLocator, logs a page view, resumes the
 * one-minute resend countdown from the send time the presenter stored, and wires the throttled
 * resend button. Submitting a code calls presenter.registerAccount, and the presenter answers
 * through the LoginView callbacks: onCodeVerified routes to password setup, profile submission or
 * registration, while onLoginError and onLoginSuccess close screens. Email or phone handling is
 * picked from the identity type string, with "1" taking the email branches.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.util.CaptchaHelper;
import app.util.CommonUtils;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.ServiceLocator;
import app.util.StatReporter;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.LoginContract;

import app.presenter.LoginPresenter;

import event.ActivityStack;
import event.EventBus;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.bind.JumpUserCenter;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 验证码页面
 */
@AndroidEntryPoint
public class VerificationCodeActivity extends Hilt_VerificationCodeActivity<LoginPresenter> implements LoginContract.LoginView {
    /**
     * These views are filled in by Butter Knife from the layout named in getLayoutId and must be
     * bound before initData or initView touch them.
     */
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.verification_changed)
    TextView mVerificationChanged;
    @BindView(R.id.verification_to_phone_tv)
    TextView mVerificationTophoneTv;
    @BindView(R.id.verification_code_input_et)
    EditText mVerificationCodeInputEt;
    @BindView(R.id.verification_code_input_tv)
    TextView mVerificationCodeInputTv;
    /**
     * Holds the timer most recently started, first by initData and then by each startCountDown
     * call; onDestroy cancels whichever one it holds when the screen is destroyed.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initData() {
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        UserStatus userStatus = ServiceLocator.resolveOrCreate(UserStatus.class, true);
        //验证码收件
        mVerificationTophoneTv.setVisibility(View.VISIBLE);
        //判断是否倒计时
        long limitTime;
        // For email, the last send time comes from the mail slot. The personal-center and next
        // flags together choose which page-view event is logged; when both are false, no event is
        // logged at all.
        if ("1".equals(verCodeRequestBean.getIdentityType())) {
            limitTime = presenter.getRegistMailLimitTime();
            if (userStatus.isPersonPoint() && userStatus.isNext()) {
                // 我的-个人中心-完善资料：绑定邮箱流程，输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanEmail2_PV"
                        , "我的-个人中心-完善资料：绑定邮箱输入验证码页");
            } else if (!userStatus.isPersonPoint() && userStatus.isNext()) {
                // 注册页：输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_RegisterInputCode_PV"
                        , "注册页：输入验证码页总浏览");
                // 注册页：邮箱输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_EmailRegisterInputCode_PV"
                        , "注册页：邮箱输入验证码页浏览");
            } else if (userStatus.isPersonPoint() && !userStatus.isNext()) {
                // 我的-个人中心-绑定邮箱
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindEmail2_PV"
                        , "我的-个人中心-绑定邮箱：填写验证码页浏览量");
                // When an email is bound from the personal center alone, the link that leaves for
                // the login screen is hidden, so the user stays in the binding flow.
                mVerificationChanged.setVisibility(View.GONE);
            }
        } else {
            limitTime = presenter.getRegistPhoneLimitTime();
            if (userStatus.isPersonPoint() && userStatus.isNext()) {
                // 我的-个人中心-完善资料：绑定手机输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanPhone2_PV"
                        , "我的-个人中心-完善资料：绑定手机输入验证码页浏");
            } else if (!userStatus.isPersonPoint() && userStatus.isNext()) {
                // 注册页：输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_RegisterInputCode_PV"
                        , "注册页：输入验证码页总浏览");
                // 注册页：手机输入验证码
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_PhoneRegisterInputCode_PV"
                        , "注册页：手机输入验证码页总浏览");
            } else if (userStatus.isPersonPoint() && !userStatus.isNext()) {
                // 我的-个人中心-绑定手机
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindPhone2_PV"
                        , "我的-个人中心-绑定手机：填写验证码页浏览量");
                mVerificationChanged.setVisibility(View.GONE);
            }
        }
        // Works out how much of the one-minute resend wait is left. Example: a code sent 20 000 ms
        // ago gives values = 20000, so times = 60000 - 20000 = 40000 and the countdown shows 40
        // seconds. If more than a minute has passed, times keeps its 60000 default and a full
        // minute is counted.
        long curTime = new Date().getTime();
        long values = curTime - limitTime;
        long times = 60000L;
        if (values <= 60000L) {
            times = 60000L - values;
        }
        // Each one-second tick shows the seconds left in the hint color and makes the resend text
        // unclickable. onFinish restores the title color, shows the get-code text and makes it
        // clickable again.
        countDownTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = String.format(getResources().getString(R.string.string_register_send_code),
                        millisUntilFinished / 1000);
                mVerificationCodeInputTv.setTextColor(getResources().getColor(R.color.ui_hint_color));
                mVerificationCodeInputTv.setText(format);
                mVerificationCodeInputTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                mVerificationCodeInputTv.setTextColor(getResources().getColor(R.color.ui_title_color));
                mVerificationCodeInputTv.setText(getString(R.string.string_register_get_code));
                mVerificationCodeInputTv.setClickable(true);
            }
        };
        countDownTimer.start();
        // The recipient line checks for "0" to show the phone number; any other identity type
        // shows the email address.
        if ("0".equals(verCodeRequestBean.getIdentityType())) {
            String phoneString = String.format(getResources().getString(R.string.string_register_tophone), verCodeRequestBean.getPhone());
            mVerificationTophoneTv.setText(phoneString);
        } else {
            String phoneString = String.format(getResources().getString(R.string.string_register_email), verCodeRequestBean.getEmail());
            mVerificationTophoneTv.setText(phoneString);
        }
        // throttleFirst passes the first click and drops any further clicks for the next 3
        // seconds, so quick repeated taps send only one resend request.
        Disposable disposable = RxView.clicks(mVerificationCodeInputTv)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CommonUtils.showToastOnUiThread(VerificationCodeActivity.this, getResources().getString(R.string.string_sending_code));
                        // The request bean is fetched again on every click rather than reusing the
                        // one from initData, so a bean replaced in ServiceLocator since then is
                        // still picked up.
                        VerCodeRequestBean requestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
                        int switchverifyCode;
                        // The app config gives a separate captcha switch for email and phone; the
                        // value 1 means a captcha must be passed before the code is sent.
                        if ("1".equals(requestBean.getIdentityType()))
                            switchverifyCode = presenter.getAppConfig().getEmailVerifySwitch();
                        else
                            switchverifyCode = presenter.getAppConfig().getPhoneVerifySwitch();

                        if (switchverifyCode == 1) {
                            CaptchaHelper.Holder.INSTANCE.startCaptcha(VerificationCodeActivity.this, new CaptchaHelper.CaptchaCallback() {
                                // A captcha failure does nothing, so no send request is made and
                                // no new countdown starts.
                                @Override
                                public void onFailure(String msg) {
                                }

                                @Override
                                public void onSuccess(String ticket) {
                                    // The captcha ticket is stored on the shared request bean
                                    // before checkLoginState runs, so the send request can carry
                                    // it. The countdown starts only after the captcha succeeds.
                                    requestBean.setValidateCode(ticket);
                                    // 验证码发送原始提交
                                    StatReporter.trackVerificationCodeSendSubmit(getContactTypeLabel(), requestBean.getAreaCode());
                                    LoadingDialogManager.getInstance().show(VerificationCodeActivity.this);
                                    presenter.checkLoginState();
                                    startCountDown();
                                }
                            });
                        } else {
                            // 验证码发送原始提交
                            StatReporter.trackVerificationCodeSendSubmit(getContactTypeLabel(), requestBean.getAreaCode());
                            LoadingDialogManager.getInstance().show(VerificationCodeActivity.this);
                            presenter.checkLoginState();
                        }
                        // The captcha path has already started its countdown in onSuccess, or
                        // skipped it on failure. Returning here keeps a second timer from starting
                        // right after the captcha dialog opens.
                        if (switchverifyCode == 1) {
                            return;
                        }
                        startCountDown();

                    }
                });

        // The subscription is handed to the presenter so it can be disposed together with the
        // presenter's other work.
        presenter.addDisposable(disposable);
    }

    @Override
    public void initView() {
        // The toolbar back arrow just closes the screen; the tracking call after finish only
        // reports the click.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.icon_back);
        mCommonToolbarTitleTv.setVisibility(View.GONE);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // On top of the base handling, code -11010 is also shown through showInfoMessage, which
        // toasts the text and reports a failed validation.
        if (e.getCode() == -11010) {
            showInfoMessage(e.toString());
        }
    }

    @Override
    public void onCodeVerified(CodeVerifyBean codeVerifyBean) {
        CodeVerifyRequestBean codeVerifyRequestBean;
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        // Reaching this callback means the server accepted the code, so a successful validation is
        // reported before the user is routed on.
        StatReporter.trackVerificationValidationResult(getContactTypeLabel(), true, null, verCodeRequestBean.getAreaCode());
        //判断是否注册
        int isResgiter = codeVerifyBean.getIsRegister();
        UserStatus userStatus = ServiceLocator.resolveOrCreate(UserStatus.class, true);
        // 第三方登录的流程已在此处处理完毕
        boolean isThirdRegisterTag = false;
        // For third-party login, isRegister 1 leads to password setup and 0 submits the profile
        // with the third-party account ids. Any other value leaves isThirdRegisterTag false, so
        // the normal flow below handles it.
        if (userStatus.isThirdLogin()) {
            if (1 == isResgiter) {
                //0不注册 1注册
                startActivity(new Intent(this, SetPasswordActivity.class));
                isThirdRegisterTag = true;
            } else if (isResgiter == 0) {
                // The verified code, phone, email and area code come from the
                // CodeVerifyRequestBean, and the third-party type and ids come from the
                // ThirdVerificationRequestBean. The empty strings fill parameters this flow does
                // not supply.
                codeVerifyRequestBean = ServiceLocator.resolveOrCreate(CodeVerifyRequestBean.class, true);
                ThirdVerificationRequestBean thirdVerificationRequestBean = ServiceLocator.resolveOrCreate(ThirdVerificationRequestBean.class, true);
                presenter.submitProfile(
                        codeVerifyRequestBean.getVerifyCode(),
                        codeVerifyRequestBean.getPhone(),
                        codeVerifyRequestBean.getAreaCode(),
                        codeVerifyRequestBean.getEmail(),
                        "",
                        codeVerifyRequestBean.getIdentityType(),
                        "android",
                        CommonUtils.getDeviceIdOrAndroidId(),
                        "3.68.1",
                        presenter.getDriveCode(),
                        Build.MODEL,
                        presenter.getFireBaseToken(),
                        thirdVerificationRequestBean.getThirdPartyType(),
                        thirdVerificationRequestBean.getUnionid(),
                        thirdVerificationRequestBean.getUnionName(),
                        "",
                        "",
                        thirdVerificationRequestBean.getRealUnionid(),
                        thirdVerificationRequestBean.getOpenid()
                );
                isThirdRegisterTag = true;
            }
        }
        // In the normal flow the next flag decides between the password screen and registering
        // straight away with the verified code and contact.
        if (!isThirdRegisterTag) {
            if (userStatus.isNext()) {
                startActivity(new Intent(this, SetPasswordActivity.class));
            } else {
                codeVerifyRequestBean = ServiceLocator.resolveOrCreate(CodeVerifyRequestBean.class, true);
                presenter.submitRegister(
                        codeVerifyRequestBean.getIdentityType(),
                        codeVerifyRequestBean.getPhone(),
                        codeVerifyRequestBean.getEmail(),
                        "",
                        "",
                        codeVerifyRequestBean.getVerifyCode(),
                        "",
                        codeVerifyRequestBean.getAreaCode(),
                        ""
                );
            }
        }


    }

    /**
     * Nothing happens here on a successful send; the countdown is driven by the resend click
     * handler instead.
     */
    public void onSendCodeSuccess() {
    }

    @Override
    public void onLoginStart() {
        CommonUtils.showToastOnUiThread(this, getResources().getString(R.string.string_login_waiting));
    }


    /**
     * Stores the current time both as the general limit time and in the email or phone slot. A
     * later initData reads that slot to resume the countdown, so reopening the screen 10 s after a
     * send shows 50 s left. Click events are logged only in the personal-center flow.
     */
    public final void startCountDown() {
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        presenter.setLimitTime(new Date().getTime());
        UserStatus userStatus = ServiceLocator.resolveOrCreate(UserStatus.class, true);
        if ("1".equals(verCodeRequestBean.getIdentityType())) {
            if (userStatus.isPersonPoint()) {
                if (userStatus.isNext()) {
// 我的-个人中心-完善资料：绑定邮箱获取验证码点击
                    AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanEmail2_GC_Click"
                            , "我的-个人中心-完善资料：绑定邮箱获取验证码点击");
                } else {
                    // 我的-个人中心-绑定邮箱：填写验证码页，获取验证码点击
                    AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindEmail2_GC_Click"
                            , "我的-个人中心-绑定邮箱：填写验证码页，获取验证码点击");
                }
            }
            presenter.setRegistMailLimitTime(new Date().getTime());
        } else {
            if (userStatus.isPersonPoint()) {
                if (userStatus.isNext()) {
                    // 我的-个人中心-完善资料：绑定手机页获取验证码点击
                    AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanPhone2_GC_Click"
                            , "我的-个人中心-完善资料：绑定手机页获取验证码点击");
                } else {
                    // 我的-个人中心-绑定手机：填写验证码页，获取验证码点击
                    AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindPhone2_GC_Click"
                            , "我的-个人中心-绑定手机：填写验证码页，获取验证码点击");
                }
            }
            presenter.setRegistPhoneLimitTime(new Date().getTime());

        }
        // Unlike the timer in initData, this one always runs the full 60 seconds, because the send
        // time was just recorded as now.
        countDownTimer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = String.format(getResources().getString(R.string.string_register_send_code),
                        millisUntilFinished / 1000);
                mVerificationCodeInputTv.setTextColor(getResources().getColor(R.color.ui_hint_color));
                mVerificationCodeInputTv.setText(format);
                mVerificationCodeInputTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                mVerificationCodeInputTv.setTextColor(getResources().getColor(R.color.ui_title_color));
                // When this countdown ends the text offers to send again, while the initData timer
                // ends with the get-code text.
                mVerificationCodeInputTv.setText(getResources().getString(R.string.string_register_again));
                mVerificationCodeInputTv.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showInfoMessage(String infoMessage) {
        // Every info message is also reported as a failed validation, with the message text as the
        // reason.
        CommonUtils.showToastOnUiThread(this, infoMessage);
        //验证未通过
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        StatReporter.trackVerificationValidationResult(getContactTypeLabel(), false, infoMessage, verCodeRequestBean.getAreaCode());
    }

    /**
     * This callback ends a successful bind. It logs a phone or email bind event based on whether
     * message is "0", updates the stored phone for a phone bind, toasts success, closes
     * VerifyMessageActivity, optionally closes PersonalCenterActivity, and then finishes this
     * screen.
     */
    @Override
    public void onLoginError(String message) {
        // 手机绑定/邮箱绑定（绑定成功）
        if ("0".equals(message)) {
            AnalyticsTracker.Holder.INSTANCE.init(this, "bindPhone"
                    , "手机绑定");
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(this, "bindMail"
                    , "邮箱绑定");
        }


        CodeVerifyRequestBean codeVerifyRequestBean = ServiceLocator.resolve(CodeVerifyRequestBean.class);
        // For a phone bind, a blank area code becomes "86" before the phone and area code are
        // saved through the presenter. Posting UserInfo lets listeners refresh the shown user
        // data.
        if ("0".equals(codeVerifyRequestBean.getIdentityType())) {
            if (CommonUtils.isBlankOrNull(codeVerifyRequestBean.getAreaCode())) {
                codeVerifyRequestBean.setAreaCode("86");
            }
            presenter.setBindPhone(codeVerifyRequestBean.getPhone());
            presenter.setLoginAreaCode(codeVerifyRequestBean.getAreaCode());
            EventBus.Holder.getInstance().post(new UserInfo());
        }
        CommonUtils.showToastOnUiThread(this, getResources().getString(R.string.setting_bind_success));
        ActivityStack.Holder.getInstance().finishActivity(VerifyMessageActivity.class);
        // The JumpUserCenter flag is checked and then cleared, so the extra UserInfo post and the
        // closing of PersonalCenterActivity happen only once per set flag.
        if (ServiceLocator.resolveOrCreate(JumpUserCenter.class, true).isJumpUser()) {
            EventBus.Holder.getInstance().post(new UserInfo());
            ServiceLocator.resolveOrCreate(JumpUserCenter.class, true).setJumpUser(false);
            ActivityStack.Holder.INSTANCE.
                    finishActivity(PersonalCenterActivity.class);

        }
        finish();
    }

    /**
     * Closes the login screen, toasts success, logs a login event (one event for identity type "3"
     * and another for every other type), and then finishes activities until MainActivity.
     */
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        ActivityStack.Holder.getInstance().finishActivity(LoginActivity.class);
        CommonUtils.showToastOnUiThread(this, getResources().getString(R.string.string_login_success));
        if ("3".equals(loginBean.getIdentityType())) {
            AnalyticsTracker.Holder.INSTANCE.init(this, "login_WeChat"
                    , "微信登录");
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(this, "login_QQ"
                    , "QQ登录");
        }
        ActivityStack.Holder.INSTANCE.finishUntil(MainActivity.class);
    }

    @OnClick({R.id.verification_code_input_tv, R.id.verification_code_above_tv, R.id.verification_changed})
    public void onViewClicked(View view) {
        // The resend text has no handling here, because clicks on it are taken by the RxView
        // subscription set up in initData.
        switch (view.getId()) {
            case R.id.verification_code_input_tv:
                break;
            case R.id.verification_code_above_tv:
                // The code must be exactly four digits. For example, "" and "12a4" fail the checks
                // for blank or non-digit input, and "123" fails the length check; each one only
                // shows an input-error toast.
                String inputCode = mVerificationCodeInputEt.getText().toString();
                //判断验证码是否为空或者为4位
                if (CommonUtils.isBlankOrNull(inputCode) ||
                        !RegexUtils.isMatch("[0-9]*", inputCode)
                        || inputCode.length() != 4) {
                    CommonUtils.showToastOnUiThread(this, getString(R.string.string_register_input_error));
                    return;
                }
                VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
                UserStatus userStatus = ServiceLocator.resolveOrCreate(UserStatus.class, true);
                //判断邮箱还是手機號
                if ("1".equals(verCodeRequestBean.getIdentityType())) {
                    if (userStatus.isPersonPoint()) {
                        if (userStatus.isNext()) {
                            // 我的-个人中心-完善资料：绑定邮箱输入验证码页下一步点击
                            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanEmail2_Next_Click"
                                    , "我的-个人中心-完善资料：绑定邮箱输入验证码页下一步点击");
                        } else {
                            // 我的-个人中心-绑定邮箱：填写验证码页，完成点击
                            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindEmail2_OK_Click"
                                    , "我的-个人中心-绑定邮箱：填写验证码页，完成点击");
                        }
                    } else {
                        // 注册页：输入验证码页下一步
                        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_RegisterInputCode_Next_Click"
                                , "注册页：输入验证码页下一步总点击");
                        // 注册页：邮箱输入验证码页下一步
                        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_EmailRegisterInputCode_Next_Click"
                                , "注册页：邮箱输入验证码页下一步点击");
                    }
                } else {
                    if (userStatus.isPersonPoint()) {
                        if (userStatus.isNext()) {
                            // 我的-个人中心-完善资料：绑定手机输入验证码页下一步点击
                            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalWanShanPhone2_Next_Click"
                                    , "我的-个人中心-完善资料：绑定手机流程，输入验证码页下一步点击");
                        } else {
                            // 我的-个人中心-绑定手机：填写验证码页，完成点击
                            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalBindPhone2_OK_Click"
                                    , "我的-个人中心-绑定手机：填写验证码页，完成点击");
                        }
                    } else {
                        // 注册页：输入验证码页下一步
                        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_RegisterInputCode_Next_Click"
                                , "注册页：输入验证码页下一步总点击");
                        // 注册页：手机输入验证码页下一步
                        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_PhoneRegisterInputCode_Next_Click"
                                , "注册页：手机输入验证码页下一步点击");
                    }
                }


                // Third-party login always sends registerStatus "2" with isRegisterTag "0".
                // Otherwise the tag stays empty and registerStatus is "0" when UserStatus marks
                // registration, or "4" when the user chose login.
                String registerStatus;
                String isRegisterTag = "";
                if(userStatus.isThirdLogin()){
                    isRegisterTag = "0";
                }
                if (userStatus.isThirdLogin()) {
                    //第三方登录都换认为是未注册步骤进来
                    registerStatus = "2";
                } else {
                    if (userStatus.isRegisterStatus()) {
                        //注册
                        registerStatus = "0";
                    } else {
                        //填写验证码页，选择登录按钮
                        registerStatus = "4";
                    }
                }
                // The loading dialog is shown before the request. The presenter's reply then
                // arrives through onCodeVerified, showInfoMessage or handleServerException.
                LoadingDialogManager.getInstance().show(this);
                presenter.registerAccount(verCodeRequestBean.getPhone(),
                        verCodeRequestBean.getAreaCode(), verCodeRequestBean.getEmail(),
                        verCodeRequestBean.getIdentityType(), verCodeRequestBean.getVersion(),
                        inputCode, isRegisterTag, registerStatus);
                break;
            // Switching method clears the stack down to MainActivity and then opens a fresh login
            // screen on top of it.
            case R.id.verification_changed:
                ActivityStack.Holder.getInstance().finishUntil(MainActivity.class);
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
    /**
     * Returns the email label when the identity type is "1" or when the phone is empty or holds
     * the literal string "null". Otherwise it returns the phone label. The label is used only in
     * the StatReporter events.
     */
    private String getContactTypeLabel() {
        VerCodeRequestBean vcb = ServiceLocator.resolve(VerCodeRequestBean.class);
        String phone = vcb.getPhone();
        if ("1".equals(vcb.getIdentityType()) || TextUtils.isEmpty(phone) || "null".equals(phone)) {
            return "邮箱";
        }
        return "手机";
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cancelling the timer stops its onTick and onFinish from updating views after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
