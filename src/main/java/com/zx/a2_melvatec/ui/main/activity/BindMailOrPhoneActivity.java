/*
 * Drives a screen that changes the account's bound phone number or email address, with one layout
 * serving both modes depending on the intent's FormPerson extra. initEventAndData picks the mode
 * and area code, wires a throttled tap stream on the get-code view that may pass through a captcha
 * before sendVerificationCode asks the presenter to send a code, and restores any countdown left
 * from an earlier send using a timestamp the presenter stores. submitBinding validates the account
 * and code, calls presenter.bindAccount and sets awaitingBindResult so the view callbacks can
 * record a success or failure. The phoneBindMode flag and areaCodeNo string are read by every
 * step, and the single countDownTimer keeps the get-code view unclickable for a minute after a
 * send.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.contract.AccountContract;
import app.presenter.AccountPresenter;
import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;

import dagger.hilt.android.AndroidEntryPoint;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Implements the account view contract; the callbacks with empty bodies take no action on this
 * screen, while the others report send, bind and error outcomes.
 */
@AndroidEntryPoint
public class BindMailOrPhoneActivity extends Hilt_BindMailOrPhoneActivity<AccountPresenter> implements AccountContract.AccountView {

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
    @BindView(R.id.registered_phone_getverification_tv)
    TextView mRegisteredPhoneGetverificationTv;
    @BindView(R.id.registered_phone_verification_rl)
    RelativeLayout mRegisteredPhoneVerificationRl;
    @BindView(R.id.registered_phone_password_edit)
    EditText mRegisteredPhonePasswordEdit;
    @BindView(R.id.registered_phone_password_display_iv)
    ImageView mRegisteredPhonePasswordDisplayIv;
    @BindView(R.id.registered_phone_invitationcode_edit)
    EditText mRegisteredPhoneInvitationcodeEdit;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;

    /**
     * Selects phone or email handling in every validation and request; set true only when the
     * FormPerson extra is "phone", otherwise switchToEmailMode keeps it false.
     */
    public boolean phoneBindMode = false;
    /**
     * Always holds a leading "+", since requests and tracking call substring(1) on it, turning
     * "+86" into "86"; a value containing "+86" also selects the stricter mainland mobile pattern
     * during validation.
     */
    public String areaCodeNo = "+86";
    /**
     * Only one timer is held at a time; it is replaced in onAccountLoading and cancelled in
     * handleServerException and onDestroy.
     */
    public CountDownTimer countDownTimer;
    /** True after a bind request is sent, until we get a success/failure result */
    public boolean awaitingBindResult;

    /**
     * Handles the area code label and the bind button; the get-code id falls to default and does
     * nothing here, because sending is driven by the throttled stream built in initEventAndData.
     */
    @OnClick({R.id.phone_registered_areacode, R.id.registered_phone_getverification_tv, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_registered_areacode:
                // Request code 100 is matched in onActivityResult, which applies the picked
                // country's dialing code.
                startActivityForResult(new Intent(this, PickerCountryActivity.class), 100);
                break;
            case R.id.register_btn:
                submitBinding();
                break;
            default:
                break;
        }
    }

