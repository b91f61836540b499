/*
 * Sets a new password for a phone account after a one-time code, in one of two modes chosen by
 * whether the launching Intent carries extras. With extras it changes the password through the
 * presenter's resetPassword; without them it resets it through registerWithPassword, using the
 * phone, area code and code. The get-code view is driven by an Rx click stream set up in initData,
 * which may run a captcha first and then calls sendVerificationCode. That method asks the
 * presenter to send the code and starts a 60-second countdown. The send time is stored on the
 * presenter, so initData can resume a countdown that is still running when the screen reopens, and
 * handleServerException can clear it. Presenter callbacks report results as toasts and close the
 * screen on success.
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

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.InitPwdContract;

import android.content.Intent;
import android.os.BaseBundle;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.presenter.PasswordPresenter;

@AndroidEntryPoint
public class PhoneResetActivity extends Hilt_PhoneResetActivity<PasswordPresenter> implements InitPwdContract.InitPwdView {
    /**
     * Holds the most recently created countdown, from initData or sendVerificationCode;
     * handleServerException and onDestroy cancel it, so no tick updates the get-code view after an
     * error or after the screen is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Kept with a leading '+' by this default and by both shown setAreaCode calls; requests strip
     * it with substring(1), so '+86' is sent as '86'.
     */
    public String areaCode = "+86";

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.registered_phone_edit)
    EditText mRegisteredPhoneEdit;
    @BindView(R.id.registered_phone_arrowdrop)
    ImageView mRegisteredPhoneArrowdrop;
    @BindView(R.id.phone_registered_areacode)
    TextView mPhoneRegisteredAreacode;
    @BindView(R.id.registered_phone_verification_edit)
    EditText mRegisteredPhoneVerificationEdit;
    @BindView(R.id.registered_phone_verificatid_rl)
    RelativeLayout mRegisteredPhoneVerificationRl;
    @BindView(R.id.registered_phone_password_rl)
    RelativeLayout mRegisteredPhonePasswordRl;
    @BindView(R.id.registered_phone_getverification_tv)
    TextView mRegisteredPhoneGetverificationTv;
    @BindView(R.id.registered_phone_password_edit)
    EditText mRegisteredPhonePasswordEdit;
    @BindView(R.id.registered_phone_password_display_iv)
    ImageView mRegisteredPhonePasswordDisplayIv;
    @BindView(R.id.registered_phone_invitationcode_edit)
    EditText mRegisteredPhoneInvitationcodeEdit;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;

    public boolean passwordVisible = false; // 密码是否可见
    /**
     * Raised only just before registerWithPassword is called; whichever of onInitPwdFinish or
     * showInfoMessage runs first clears it and records the code-check result, so one request is
     * reported at most once.
     */
    public boolean resetRequested = false;

    /**
     * Validates the phone, the code and the new password in that order, stopping at the first
     * failure with a toast, then shows the loading dialog and sends one request. A '+86' area code
     * needs RegexUtils.PHONE_PATTERN; any other area code accepts digits only. An empty phone
     * field skips every check and lands on the final toast.
     */
    private void submitReset() {
        Editable editable = mRegisteredPhoneEdit.getText();
        if (!AppUtils.isBlankOrNull(editable)) {
            if (areaCode.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.PHONE_PATTERN, editable.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
                    return;
                }
            } else {
                if (!RegexUtils.matches("[0-9]*", editable.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
                    return;
                }
            }
            String account = editable.toString();
            Editable verificationInput = mRegisteredPhoneVerificationEdit.getText();
            if (AppUtils.isBlankOrNull(verificationInput)) {
                AppUtils.showToastOnUiThread(this, getString(R.string.activity_mail_registered_verification_null));
                return;
            }
            if (!RegexUtils.matches("[0-9]*", verificationInput.toString())) {
                AppUtils.showToastOnUiThread(this, getString(R.string.activity_mail_registered_verification_null));
                return;
            }
            String verification = verificationInput.toString();
            Editable passwordInput = mRegisteredPhonePasswordEdit.getText();
            // Accepts 6 to 16 ASCII letters and digits that are neither all digits nor all
            // letters: 'abc123' passes, while '123456', 'abcdef' and 'abc_12' fail.
            if (AppUtils.isBlankOrNull(passwordInput) || !RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", passwordInput.toString())
                    || passwordInput.toString().length() < 6) {
                AppUtils.showToastOnUiThread(this, getString(R.string.activity_register_pw_error));
                return;
            }
            String password = passwordInput.toString();
            // Rejects a new password equal to the presenter's current one, but only when the
            // presenter has a non-blank current password.
            if (!AppUtils.isBlankOrNull(presenter.getCurrentPassword()) && password.equals(presenter.getCurrentPassword())) {
                AppUtils.showToastOnUiThread(this, getResources().getString(R.string.activity_reset_pw_is_same_old_pw));
                return;
            }
            LoadingDialogManager.getInstance().show(PhoneResetActivity.this);
            String account_area_code = areaCode;
            // Extras mean the change-password mode set up in initViews, and there only the
            // password and device id are sent. Without extras the phone, the area code without its
            // '+' and the code go to registerWithPassword, and resetRequested is raised so the
            // outcome gets tracked.
            if (getIntent().getExtras() != null) {
                presenter.resetPassword(password, password, "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1");
            } else {
                resetRequested = true;
                presenter.registerWithPassword(account, account_area_code.substring(1), "", password
                        , verification, "0", "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1");
            }
            return;
        }
        AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
    }

    /**
     * Sends the code request for the phone in the field and starts the 60-second lockout; ticket
     * comes from the captcha, or is empty when initData skips the captcha. The phone rules of
     * submitReset are repeated here because initData also calls this directly, with no check of
     * its own.
     */
    private void sendVerificationCode(String ticket) {
        Editable editable = mRegisteredPhoneEdit.getText();
        if (!AppUtils.isBlankOrNull(editable)) {
            if (areaCode.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.PHONE_PATTERN, editable.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
                    return;
                }
            } else {
                if (!RegexUtils.matches("[0-9]*", editable.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
                    return;
                }
            }
            String account = editable.toString();
            // Disabled before the request so a second tap cannot send again; the countdown keeps
            // it disabled and onFinish re-enables it.
            mRegisteredPhoneGetverificationTv.setClickable(false);
            String account_area_code = areaCode;
            SensorTracker.trackVerificationCodeSendSubmit("手机", account_area_code.substring(1));
            presenter.setInitPassword(account, account_area_code.substring(1),
                    "null", "0", "3.68.1", "1", ticket);
            // Ticks once a second for 60 seconds, so the first tick shows about 60 and the last
            // about 1, before onFinish restores the original label and colour.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The format argument is whole seconds left: 42,000 ms shows 42.
                    String countdownText = getResources().getString(2131821781, millisUntilFinished / 1000);
                    mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(R.color.primary_text_invalid_color));
                    mRegisteredPhoneGetverificationTv.setText(countdownText);
                    mRegisteredPhoneGetverificationTv.setClickable(false);
                }

                @Override
                public void onFinish() {
                    mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(R.color.primary_text_normal_color));
                    mRegisteredPhoneGetverificationTv.setText(getResources().getString(R.string.popup_swithchoise_tv_get_verification));
                    mRegisteredPhoneGetverificationTv.setClickable(true);
                }
            };
            countDownTimer.start();
            // Stores the send time so initData can resume the remaining lockout if the screen is
            // opened again within the minute.
            presenter.setResetPhoneLimitTime(new Date().getTime());
        } else {
            AppUtils.showToastOnUiThread(this, getString(R.string.account_and_password_login_account_phone_error));
        }
    }

    /**
     * The get-code view id is listed but has no case, so a click routed here does nothing; codes
     * are sent from the throttled Rx stream in initData. Request code 100 must match the check in
     * onActivityResult.
     */
    @OnClick({R.id.phone_registered_areacode, R.id.registered_phone_getverification_tv, R.id.register_btn,
            R.id.registered_phone_arrowdrop, R.id.registered_phone_password_display_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registered_phone_arrowdrop:
            case R.id.phone_registered_areacode:
                startActivityForResult(new Intent(PhoneResetActivity.this, PickerCountryActivity.class), 100);
                break;
            case R.id.register_btn:
                submitReset();
                break;
            case R.id.registered_phone_password_display_iv: // 密码是否可见
                if (!passwordVisible) { // 若当前密码不可见，则修改图标并显示密码，标志设为可见。反之同理
                    mRegisteredPhonePasswordDisplayIv.setImageResource(R.drawable.login_eye_visible);
                    mRegisteredPhonePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mRegisteredPhonePasswordDisplayIv.setImageResource(R.drawable.login_eye_invisible);
                    mRegisteredPhonePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                if (!AppUtils.isBlankOrNull(mRegisteredPhonePasswordEdit.getText())) {
                    mRegisteredPhonePasswordEdit.setSelection(mRegisteredPhonePasswordEdit.getText().toString().length()); // 保证修改前后光标的位置相同
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        // Area code priority: the presenter's IP-derived code if it is non-blank, else the app
        // config's keep-config area code, else '86' when the config or its keep-config is null;
        // the result gets a '+' prefix.
        setAreaCode("+" + (AppUtils.isBlankOrNull(presenter.getFormIpAreaCode()) ? (presenter.getAppConfig() == null ? "86" : presenter.getAppConfig().getKeepConfig() == null ? "86" : presenter.getAppConfig().getKeepConfig().getAreaCode()  ) : presenter.getFormIpAreaCode()));

        // The remaining lockout comes from the stored send time: a code sent 15,000 ms ago gives
        // retainTime 45,000 and a countdown starting near 45. A stored 0, as set by
        // handleServerException, makes opTime the whole epoch time, so no countdown starts.
        long lastOpTime = presenter.getResetPhoneLimitTime();

        long nowTime = new Date().getTime(), retainTime;
        long opTime = nowTime - lastOpTime;
        if (opTime <= 60 * 1000) {
            retainTime = 60 * 1000 - opTime;
        } else {
            // Only reached when the timer below is not started, so this duration is never counted
            // down.
            retainTime = 60 * 1000;
        }
        countDownTimer = new CountDownTimer(retainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countdownText = getResources().getString(2131821781,
                        millisUntilFinished / 1000);
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(R.color.primary_text_invalid_color));
                mRegisteredPhoneGetverificationTv.setText(countdownText);
                mRegisteredPhoneGetverificationTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(R.color.primary_text_normal_color));
                mRegisteredPhoneGetverificationTv.setText(getResources().getString(R.string.popup_swithchoise_tv_get_verification));
                mRegisteredPhoneGetverificationTv.setClickable(true);
            }
        };
        // Shows the code and password rows and hides the invitation-code field, which still gets
        // its hint and masking.
        mRegisteredPhonePasswordDisplayIv.setVisibility(View.VISIBLE);
        mRegisteredPhoneVerificationRl.setVisibility(View.VISIBLE);
        mRegisteredPhonePasswordRl.setVisibility(View.VISIBLE);
        mRegisteredPhonePasswordEdit.setHint(R.string.activity_register_enter_new_pw);
        // 邀请码
        mRegisteredPhoneInvitationcodeEdit.setVisibility(View.GONE);
        mRegisteredPhoneInvitationcodeEdit.setHint(R.string.account_and_password_login_account_area_invitation_code);
        mRegisteredPhoneInvitationcodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        CjkEmojiInputFilter.attach(mRegisteredPhonePasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredPhoneInvitationcodeEdit);

        // Started only while the previous send is under a minute old; otherwise the get-code view
        // keeps its ready state.
        if (opTime <= 60 * 1000) {
            countDownTimer.start();
        }
        // throttleFirst passes the first click and drops any others within the next 3 seconds, so
        // rapid taps cannot fire several captchas or requests.
        Disposable disposable = RxView.clicks(mRegisteredPhoneGetverificationTv)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With phone verification switched on (value 1), the phone is checked here
                        // and a captcha must succeed before sendVerificationCode runs with its
                        // ticket; a failed captcha does nothing. Otherwise the code is sent at
                        // once with an empty ticket, and sendVerificationCode does the checks.
                        if (presenter.getAppConfig() != null && presenter.getAppConfig().getPhoneVerifySwitch() == 1) {
                            Editable editable = mRegisteredPhoneEdit.getText();
                            if (!AppUtils.isBlankOrNull(editable)) {

                                if (areaCode.contains("+86")) {
                                    if (!RegexUtils.matches(RegexUtils.PHONE_PATTERN, editable.toString())) {
                                        AppUtils.showToastOnUiThread(
                                                PhoneResetActivity.this, getString(R.string.account_and_password_login_account_phone_error));
                                        return;
                                    }
                                } else {
                                    if (!RegexUtils.matches("[0-9]*", editable.toString())) {
                                        AppUtils.showToastOnUiThread(
                                                PhoneResetActivity.this, getString(R.string.account_and_password_login_account_phone_error));
                                        return;
                                    }
                                }
                                CaptchaHelper.CaptchaHolder.INSTANCE.startCaptcha(PhoneResetActivity.this,new CaptchaHelper.CaptchaCallback() {
                                    @Override
                                    public void onSuccess(String ticket) {
                                        sendVerificationCode(ticket);
                                    }

                                    @Override
                                    public void onFailure(String reason) {
                                    }
                                });
                            } else {
                                AppUtils.showToastOnUiThread(
                                        PhoneResetActivity.this, getString(R.string.account_and_password_login_account_phone_error));
                            }
                        } else {
                            sendVerificationCode("");
                        }
                    }
                });
        // The subscription is handed to the presenter instead of being kept in this activity.
        presenter.addDisposable(disposable);
    }

    @Override
    public void initViews() {
        // 加入标题
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {  // 返回箭头的点击事件
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Extras select the change-password mode, with the toolbar title read from the 'title'
        // extra. Without them this is the reset flow, which shows a toolbar link that opens
        // MailResetActivity and finishes this screen.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            mCommonToolbarTitleTv.setText(extras.getString("title"));
            mRegisterBtn.setText(getResources().getString(R.string.activity_modify_password_ok_tv));
        } else {
            mCommonToolbarResetTv.setText(getString(R.string.changel_mail));
            mCommonToolbarResetTv.setTextColor(getColor(R.color.primary_text_normal_color));
            mCommonToolbarTitleTv.setText(R.string.activity_reset_password_top_title);
            mRegisterBtn.setText(getResources().getString(R.string.activity_reset_password_ok_tv));
            mCommonToolbarResetTv.setVisibility(View.VISIBLE);

            mCommonToolbarResetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(PhoneResetActivity.this, MailResetActivity.class);
                    startActivity(intent);
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Any server error undoes the send: the countdown stops, the get-code view is restored, and
     * the stored send time is zeroed so reopening the screen starts no lockout. Only code -11010
     * also shows the error text, through showInfoMessage, which records a failed check if a reset
     * was pending.
     */
    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mRegisteredPhoneGetverificationTv.setText(getResources().getString(R.string.popup_swithchoise_tv_get_verification));
        mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(R.color.primary_text_normal_color));
        mRegisteredPhoneGetverificationTv.setClickable(true);
        presenter.setResetPhoneLimitTime(0L);
        switch (e.getCode()) {
            case -11010:
                showInfoMessage(e.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitPwdSuccess(InitPwdBean token) {
        // Stores the returned token in TokenStore before closing the screen.
        TokenStore.SingletonHolder.instance.saveToken(token.getToken());
        finish();
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        mPhoneRegisteredAreacode.setText(areaCode);
    }

    /**
     * Runs after a successful request. The toast text follows the same extras test as submitReset,
     * and the reset mode also initialises AnalyticsTracker with a reset-password page name.
     */
    @Override
    public void onInitPwdFinish() {
        if (resetRequested) {
            resetRequested = false;
            SensorTracker.trackVerificationCodeValidationResult("手机", true, null, areaCode.substring(1));
        }
        if (getIntent().getExtras() != null) {
            AppUtils.showToastOnUiThread(this, getResources().getString(R.string.activity_modify_password_is_success));
        } else {
            AnalyticsTracker.SingletonHolder.instance.init(this, "ResetPassword", "重置密码");
            AppUtils.showToastOnUiThread(this, getResources().getString(R.string.activity_reset_password_is_success));
        }
        finish();
    }

    @Override
    public void onInitPwdStart() {
        AppUtils.showToastOnUiThread(this, getResources().getString(R.string.getting_initpassword));
    }

    @Override
    public void onInitPwdError() {
    }

    /**
     * Every message is toasted; when a reset request is pending, the message is also recorded as
     * the reason its code check failed.
     */
    @Override
    public void showInfoMessage(String message) {
        AppUtils.showToastOnUiThread(this, message);
        if (resetRequested) {
            resetRequested = false;
            SensorTracker.trackVerificationCodeValidationResult("手机", false, message, areaCode.substring(1));
        }
    }

    @Override
    public void onInitPwdRetry() {

    }

    /**
     * Handles only the country picker started with request code 100 and a RESULT_OK result; the
     * 'country' extra is parsed as JSON, and its code becomes the new area code with a '+' prefix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            setAreaCode("+" + country.code);
        }
    }

    /**
     * Cancelling here stops a running countdown from updating the views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
