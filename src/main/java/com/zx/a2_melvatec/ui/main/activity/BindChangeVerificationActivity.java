/*
 * Lets the user confirm the email or phone number now bound to the account with a code, then opens
 * BindMailOrPhoneActivity to change it. initData reads bindType and bindNum from the intent and
 * sets the mode to "mail" or "phone" by testing bindNum against an email pattern. It also resumes
 * any cooldown left from the send time the presenter stores for that mode. Tapping the send text,
 * throttled to one tap per three seconds, may first show a captcha and then calls
 * requestVerifyCode, which records the send time and fills a request bean; the onLoginStart
 * callback starts the 60-second countdown. The bind button submits the typed code, and
 * onCodeVerified or showInfoMessage reports the result, with codeRequested keeping it to at most
 * one report per submission.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.contract.LoginContract;
import app.presenter.LoginPresenter;
import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

@AndroidEntryPoint
public class BindChangeVerificationActivity extends Hilt_BindChangeVerificationActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    @BindView(R.id.bind_verification_et)
    EditText mBindVerificationEt;
    @BindView(R.id.bind_verification_tv)
    TextView mBindVerificationTv;
    @BindView(R.id.bind_bt)
    Button mBindBt;
    @BindView(R.id.change_bind_num_tv)
    TextView mChangeBindNumTv;
    @BindView(R.id.change_bind_current_tv)
    TextView mChangeBindCurrentTv;

    /**
     * Both stay empty when the intent carries no extras, because initData returns before assigning
     * them.
     */
    public String bindType = "";
    public String bindNum = "";
    /**
     * requestVerifyCode replaces this with a fresh, unstarted 60-second timer, onLoginStart starts
     * whichever instance is current, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Null if initData returned early; every "mail".equals test then fails, so each mode branch
     * takes the phone path.
     */
    public String bindMode;
    /**
     * Set when a code is submitted and cleared by the first success or failure report, so later
     * messages are not counted as validation results.
     */
    public boolean codeRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_verification;
    }

    @Override
    public void initData() {
        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // The extras are cast to String, so an extra of any other type throws ClassCastException
        // here.
        bindType = (String) extras.get("bindType");
        bindNum = (String) extras.get("bindNum");

        // Every format string takes bindType, and current_ma also takes bindNum as its second
        // argument.
        mCommonToolbarTitleTv.setText(String.format(getResources().getString(R.string.change_ma), bindType));
        mChangeBindNumTv.setText(String.format(getResources().getString(R.string.bind_content_ma), bindType));
        mChangeBindCurrentTv.setText(String.format(getResources().getString(R.string.current_ma), bindType, bindNum));
        bindMode = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? "mail" : "phone";
        long VerificationTime = 0;
        if ("mail".equals(bindMode)) {
            // This is the timestamp requestVerifyCode stored at the last send in this mode.
            VerificationTime = presenter.getBindMailLimitTime();
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindEmail1_PV", "我的-个人中心：更改邮箱1浏览");

        } else {
            VerificationTime = presenter.getBindPhoneLimitTime();
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindPhone1_PV", "我的-个人中心：更改手机页1浏览");

        }

        Date currentTime = new Date();
        // Example: a code sent 20 s ago gives duration 20000, so remainingTime is 60000 - 20000 =
        // 40000 and the countdown resumes at 40 seconds; after 60 s or more it stays 60000 and the
        // timer is not started.
        long duration = currentTime.getTime() - VerificationTime;
        long totalMillis = 60 * 1000;
        long remainingTime;
        remainingTime = totalMillis;
        if (duration <= totalMillis) {
            remainingTime = totalMillis - duration;
        }
        // While ticking, the send text shows the seconds left and cannot be clicked; onFinish
        // restores the resend label, the blue colour and clickability.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            //验证码倒计时
            public void onFinish() {
                mBindVerificationTv.setTextColor(getResources().getColor(R.color.text_color_blue));
                mBindVerificationTv.setText(getResources().getString(R.string.send_ma_reset));
                mBindVerificationTv.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 39500 ms is shown as 39.
                String time = getString(R.string.time_str, (millisUntilFinished) / 1000);
                mBindVerificationTv.setTextColor(getResources().getColor(R.color.send_ma_color));
                mBindVerificationTv.setText(time);
                mBindVerificationTv.setClickable(false);
            }
        };
                // Outside the 60-second window the send text keeps its layout state and stays
                // clickable.
                if (duration <= totalMillis) {
                    countDownTimer.start();
                }
                // throttleFirst passes the first tap and drops any further taps in the next 3
                // seconds, which prevents duplicate send requests.
                Disposable disposable = RxView.clicks(mBindVerificationTv)
                        .throttleFirst(3, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                //邮箱验证码开关
                                int verifySwitch;
                                if ("mail".equals(bindMode)) {
                                    verifySwitch = presenter.getAppConfig().getEmailVerifySwitch();
                                } else {//手机验证码开关
                                    verifySwitch = presenter.getAppConfig().getPhoneVerifySwitch();
                                }
            
                                // A switch value of 1 requires a captcha first, and the captcha
                                // result is passed on as the validate code; any other value sends
                                // right away with an empty code.
                                if (verifySwitch == 1) {
                                    CaptchaHelper.Holder.INSTANCE.show(
                                            BindChangeVerificationActivity.this,
                                            new CaptchaHelper.CaptchaCallback() {
                                                @Override
                                                public void onSuccess(String code) {
                                                    //校验通过后发送验证码
                                                    requestVerifyCode(code);
                                                }
            
                                                // Failure does nothing, so no code is requested and
                                                // no countdown starts.
                                                @Override
                                                public void onFailure(String code) {
                                                }
                                            }
                                    );
                                } else {
                                    requestVerifyCode("");
                                }
                            }
                        });
                // The subscription is passed to the presenter through addDisposable and is not
                // kept by the activity.
                presenter.addDisposable(disposable);
    }

    @Override
    public void initView() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.white_back);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    /**
     * After the base handling, code -11010 is also shown as a toast through showInfoMessage, which
     * reports a failed validation if a submission is pending.
     */
    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        if (e.getCode() == -11010) {
            showInfoMessage(e.toString());
        }
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
    }

    @Override
    public void onCodeVerified(CodeVerifyBean codeVerifyBean) {
        // The flag is cleared before reporting, so a message that arrives later is not reported as
        // a failure.
        codeRequested = false;
        // An area code is reported only for a phone number; for an email it is null.
        SensorTracker.trackVerificationCodeValidationResult(
                getBindTypeLabel(),
                true,
                null,
                RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? null : presenter.getLoginAreaCode());
        bindMode = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? "mail" : "phone";
        Intent intent = new Intent(BindChangeVerificationActivity.this, BindMailOrPhoneActivity.class);
        // The mode goes under the "FormPerson" key, and finish() removes this screen so going back
        // skips it.
        intent.putExtra("FormPerson", bindMode);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels any running countdown and creates a new unstarted 60-second timer that onLoginStart
     * starts. The send time for the current mode is stored before the request, so reopening the
     * screen resumes the cooldown from now.
     */
    public final void requestVerifyCode(String code) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            //验证码倒计时
            public void onFinish() {
                mBindVerificationTv.setTextColor(getResources().getColor(R.color.text_color_blue));
                mBindVerificationTv.setText(getResources().getString(R.string.send_ma_reset));
                mBindVerificationTv.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String time = getString(R.string.time_str, (millisUntilFinished) / 1000);
                mBindVerificationTv.setTextColor(getResources().getColor(R.color.send_ma_color));
                mBindVerificationTv.setText(time);
                mBindVerificationTv.setClickable(false);
            }
        };
        if ("mail".equals(bindMode)) {
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindEmail1_GC_Click", "我的-个人中心-更改邮箱1：获取验证码点击");

            presenter.setBindMailLimitTime(new Date().getTime());
        } else {
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindPhone1_GC_Click", "我的-个人中心-更改手机页1：获取验证码点击");

            presenter.setBindPhoneLimitTime(new Date().getTime());
        }
        BaseUserInfo userInfo = presenter.getUserInfo();
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        //绑定的是邮箱
        if (RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum)) {
            // For an email these fields hold the literal string "null", not a null reference.
            verCodeRequestBean.setAreaCode("null");
            verCodeRequestBean.setPhone("null");
        } else {
            verCodeRequestBean.setAreaCode(presenter.getLoginAreaCode());
            verCodeRequestBean.setPhone(userInfo.getPhone());
        }
        verCodeRequestBean.setEmail(userInfo.getEmail());

        verCodeRequestBean.setIdentityType(RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? "1" : "0");
        verCodeRequestBean.setVersion("3.68.1");
        // Type "5" and the identity type match what onViewClicked passes when the code is
        // submitted.
        verCodeRequestBean.setType("5");
        verCodeRequestBean.setValidateCode(code);
        // identityType "1"=邮箱 "0"=手机；
        //  areaCode 仅手机分支有值（邮箱时为 null）。
        SensorTracker.trackVerificationCodeSendSubmit(
                "1".equals(verCodeRequestBean.getIdentityType()) ? "邮箱" : "手机",
                "0".equals(verCodeRequestBean.getIdentityType()) ? verCodeRequestBean.getAreaCode() : null);
        // No request is sent from this method itself, and the countdown waits for the onLoginStart
        // callback.
        presenter.checkLoginState();
    }

    /**
     * 验证码类型（更改绑定前置验证），用于 SensorTracker 上报。
     */
    public final String getBindTypeLabel() {
        // Uses the same email pattern as initData, so the label agrees with bindMode whenever
        // extras were present.
        return RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? "邮箱" : "手机";
    }

    /**
     * Left empty, so this callback changes nothing on this screen.
     */
    @Override
    public void onLoginError(String errorAlert) {
    }

    /**
     * Starts the most recently assigned timer, normally the fresh one from requestVerifyCode, then
     * shows the code-sent toast.
     */
    @Override
    public void onLoginStart() {
        //发送验证码提示
        countDownTimer.start();
        AppUtils.showToastOnUiThread(BindChangeVerificationActivity.this, getResources().getString(R.string.send_code_toast));
    }

    @Override
    public void showInfoMessage(String message) {
        AppUtils.showToastOnUiThread(BindChangeVerificationActivity.this, message);
        // A failure is reported only while a submission is pending, and the flag is cleared first
        // so repeated messages are reported once.
        if (codeRequested) {
            codeRequested = false;
            SensorTracker.trackVerificationCodeValidationResult(
                    getBindTypeLabel(),
                    false,
                    message,
                    RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum) ? null : presenter.getLoginAreaCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.bind_bt, R.id.bind_verification_tv})
    public void onViewClicked(View view) {
        // Only the bind button does anything here; a tap on bind_verification_tv matches no case,
        // because sending is handled by the Rx click subscription.
        switch (view.getId()) {
            case R.id.bind_bt:
                Editable editable = mBindVerificationEt.getText();
                // Blank input, or input that fails the digits-only pattern, shows the invalid-code
                // toast and submits nothing.
                if (AppUtils.isBlankOrNull(editable) || !RegexUtils.matches("[0-9]*", editable.toString())) {
                    AppUtils.showToastOnUiThread(BindChangeVerificationActivity.this, getResources().getString(R.string.verify_code_no));
                } else {
                    String code = editable.toString();
                    if ("mail".equals(bindMode)) {
                        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindEmail1_Next_C", "我的-个人中心-更改邮箱1：下一步点击");

                    } else {
                        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalChangeBindPhone1_Next_C", "我的-个人中心-更改手机页1：下一步点击");

                    }
                    BaseUserInfo user = presenter.getUserInfo();
                    // Set before the presenter call, so whichever report comes first sees the
                    // pending submission.
                    codeRequested = true;
                    // The arguments are phone, area code, email, identity type, a fixed version
                    // string, the code, an empty value and type "5", the same values
                    // requestVerifyCode puts in its request bean.
                    if (RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", bindNum)) {
                        //邮箱：手机号与区号传 "null"
                        presenter.registerAccount("null", "null", user.getEmail(), "1", "3.68.1", code, "", "5");
                    } else {
                        //手机：传手机号与登录区号
                        presenter.registerAccount(user.getPhone(), presenter.getLoginAreaCode(), user.getEmail(), "0", "3.68.1", code, "", "5");
                    }
                }
                break;
        }
    }
}