    @Override
    public void initEventAndData() {
        // Prefers the presenter's getFormIpAreaCode value and falls back to the configured area
        // code when it is blank; either way a "+" is prepended to keep areaCodeNo's format.
        if (!AppUtils.isBlankOrNull(presenter.getFormIpAreaCode())) {
            this.updateAreaCode("+" + presenter.getFormIpAreaCode());
        } else {
            this.updateAreaCode("+" + presenter.getAppConfig().getKeepConfig().getAreaCode());
        }

        // throttleFirst lets only the first tap in each three-second window through, so a burst of
        // taps starts at most one send; the subscription is registered with the presenter through
        // addDisposable.
        io.reactivex.disposables.Disposable subscribe = RxView.clicks(mRegisteredPhoneGetverificationTv)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The phone or email verify switch from app config picks the path: 1 runs
                        // the local checks and then a captcha whose token is sent along, any other
                        // value sends at once with an empty token.
                        int switchFlag = phoneBindMode ? presenter.getAppConfig().getPhoneVerifySwitch() : presenter.getAppConfig().getEmailVerifySwitch();
                        if (switchFlag == 1) {
                            Editable account = mRegisteredPhoneEdit.getText();
                            if (phoneBindMode) {
                                areaCodeNo = areaCodeNo;

                                if (AppUtils.isBlankOrNull(account)) {
                                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                                    return;
                                }

                                // With a +86 code the number must match REGEX_MOBILE_CN; any other
                                // code is only checked against the digits pattern, so input
                                // containing a letter is rejected with the same message.
                                if (areaCodeNo.contains("+86")) {
                                    if (!RegexUtils.matches(RegexUtils.REGEX_MOBILE_CN, account.toString())) {
                                        AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                                        return;
                                    }
                                } else if (!RegexUtils.matches("[0-9]*", account.toString())) {
                                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                                    return;
                                }
                            } else {
                                // Email mode rejects blank input and anything not matching this
                                // address pattern, with a different message from the phone checks.
                                if (AppUtils.isBlankOrNull(account) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account.toString())) {
                                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822398));
                                    return;
                                }
                            }

                            // Only a successful captcha continues to sendVerificationCode, which
                            // repeats these checks on the field's current text; a captcha failure
                            // ends the attempt without any message.
                            CaptchaHelper.Holder.INSTANCE.startCaptcha(BindMailOrPhoneActivity.this, new CaptchaHelper.CaptchaCallback() {
                                @Override
                                public void onSuccess(String token) {
                                    sendVerificationCode(token);
                                }

                                @Override
                                public void onFailure(String msg) { }
                            });
                        } else {
                            // With verification switched off, an empty string is passed where the
                            // captcha token would go.
                            String formIp = "";
                            sendVerificationCode(formIp);
                        }
                    }
                });
        presenter.addDisposable(subscribe);

        // Stays 0 unless replaced by the stored time of the last send for the chosen mode.
        long cutofftime = 0L;

        // getExtras() must be non-null here; only the exact value "phone" selects phone mode, and
        // any other value or a missing key leads to email mode.
        if ("phone".equals(getIntent().getExtras().getString("FormPerson"))) {
            phoneBindMode = true;
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindPhone2_PV", "我的-个人中心：更改手机页2浏览");
            // The stored last-send time feeds the countdown restore below; sendVerificationCode
            // sets it and server code 10073 resets it to 0.
            cutofftime = presenter.getChangeBindPhoneLimitTime();
            mCommonToolbarTitleTv.setText(String.format(getResources().getString(2131820743), getResources().getString(2131821687)));
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindEmail2_PV", "我的-个人中心：更改邮箱2浏览");
            switchToEmailMode();
            cutofftime = presenter.getChangeBindMailLimitTime();
            mCommonToolbarTitleTv.setText(String.format(getResources().getString(2131820743), getResources().getString(2131821136)));
        }

        mCommonToolbarResetTv.setVisibility(View.GONE);
        Date date = new Date();
        // Milliseconds since the last send; when the stored value is 0 this equals the current
        // epoch time, far over a minute, so no timer runs.
        long presentTime = date.getTime() - cutofftime;
        long countDown = 1 * 60 * 1000;
        // Within a minute of the last send only the remainder is counted: a send 20000 ms ago
        // gives 60000 - 20000 = 40000 ms left. Otherwise the full minute is kept but the timer is
        // never started.
        if (1 * 60 * 1000 >= presentTime) {
            countDown = 60 * 1000 - presentTime;
        }

        // Created in both cases so later code always has a timer to cancel, but started only by
        // the same one-minute check further down.
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 40000 ms reads as 40, and keeps taps blocked until
                // onFinish restores the label, color and clickability.
                String formatRestartTime = getResources().getString(2131821781, (millisUntilFinished / 1000));
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099823));
                mRegisteredPhoneGetverificationTv.setText(formatRestartTime);
                mRegisteredPhoneGetverificationTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099815));
                mRegisteredPhoneGetverificationTv.setText(getResources().getString(2131820991));
                mRegisteredPhoneGetverificationTv.setClickable(true);
            }
        };

        // The shared layout's password field, its visibility toggle and the invitation field are
        // hidden, leaving only account and code entry.
        mRegisteredPhoneVerificationRl.setVisibility(View.VISIBLE);
        mRegisterBtn.setText(getResources().getString(2131820702));
        mRegisteredPhonePasswordEdit.setVisibility(View.GONE);
        mRegisteredPhoneInvitationcodeEdit.setVisibility(View.GONE);
        mRegisteredPhonePasswordDisplayIv.setVisibility(View.GONE);

        // Resumes a lockout left from a send less than a minute ago, as when the screen is
        // reopened soon after a send.
        if (1 * 60 * 1000 >= presentTime) {
            countDownTimer.start();
        }
    }

    @Override
    public void initToolbar() {
        // The toolbar's navigation arrow closes the screen without sending any request.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onAccountMessage(String message) {
        // Records a phone or email bind event according to the mode, shows a confirmation toast
        // and closes the screen.
        if (phoneBindMode) {
            AnalyticsTracker.Holder.INSTANCE.init(this, "bindPhone", "手机绑定");
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(this, "bindMail", "邮箱绑定");
        }
        AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getResources().getString(2131820710));
        finish();
    }

    @Override
    public void onAccountCleared() {
        // Cleared before tracking so a later showInfoMessage cannot also log a failure for the
        // same request; success is reported with the dialing code minus its "+" for phone, or null
        // for email.
        awaitingBindResult = false;
        SensorTracker.trackVerificationCodeValidationResult(getBindTypeLabel(), true, null, phoneBindMode ? areaCodeNo.substring(1) : null);
        this.finish();
    }

    @Override
    public void onUnbound() {}

    @Override
    public void onThirdBound(ThirdInfoBean thirdInfoBean, String type) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result of the country picker started with request code 100; a cancelled pick leaves
            // the current area code unchanged.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    String countryJson = data.getStringExtra("country");
                    Country country = Country.fromJson(countryJson);
                    // The picker returns the country as JSON under "country"; its code gets a "+"
                    // so areaCodeNo keeps its format, so a code of 44 becomes "+44".
                    this.updateAreaCode("+" + country.code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast and restarts a full 60-second lockout, cancelling any running timer first so
     * two timers never write to the same label.
     */
    @Override
    public void onAccountLoading() {
        AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getResources().getString(2131820751));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unlike the restore in initEventAndData, this always counts the whole minute; its tick
        // and finish steps match that timer's.
        countDownTimer = new CountDownTimer((long) (1 * 60 * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String formatRestartTime = getResources().getString(2131821781, (millisUntilFinished / 1000));
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099823));
                mRegisteredPhoneGetverificationTv.setText(formatRestartTime);
                mRegisteredPhoneGetverificationTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099815));
                mRegisteredPhoneGetverificationTv.setText(getResources().getString(2131820991));
                mRegisteredPhoneGetverificationTv.setClickable(true);
            }
        }.start();
    }

    /**
     * Every message is shown as a toast, whether or not a bind is pending.
     */
    @Override
    public void showInfoMessage(String info) {
        AppUtils.showToastOnUiThread(this, info);
        // Track failure if we were waiting for a bind result
        if (awaitingBindResult) {
            // Reset before tracking so one bind attempt records at most one failure.
            awaitingBindResult = false;
            String type = getBindTypeLabel();
            SensorTracker.trackVerificationCodeValidationResult(type, false, info, phoneBindMode ? areaCodeNo.substring(1) : null);
        }
    }

    /**
     * Bind-type label given to SensorTracker: 手机 in phone mode, 邮箱 in email mode.
     */
    private String getBindTypeLabel() {
        return phoneBindMode ? "手机" : "邮箱";
    }

    @Override
    public void handleServerException(ServerException e) {
        // The base class handles the exception first; the two codes below add handling specific to
        // this screen on top.
        super.handleServerException(e);

        // Code -11010 is routed through showInfoMessage so a pending bind is also logged as a
        // failed validation.
        if (e.getCode() == -11010) {
            this.showInfoMessage(e.toString());
        }

        // On code 10073 the stored send time for the current mode is reset to 0, so reopening the
        // screen starts no countdown, and the running timer is cancelled with the get-code label
        // made tappable again at once.
        if (e.getCode() == 10073) {
            if (phoneBindMode) {
                presenter.setChangeBindPhoneLimitTime(0);
            } else {
                presenter.setChangeBindMailLimitTime(0);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099815));
            mRegisteredPhoneGetverificationTv.setText(getResources().getString(2131820991));
            mRegisteredPhoneGetverificationTv.setClickable(true);
        }
    }

    @Override
    public void onAccountChanged() {}

    @Override
    public int getLayoutId() { return R.layout.bind_mail_or_phone_activity_003f; }

    /**
     * Re-reads the field rather than receiving an already validated value, so it repeats the
     * account checks before asking the presenter to send a code.
     */
    public final void sendVerificationCode(String token) {
        String phone = "";
        String email = "";

        Editable account = mRegisteredPhoneEdit.getText();
        // Email mode keeps this default, so its request still carries "86" as the area code; phone
        // mode replaces it with areaCodeNo.
        String areaCode = "+86";
        if (phoneBindMode) {
            areaCode = areaCodeNo;
            if (AppUtils.isBlankOrNull(account)) {
                AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                return;
            }

            if (areaCode.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.REGEX_MOBILE_CN, account.toString())) {
                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                    return;
                }
                phone = account.toString();
            } else {
                if (!RegexUtils.matches("[0-9]*", account.toString())) {
                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                    return;
                }
                phone = account.toString();
            }
        } else {
            if (AppUtils.isBlankOrNull(account) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account.toString())) {
                AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822398));
                return;
            }
            email = account.toString();
        }

        // "0" marks phone and "1" email, the same values bindAccount receives in submitBinding.
        String paramType = "0";
        if (phoneBindMode) {
            paramType = "0";
        } else {
            paramType = "1";
        }

        // Track verification code send submission
        String verifyType = "1".equals(paramType) ? "邮箱" : "手机";
        // The tracked type follows paramType; the dialing code without its "+" is sent only in
        // phone mode.
        SensorTracker.trackVerificationCodeSendSubmit(verifyType, phoneBindMode ? areaCode.substring(1) : null);

        // Exactly one of phone and email is non-empty, matching the mode; token is empty when
        // verification is switched off.
        presenter.resetAccount(phone, areaCode.substring(1), email, paramType, "3.68.1", "4", token);

        // The send time is stored right after the request is issued, before any reply, so
        // initEventAndData can resume the one-minute lockout for this mode.
        if (phoneBindMode) {
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindPhone2_GC_Click", "我的-个人中心-更改手机页2：获取验证码点击");
            presenter.setChangeBindPhoneLimitTime((new Date()).getTime());
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindEmail2_GC_Click", "我的-个人中心-更改邮箱2：获取验证码点击");
            presenter.setChangeBindMailLimitTime((new Date()).getTime());
        }
    }

    /**
     * Keeps the field and the visible label in step; the callers shown all pass a value starting
     * with "+", which the substring(1) calls rely on.
     */
    public void updateAreaCode(String code) {
        this.areaCodeNo = code;
        mPhoneRegisteredAreacode.setText(code);
    }

    /**
     * Reconfigures the shared account field for email: email keyboard type, hidden area code label
     * and arrow, and email-specific hints.
     */
    public final void switchToEmailMode() {
        mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        phoneBindMode = false;
        mRegisteredPhoneArrowdrop.setVisibility(View.GONE);
        mPhoneRegisteredAreacode.setVisibility(View.GONE);
        mRegisteredPhoneEdit.setHint(getResources().getString(2131821696));
        mRegisteredPhoneVerificationEdit.setHint(getResources().getString(2131820752));

    }

    /**
     * Only flips the flag; the input type, hints and hidden area code views set by
     * switchToEmailMode stay as they are.
     */
    public final void switchToPhoneMode() { phoneBindMode = true; }

    /**
     * Validates the account exactly as sending does, then requires a non-blank numeric code before
     * calling bindAccount; each failed check shows a toast and sends nothing.
     */
    public final void submitBinding() {
        Editable account = mRegisteredPhoneEdit.getText();
        String inputAccount = "";
        if (phoneBindMode) {
            if (AppUtils.isBlankOrNull(account)) {
                AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                return;
            }
            if (areaCodeNo.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.REGEX_MOBILE_CN, account.toString())) {
                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                    return;
                }
                inputAccount = account.toString();
            } else {
                if (!RegexUtils.matches("[0-9]*", account.toString())) {
                    AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822400));
                    return;
                }
                inputAccount = account.toString();
            }
        } else {
            if (AppUtils.isBlankOrNull(account) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", account.toString())) {
                AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822398));
                return;
            }
            inputAccount = account.toString();
        }

        Editable vcode = mRegisteredPhoneVerificationEdit.getText();
        // A blank code or one with a non-digit, such as "12a4", shows a message instead of sending
        // a request.
        if (!AppUtils.isBlankOrNull(vcode) && RegexUtils.matches("[0-9]*", vcode.toString())) {
            String text = vcode.toString();
            String areaCode = areaCodeNo;
            LoadingDialogManager.getInstance().show(mActivity);
            if (phoneBindMode) {
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindPhone2_Save_C", "我的-个人中心-更改手机页2：完成点击");
            } else {
                AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MyPersonalChangeBindEmail2_Save_C", "我的-个人中心-更改邮箱2：完成点击");
            }
            // Set before the request so the result callbacks, onAccountCleared or showInfoMessage,
            // know a bind outcome is due.
            awaitingBindResult = true;
            // The same validated account is passed as first and third argument whatever the mode,
            // with the area code stripped of its "+"; type is "0" for phone and "1" for email.
            presenter.bindAccount(inputAccount, areaCode.substring(1), inputAccount, phoneBindMode ? "0" : "1", "3.68.1", text);
        } else {
            AppUtils.showToastOnUiThread(BindMailOrPhoneActivity.this, getString(2131822401));
        }
    }

    @Override
    public void onAccountError() {}

    @Override
    public void logout() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer stops updating views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
