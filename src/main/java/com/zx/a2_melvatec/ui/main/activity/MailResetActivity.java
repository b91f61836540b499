/*
 * Drives a password screen with two modes, chosen by whether the launching Intent carries extras:
 * with extras it resets the current password, and without them it resets a password through an
 * emailed verification code. The send-code label is locked by a 60-second countdown whose start
 * time is stored through the presenter, so initData can resume it after the screen is reopened,
 * and handleServerException clears that time. submitReset checks address, code and password in
 * that order before calling the presenter. The presenter answers through the InitPwdView
 * callbacks, where the mailResetPending flag lets each mail submission report one validation
 * result.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.TokenStore;

import app.analytics.AnalyticsTracker;

import app.presenter.PasswordPresenter;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.InitPwdContract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

@AndroidEntryPoint
public class MailResetActivity extends Hilt_MailResetActivity<PasswordPresenter> implements InitPwdContract.InitPwdView {

    /**
     * These fields are filled by MailResetActivity_ViewBinding and set back to null by its unbind,
     * so they can only be used between those two calls.
     */
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.registered_mail_edit)
    EditText mRegisteredMailEdit;
    @BindView(R.id.registered_mail_verification_edit)
    EditText mRegisteredMailVerificationEdit;
    @BindView(R.id.registered_mail_verification)
    RelativeLayout mRegisteredMailVerification;
    @BindView(R.id.registered_mail_getverification_tv)
    TextView mRegisteredMailGetverificationTv;
    @BindView(R.id.registered_mail_password_edit)
    EditText mRegisteredMailPasswordEdit;
    @BindView(R.id.registered_mail_password_display_iv)
    ImageView mRegisteredMailPasswordDisplayIv;
    @BindView(R.id.registered_mail_invitationcode_edit)
    EditText mRegisteredMailInvitationcodeEdit;
    @BindView(R.id.registered_mail_password_rl)
    RelativeLayout mRegisteredMailPasswordRL;
    @BindView(R.id.phonereset_btn)
    Button mPhoneresetBtn;


    // 验证码倒计时定时器，出错或页面销毁时取消
    public CountDownTimer countDownTimer;
    /**
     * Starts false, so the first tap on the eye icon in onViewClicked shows the password as typed
     * and the next tap masks it again.
     */
    public boolean passwordVisible = false;
    // 仅在邮箱重置路径下为 true，等待回调后上报校验结果
    public boolean mailResetPending;

    @Override
    public int getLayoutId() {
        return R.layout.mail_reset_activity_0031;
    }


    /**
     * Rebuilds the send-code countdown from the stored send time. Example: a code sent 15 s ago
     * gives afterTime 15000 and a 45000 ms timer that is started. A stored time of 0, as written
     * by handleServerException, makes afterTime far above 60000, so a full 60000 ms timer is built
     * but left stopped and the label is not locked.
     */
    @Override
    public void initData() {
        // 获取已经保存的时间
        final long lastTime = presenter.getResetMailLimitTime();
        // 计算距离上次已经经过了多少时间
        long afterTime = new Date().getTime() - lastTime;
        long remainingTime;
        // 不超过60s就接着倒计时剩余的时间
        if (afterTime <= 60000) {
            // 剩余的时间
            remainingTime = 60000 - afterTime;
        } else {
            // 超过60s就设置为60s，但不启动
            remainingTime = 60000;
        }
        // 创建定时器
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            public void onTick(long millisUntilFinished) { // 计时过程显示
                // Integer division floors the seconds, so 44999 ms left shows 44; the label is
                // made unclickable on every tick so it can't be tapped during the countdown.
                String countdownText = getResources().getString(2131821781, + millisUntilFinished / 1000);
                mRegisteredMailGetverificationTv.setTextColor(getResources().getColor(2131099823));
                mRegisteredMailGetverificationTv.setText(countdownText);
                mRegisteredMailGetverificationTv.setClickable(false);
            }

            public void onFinish() { // 计时完毕时触发
                // Runs when the timer reaches zero and puts the label back into its tappable
                // colour and text, the same state handleServerException restores.
                mRegisteredMailGetverificationTv.setTextColor(MailResetActivity.this.getResources().getColor(2131099815));
                mRegisteredMailGetverificationTv.setText(getResources().getString(2131820991));
                mRegisteredMailGetverificationTv.setClickable(true);

            }
        };
        // Only a send within the last 60 s starts the timer.
        if (afterTime <= 60000) {
            countDownTimer.start();
        }
        mRegisteredMailVerification.setVisibility(View.VISIBLE);
        mRegisteredMailPasswordRL.setVisibility(View.VISIBLE);
        mRegisteredMailPasswordEdit.setHint(2131821365);
        mRegisteredMailInvitationcodeEdit.setHint(2131820830);
        mRegisteredMailInvitationcodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CjkEmojiInputFilter.attach(mRegisteredMailPasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredMailInvitationcodeEdit);
        // throttleFirst passes the first tap and drops further taps for the next 3 seconds, so a
        // quick double tap sends at most one request.
        Disposable subscribe = RxView.clicks(mRegisteredMailGetverificationTv)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // When the config switch is 1 the address is checked here and a captcha
                        // must pass before sendMailCode gets its validate token; with any other
                        // value sendMailCode runs at once with an empty key and does its own
                        // address check.
                        if (presenter.getAppConfig().getEmailVerifySwitch() == 1) {
                            Editable numberStr = mRegisteredMailEdit.getText();
                            if (!AppUtils.isBlankOrNull(numberStr)) {
                                boolean matches = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", numberStr.toString());
                                if (matches) {
                                    CaptchaHelper.CaptchaHolder.INSTANCE.startCaptcha(
                                            MailResetActivity.this,
                                            new CaptchaHelper.CaptchaCallback() {
                                                @Override
                                                public void onSuccess(String validate) {
                                                    sendMailCode(validate);
                                                }

                                                @Override
                                                public void onFailure(String error) {
                                                }
                                            });
                                } else {
                                    AppUtils.showToastOnUiThread(MailResetActivity.this, MailResetActivity.this.getString(2131822398));
                                }
                            } else {
                                AppUtils.showToastOnUiThread(MailResetActivity.this, MailResetActivity.this.getString(2131822398));
                            }
                        } else {
                            sendMailCode("");
                        }
                    }
                });
        // The subscription is handed to the presenter instead of being kept in a field here.
        presenter.addDisposable(subscribe);
    }

    /**
     * The extras test chooses the mode, and submitReset and onInitPwdFinish repeat the same test,
     * so all three take the same branch. With extras the title comes from the "title" extra;
     * without them a toolbar action is shown that swaps this screen for PhoneResetActivity.
     */
    @Override
    public void initToolbar() {
        mCommonToolbarResetTv.setVisibility(View.GONE);

        mArticleDetailToolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCommonToolbarTitleTv.setText(bundle.getString("title"));
            mPhoneresetBtn.setText(getResources().getString(2131821920));
        } else {
            mCommonToolbarTitleTv.setText(2131821784);
            mPhoneresetBtn.setText(getResources().getString(2131821782));
            mCommonToolbarResetTv.setText(getString(2131822260));
            mCommonToolbarResetTv.setTextColor(getColor(2131099815));
            mCommonToolbarResetTv.setVisibility(View.VISIBLE);
            mCommonToolbarResetTv.setOnClickListener(view -> {
                Intent intent = new Intent(MailResetActivity.this, PhoneResetActivity.class);
                startActivity(intent);
                // finish() closes this screen so the phone reset screen replaces it rather than
                // stacking on top of it.
                finish();
            });

        }
    }


    /**
     * Any server error ends the countdown early: the stored send time is set to 0 so a reopened
     * screen won't resume it, the timer is cancelled, and the label is made tappable again for a
     * retry.
     */
    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        presenter.setResetMailLimitTime(0);
        if (countDownTimer !=null){
            countDownTimer.cancel();
        }
        mRegisteredMailGetverificationTv.setTextColor(getResources().getColor(2131099815));
        mRegisteredMailGetverificationTv.setText(getResources().getString(2131820991));
        mRegisteredMailGetverificationTv.setClickable(true);
        // Only code -11010 is passed to showInfoMessage, which also reports a failed validation
        // when a mail reset is pending.
        if (e.getCode() == -11010) {
            showInfoMessage(e.toString());
        }

    }

    @Override
    public void onInitPwdSuccess(InitPwdBean initPwdBean) {
        // The token from the response is saved first, then the screen closes.
        TokenStore.TokenHolder.INSTANCE.saveToken(initPwdBean.getToken());
        finish();
    }


    /**
     * Checks the address again, because the no-captcha path calls this without a check. It asks
     * the presenter to send the code with the captcha key in cosKey, then saves the send time and
     * starts a fresh 60-second countdown. Empty or invalid input only shows a toast and starts
     * nothing.
     */
    @SuppressLint("StringFormatMatches")
    public final void sendMailCode(String cosKey) {
        Editable toString = mRegisteredMailEdit.getText();
        if (!AppUtils.isBlankOrNull(toString)) {
            if (RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", toString.toString())) {
                String mail = toString.toString();
                SensorTracker.trackVerificationCodeSubmitDefault("邮箱");
                presenter.setInitPassword("null", "null", mail, "1", "3.68.1", "1", cosKey);
                AppUtils.showToastOnUiThread(MailResetActivity.this, getResources().getString(2131820572));
                // 开始新的计时
                presenter.setResetMailLimitTime(new Date().getTime());
                //重新实例化CountDownTimer,并且之后start
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) { // 计时过程显示
                        String countdownText = getResources().getString(2131821781, + millisUntilFinished / 1000);
                        mRegisteredMailGetverificationTv.setTextColor(getResources().getColor(2131099823));
                        mRegisteredMailGetverificationTv.setText(countdownText);
                        mRegisteredMailGetverificationTv.setClickable(false);
                    }

                    public void onFinish() { // 计时完毕时触发
                        mRegisteredMailGetverificationTv.setTextColor(getResources().getColor(2131099815));
                        mRegisteredMailGetverificationTv.setText(getResources().getString(2131820991));
                        mRegisteredMailGetverificationTv.setClickable(true);
                    }
                };
                countDownTimer.start();

            } else {
                AppUtils.showToastOnUiThread(this, getString(2131822398));
            }

        } else {
            AppUtils.showToastOnUiThread(this, getString(2131822398));
        }

    }

    /**
     * Each field is checked in turn, and the first failure shows its own toast and returns, so
     * nothing is sent until address, code and password all pass.
     */
    public final void submitReset() {
        Editable mailStr = mRegisteredMailEdit.getText();
        boolean isMail = false;
        String mail = "";
        if (!AppUtils.isBlankOrNull(mailStr)) {
            boolean matches = RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", mailStr.toString());
            if (matches) {
                isMail = true;
                mail = mailStr.toString();
            }
        }
        if (!isMail) {
            AppUtils.showToastOnUiThread(this, getString(2131822398));
            return;
        }
        Editable numberStr = mRegisteredMailVerificationEdit.getText();
        boolean isNumber = false;
        String number = "";
        if (!AppUtils.isBlankOrNull(numberStr)) {
            // The pattern allows digits only, of any length. An empty field was already turned
            // away by isBlankOrNull.
            boolean matches = RegexUtils.matches("[0-9]*", numberStr.toString());
            if (matches) {
                isNumber = true;
                number = numberStr.toString();
            }
        }
        if (!isNumber) {
            AppUtils.showToastOnUiThread(this, getString(2131822401));
            return;
        }
        boolean isPssword = false;
        String password = "";
        Editable passwordStr = mRegisteredMailPasswordEdit.getText();
        if (!AppUtils.isBlankOrNull(passwordStr)) {
            // Accepts six to sixteen ASCII letters or digits that are neither all digits nor all
            // letters: abc123 passes, 123456 and abcdef fail, and ab12 fails on length.
            boolean matches = RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", passwordStr.toString());
            if (matches) {
                isPssword = true;
                password = passwordStr.toString();
            }
        }
        if (!isPssword || password.length() < 6) {
            AppUtils.showToastOnUiThread(MailResetActivity.this, getString(2131822399));
            return;
        }
        // A new password equal to the one the presenter holds is turned away; when none is stored
        // the check is skipped.
        String savedPassword = presenter.getCurrentPassword();
        if(!AppUtils.isBlankOrNull(savedPassword) && password.equals(savedPassword)){
            AppUtils.showToastOnUiThread(this,getResources().getString(2131821800));
            return;
        }
        // The loading dialog appears only after every check has passed, so a rejected form never
        // shows it.
        LoadingDialogManager.getInstance().show(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // With extras the new password is passed as both arguments, and the address and code
            // are not sent.
            presenter.resetPassword(password, password, "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1");
        }else{
            // 邮箱重置路径，回调里上报校验结果
            mailResetPending = true;
            // The flag is already set when this call runs, so onInitPwdFinish or showInfoMessage
            // can report the validation result.
            presenter.registerWithPassword("null", "null", mail, password, number, "1", "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1");
        }
    }

    /**
     * Clearing the flag before reporting means a later showInfoMessage won't send a second,
     * failing validation event for the same submission. The toast and the analytics event follow
     * the same extras test as initToolbar.
     */
    @Override
    public void onInitPwdFinish() {
        if (mailResetPending) {
            mailResetPending = false;
            SensorTracker.trackVerificationValidationDefault("邮箱", true, null);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            AppUtils.showToastOnUiThread(this,getResources().getString(2131821921));
        }else{
            AnalyticsTracker.TrackerHolder.INSTANCE.trackEvent(MailResetActivity.this, "ResetPassword", "重置密码");
            AppUtils.showToastOnUiThread(this, getResources().getString(2131821785));
        }
        finish();
    }

    @Override
    public void onInitPwdRetry() {

    }

    @Override
    public void onInitPwdStart() {
        AppUtils.showToastOnUiThread(this, getResources().getString(2131820751));
    }

    @Override
    public void onInitPwdError() {

    }

    /**
     * Used for server messages, including those passed on by handleServerException. While a mail
     * reset is pending, the message is also reported as the reason validation failed, and the flag
     * is cleared so only one result is sent.
     */
    @Override
    public void showInfoMessage(String message) {
        AppUtils.showToastOnUiThread(this, message);
        if (mailResetPending) {
            mailResetPending = false;
            SensorTracker.trackVerificationValidationDefault("邮箱", false, message);
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the screen is gone; the
        // stored send time is kept, so reopening within 60 s resumes the countdown.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.registered_mail_getverification_tv, R.id.phonereset_btn, R.id.registered_mail_password_display_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registered_mail_getverification_tv:

                break;
            case R.id.registered_mail_password_display_iv:
                // HideReturnsTransformationMethod shows the text as typed and
                // PasswordTransformationMethod masks it; the icon is swapped to match the new
                // state.
                if (!passwordVisible) {
                    mRegisteredMailPasswordDisplayIv.setImageResource(2131624040);
                    mRegisteredMailPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mRegisteredMailPasswordDisplayIv.setImageResource(2131624058);
                    mRegisteredMailPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                // 将光标移动到文本框的末尾
                if (!AppUtils.isBlankOrNull(mRegisteredMailPasswordEdit.getText()))
                    mRegisteredMailPasswordEdit.setSelection(mRegisteredMailPasswordEdit.getText().toString().length());
                break;
            case R.id.phonereset_btn:
                // The main button always runs submitReset; which presenter call it makes depends
                // on the Intent extras.
                submitReset();
                break;
        }
    }


}
