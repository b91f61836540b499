/*
 * Screen for binding a phone number or an email address to the current account. initData picks the
 * starting mode from the "FormPerson" extra, sets the area code and wires a throttled send button.
 * The button validates the input, optionally runs a captcha, and calls submitBinding, which builds
 * the request for the presenter. On success the send time is stored through the presenter and
 * VerificationCodeActivity opens; onResume reads that time back to run a 60-second resend
 * countdown. isPhoneMode is shared by every step and decides which validation rules, request
 * fields and stored time are used.
 */
package com.zx.a2_melvatec.ui.main.activity;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.RegisterContract;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.ReloginDialog;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.presenter.ThirdPartyVerCodePresenter;

import event.ActivityStack;
import event.EventBus;

/**
 * 绑定手机
 */
@AndroidEntryPoint
public class VerifyMessageActivity extends Hilt_VerifyMessageActivity<ThirdPartyVerCodePresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    /**
     * Tapping this arrow opens PickerCountryActivity with request code 100, and its result changes
     * the area code.
     */
    @BindView(R.id.phone_registered_arrowdrop)
    ImageView mRegisteredPhoneArrowdrop;
    @BindView(R.id.phone_agreement_tv)
    TextView mPhoneAgreementTv;
    @BindView(R.id.phone_registered_areacode)
    TextView mPhoneRegisteredAreacode;
    @BindView(R.id.phone_registered_edit)
    EditText mRegisteredPhoneEdit;
    @BindView(R.id.phone_resetBtn)
    Button mPhoneresetBtn;
    /**
     * Toggles between phone and email entry; initData makes it visible only when the extra is
     * neither "phone" nor "mail".
     */
    @BindView(R.id.et_ChangePhone)
    TextView mChangePhoneEt;
    /**
     * Area code digits without the plus sign, which setAreaCode adds only for display; the send
     * handler compares it to "86".
     */
    public String areaCode;
    /**
     * Selects the validation rules, the request type ("0" phone, "1" email), the analytics events
     * and which stored send time onResume reads.
     */
    public boolean isPhoneMode = true;
    /**
     * Draft text kept per mode so switching with the toggle restores what was typed before.
     */
    public String phoneInput;
    public String mailInput;
    /**
     * Held so onResume can cancel an earlier countdown before starting a new one and onDestroy can
     * stop it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_binding_phone;
    }


    /**
     * setAreaCode runs before the click subscription below because the send handler calls
     * areaCode.equals.
     */
    @Override
    public void initData() {
        // An area code derived from the IP is preferred; the stored config value is used only when
        // it is blank or null.
        if (!AppUtils.isBlankOrNull(presenter.getFormIpAreaCode())) {
            setAreaCode(presenter.getFormIpAreaCode());
        } else {
            setAreaCode(presenter.getAppConfig().getKeepConfig().getAreaCode());
        }
        // Two clickable ranges are laid over one localized sentence, and their bounds come from
        // the lengths of other string resources.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.agreed_to));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(VerifyMessageActivity.this, getResources().getString(R.string.privacy_policy), "clause");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(VerifyMessageActivity.this, R.color.colorBlue));
            }
        };
        // The first link starts at the length of agreed_to_start and ends at the length of
        // agreed_to_start2. If those strings had 10 and 16 characters, characters 10 to 15 would
        // open the privacy article.
        spannableString.setSpan(clickableSpan1, getResources().getString(R.string.agreed_to_start).length(),
                getResources().getString(R.string.agreed_to_start2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPhoneAgreementTv.setText(spannableString);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                IntentNavigator.openArticleWithLink(VerifyMessageActivity.this, getResources().getString(R.string.terms_of_use), "agreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(VerifyMessageActivity.this, R.color.colorBlue));
            }
        };
        // The second link runs from the length of agreed_to_start1 to the end of the sentence and
        // opens the terms article.
        spannableString.setSpan(clickableSpan2, getResources().getString(R.string.agreed_to_start1).length(),
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is set again after the second span is attached, so the view gets the sentence
        // with both links.
        mPhoneAgreementTv.setText(spannableString);
        mPhoneAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would not receive taps, and the
        // transparent highlight above removes the tap background.
        mPhoneAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The extras bundle is read directly, so callers must start this screen with extras.
        // "phone" and "mail" fix the mode; any other value keeps the default phone mode and shows
        // the toggle instead.
        String contactType = getIntent().getExtras().getString("FormPerson");
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        if ("phone".equals(contactType)) {
            // userStatus.isNext() separates the complete-profile flow from the plain bind flow,
            // and only the analytics event name differs.
            if (userStatus.isNext()) {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanPhone1_PV", "我的-个人中心-完善资料：绑定手机流程，输入手机号页");
            } else {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalBindPhone1_PV", "我的-个人中心-绑定手机：绑定手机页");
            }
            isPhoneMode = true;
            mRegisteredPhoneArrowdrop.setVisibility(View.VISIBLE);
            mPhoneRegisteredAreacode.setVisibility(View.VISIBLE);
            mRegisteredPhoneEdit.setHint(getResources().getString(R.string.register_phone_hint));
            mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("mail".equals(contactType)) {
            if (userStatus.isNext()) {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanEmail1_PV", "我的-个人中心-完善资料：绑定邮箱流程，输入邮箱页");
            } else {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalBindEmail1_PV", "我的-个人中心-绑定邮箱：绑定邮箱页");
            }
            isPhoneMode = false;
            mRegisteredPhoneArrowdrop.setVisibility(View.GONE);
            mPhoneRegisteredAreacode.setVisibility(View.GONE);
            mRegisteredPhoneEdit.setHint(getResources().getString(R.string.login_tip1));
            mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanPhone1_PV", "我的-个人中心-完善资料：绑定手机流程，输入手机号页");
            mChangePhoneEt.setVisibility(View.VISIBLE);
        }

        // This page event is sent for every mode, after the mode-specific one.
        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_phone_page", "三方登录绑定手机页面");
        // Clicks on the send button are throttled to one per 3 seconds
        Disposable disposable = RxView.clicks(mPhoneresetBtn).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The same EditText holds either a phone number or an email, so the checks depend
                // on the current mode.
                Editable phoneNumber = mRegisteredPhoneEdit.getText();
                if (isPhoneMode) {
                    if (AppUtils.isBlankOrNull(phoneNumber)) {
                        AppUtils.showToastOnUiThread(VerifyMessageActivity.this, getString(R.string.rule_phone));
                        return;
                    }
                    String area;
                    // Area "86" must match RegexUtils.REGEX_PHONE_NUMBER; any other area is only
                    // checked against a digits pattern.
                    if (areaCode.equals("86")) {
                        area = phoneNumber.toString();
                        if (!RegexUtils.isMatch(RegexUtils.REGEX_PHONE_NUMBER, area)) {
                            AppUtils.showToastOnUiThread(VerifyMessageActivity.this, getString(R.string.rule_phone));
                            return;
                        }
                    } else {
                        if (!RegexUtils.isMatch("[0-9]*", phoneNumber.toString())) {
                            AppUtils.showToastOnUiThread(VerifyMessageActivity.this, getString(R.string.rule_phone));
                            return;
                        }
                    }
                } else {
                    if (AppUtils.isBlankOrNull(phoneNumber) || !RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phoneNumber.toString())) {
                        AppUtils.showToastOnUiThread(VerifyMessageActivity.this, getString(R.string.rule_span));
                        return;
                    }
                }
                // Despite its name, this holds the phone switch in phone mode and the email switch
                // in email mode; only the value 1 asks for a captcha first.
                int emailVerifySwitch = isPhoneMode ? presenter.getAppConfig().getPhoneVerifySwitch() : presenter.getAppConfig().getEmailVerifySwitch();
                if (emailVerifySwitch == 1) {
                    CaptchaHelper.CaptchaHolder.INSTANCE.startCaptcha(VerifyMessageActivity.this, new CaptchaHelper.CaptchaCallback() {
                        @Override
                        public void onSuccess(String validate) {
                            // The captcha's validate string is passed on as the no-captcha token,
                            // while the path without a captcha passes an empty string.
                            submitBinding(validate);
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else {
                    submitBinding("");
                }
            }
        });
        // The subscription is handed to the presenter instead of being kept here.
        presenter.addDisposable(disposable);
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.back_icon);
        mCommonToolbarTitleTv.setText(R.string.binding_phone);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    /**
     * The base handling runs first. Codes 10074 and 10075 then open ReloginDialog with the current
     * mode, and its reply comes back to onActivityResult as request code 1.
     */
    @Override
    public void handleServerException(ServerException exception) {
        super.handleServerException(exception);

        if (exception.getCode() == 10074 || exception.getCode() == 10075) {
            String fromWhere = isPhoneMode ? "phone" : "mail";
            Intent intent = new Intent(this, ReloginDialog.class);
            intent.putExtra("fromWhere", fromWhere);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The input is checked again here, so this method does not depend on the click handler's
     * checks having run, for example when it is reached later through the captcha callback.
     */
    public final void submitBinding(String noCaptchaValidate) {
        Editable phoneNumber = mRegisteredPhoneEdit.getText();
        String account = "";
        String area = "";
        String phone = "";
        String type = "";
        if (isPhoneMode) {
            type = "0";
            // A blank area code falls back to "86", so mainland validation applies in that case.
            area = !AppUtils.isBlankOrNull(areaCode) ? areaCode : "86";
            if (AppUtils.isBlankOrNull(phoneNumber)) {
                AppUtils.showToastOnUiThread(this, getString(R.string.rule_phone));
                return;
            } else {
                if (area.equals("86")) {
                    String phone1 = phoneNumber.toString();
                    if (!RegexUtils.isMatch(RegexUtils.REGEX_PHONE_NUMBER, phone1)) {
                        AppUtils.showToastOnUiThread(this, getString(R.string.rule_phone));
                        return;
                    }
                    // In phone mode account stays empty and phone carries the number; email mode
                    // below does the reverse.
                    phone = phoneNumber.toString();
                    //绑定手机
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_phone_click", "三方登录绑定手机页面--按钮事件");
                } else {
                    if (!RegexUtils.isMatch("[0-9]*", phoneNumber.toString())) {
                        AppUtils.showToastOnUiThread(this, getString(R.string.rule_phone));
                        return;
                    }
                    phone = phoneNumber.toString();
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_phone_click", "三方登录绑定手机页面--按钮事件");
                }

            }
        } else {
            type = "1";
            // Email requests always send area "86", whatever area code is selected.
            area = "86";
            if (AppUtils.isBlankOrNull(phoneNumber) || !RegexUtils.isMatch("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phoneNumber.toString())) {
                AppUtils.showToastOnUiThread(this, getString(R.string.rule_span));
                return;
            }
            account = phoneNumber.toString();
            //绑定邮箱
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_email_click", "三方登录绑定邮箱页面--按钮事件");
        }
        // The loading dialog is shown only after every check has passed, so the early returns
        // above never leave it open.
        LoadingDialogManager.getInstance().show(this);
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);

        //是否三方登录
        String ploginFlag = userStatus.isThirdLogin() ? "2" : "4";
        //第三方登录类型
        String ploginType = userStatus.getThirdLoginType();
        //登录类型
        if (!AppUtils.isBlankOrNull(ploginType)) {
            if (ploginType.equals("WeChat")) {
                ploginType = "3";
            } else {
                ploginType = "4";
            }
        }
        // The area is reported only for phone sends and null for email.
        SensorTracker.trackVerificationCodeSendSubmit("1".equals(type) ? "邮箱" : "手机",
                isPhoneMode ? area : null);

        // The argument order must match the presenter's submitForm: phone, area, account, type, a
        // fixed "3.68.1" string, the two login values, then the captcha token.
        presenter.submitForm(phone, area, account, type, "3.68.1", ploginFlag, ploginType, noCaptchaValidate);
    }

    /**
     * The "+" prefix is added only to the label; the field keeps the bare code.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        mPhoneRegisteredAreacode.setText("+" + areaCode);
    }

    /**
     * The current time is stored as the last send time for the active channel before opening the
     * code entry screen. When the user comes back, onResume uses it to lock the send button.
     */
    @Override
    public void onRegisterSuccess() {
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        if (isPhoneMode) {
            presenter.setRegistPhoneLimitTime(new Date().getTime());
            if (userStatus.isNext()) {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonal_WanShanPhone1_Next_Click", "我的-个人中心-完善资料：绑定手机页，下一步点击");
            } else {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalBindPhone1_GC_Click", "我的-个人中心-绑定手机：绑定手机页，获取验证码点击");
            }
        } else {
            if (userStatus.isNext()) {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanEmail1_Next_Click", "我的-个人中心-完善资料：绑定邮箱页，下一步点击");
            } else {
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalBindEmail1_GC_Click", "我的-个人中心-绑定邮箱：绑定邮箱页，获取验证码点击");
            }
            presenter.setRegistMailLimitTime(new Date().getTime());
        }
        startActivity(new Intent(this, VerificationCodeActivity.class));
    }

    /**
     * Only RESULT_OK results are handled, and data is read without a null check. Request 1 comes
     * from ReloginDialog and request 100 from the country picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String state = data.getStringExtra("relogin");
                    // "input" clears the field so another number or address can be entered.
                    // "clear" wipes the user info, posts CleanUserInfo and closes activities back
                    // to MainActivity.
                    if ("input".equals(state)) {
                        mRegisteredPhoneEdit.setText("");
                    } else if ("clear".equals(state)) {
                        cleanUserInfo();
                        EventBus.Holder.getInstance().post(new CleanUserInfo());
                        ActivityStack.Holder.getInstance().finishToActivity(MainActivity.class);
                    }
                    break;
                case 100:
                    Country country = Country.fromJson(data.getStringExtra("country"));
                    // The country code is turned into a string by concatenating it with an empty
                    // string before it is stored and shown.
                    setAreaCode(country.code + "");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The stored send time for the current mode gives the elapsed time since the last send. Past
     * 60000 ms nothing happens; otherwise a countdown runs for what is left. For example, a send
     * 20000 ms ago leaves 40000 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        long registLimitTime = isPhoneMode ? presenter.getRegistPhoneLimitTime() : presenter.getRegistMailLimitTime();
        long date = new Date().getTime();
        long time = 60 * 1000;
        long distance = date - registLimitTime;
        // A stored time of zero gives a huge distance and returns here, so no countdown starts.
        if (distance > time) {
            return;
        }
        long remainTime = 1 * 60 * 1000L - distance;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Each tick disables the button and shows the seconds left. millisUntilFinished / 1000
        // uses integer division, so 39999 ms shows 39.
        countDownTimer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mPhoneresetBtn.setClickable(false);
                mPhoneresetBtn.setBackground(getResources().getDrawable(R.drawable.ccc_btn_shape));
                String text = getResources().getString(R.string.getCaptcha_timeout, millisUntilFinished / 1000);
                mPhoneresetBtn.setText(text);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled with its normal background and
                // the resend text.
                mPhoneresetBtn.setBackground(getResources().getDrawable(R.drawable.get_captcha_bg));
                mPhoneresetBtn.setClickable(true);
                mPhoneresetBtn.setText(getString(R.string.resend));
            }
        };
        countDownTimer.start();
    }

    /**
     * R.id.phone_resetBtn is listed, but the switch has no branch for it; sending is handled by
     * the throttled Rx subscription in initData.
     */
    @OnClick({R.id.phone_registered_arrowdrop, R.id.et_ChangePhone, R.id.phone_resetBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_registered_arrowdrop:
                Intent pickItent = new Intent(this, PickerCountryActivity.class);
                startActivityForResult(pickItent, 100);
                break;
            case R.id.et_ChangePhone:
                //记录用户已经输入的手机号或者邮箱
                if (mRegisteredPhoneEdit.getText() != null && !AppUtils.isBlankOrNull(mRegisteredPhoneEdit.getText())) {
                    if (isPhoneMode) {
                        phoneInput = mRegisteredPhoneEdit.getText().toString();
                    } else {
                        mailInput = mRegisteredPhoneEdit.getText().toString();
                    }
                }
                isPhoneMode = !isPhoneMode;
                // Entering phone mode brings back the area code views and numeric input, and the
                // toggle label then offers email. The other branch does the reverse.
                if (isPhoneMode) {
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanPhone1_PV", "我的-个人中心-完善资料：绑定手机流程，输入手机号页");
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_phone_page", "三方登录绑定手机页面");
                    mChangePhoneEt.setText(getResources().getString(R.string.changel_mail));
                    mRegisteredPhoneArrowdrop.setVisibility(View.VISIBLE);
                    mPhoneRegisteredAreacode.setVisibility(View.VISIBLE);
                    mRegisteredPhoneEdit.setHint(getResources().getString(R.string.register_phone_hint));
                    mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (!AppUtils.isBlankOrNull(phoneInput)) {
                        mRegisteredPhoneEdit.setText(phoneInput);
                    } else {
                        mRegisteredPhoneEdit.setText("");
                    }

                } else {
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_MyPersonalWanShanEmail1_PV", "我的-个人中心-完善资料：绑定邮箱流程，输入邮箱页");
                    AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "third_bind_email_page", "三方登录绑定邮箱页面");
                    mRegisteredPhoneArrowdrop.setVisibility(View.GONE);
                    mPhoneRegisteredAreacode.setVisibility(View.GONE);
                    mChangePhoneEt.setText(getResources().getString(R.string.changel_phone));
                    mRegisteredPhoneEdit.setHint(getResources().getString(R.string.login_tip1));
                    mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // A blank saved draft clears the field, so text typed in one mode never
                    // carries over to the other.
                    if (!AppUtils.isBlankOrNull(mailInput)) {
                        mRegisteredPhoneEdit.setText(mailInput);
                    } else {
                        mRegisteredPhoneEdit.setText("");
                    }
                }
                break;
        }
    }
}
