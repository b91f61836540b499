/*
 * Runs the post-payment dialog in which the user either binds a phone number or, in claim-only
 * mode, verifies a code to claim a joint membership. initView reads the PaySuccess record and
 * closes at once if there is none. It then sets the area code and the get-code button, picks the
 * mode from the bind status, and updates the stored VIP days and subscription flag. The get-code
 * button checks the phone, runs the captcha when the config requires it, and calls sendVerCode,
 * whose success starts a 60-second countdown. Every request observer goes into one
 * CompositeDisposable, which onDestroy disposes along with the timer.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import io.reactivex.functions.Consumer;

import app.analytics.ApiErrorObserver;

import app.util.AppUtils;
import app.util.CaptchaHelper;
import app.util.ResponseParser;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.bind.BindBean;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;

import event.EventBus;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import view.BaseView;

public class BuySuccessBindDialog extends BaseDialog implements BaseView {
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.iv_code_arrow)
    ImageView ivCodeArrow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_not_bind_tip)
    TextView tvNotBindTip;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.tv_switch_get_mode)
    TextView tvSwitchGetMode;
    @BindView(R.id.group_not_support)
    Group groupNotSupport;
    @BindView(R.id.tv_not_support_tip)
    TextView tvNotSupportTip;
    /**
     * Payment details from PaySuccess, set in initView; its texts fill the tip label whenever the
     * mode changes.
     */
    public PayBaseBean payBaseBean;
    /**
     * At most one countdown runs; startCountDown cancels the previous timer before replacing it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Written only through setAreaCodeText so that it always matches the "+code" label; "86"
     * selects PHONE_PATTERN and any other code allows digits only.
     */
    public String areaCode;
    /**
     * Becomes true on the first mode switch and is never set back to false in this class.
     */
    public boolean switched = false;
    /**
     * Picks the submit path: verifyCode when true, bindPhone when false. It also decides the
     * verification-code request type.
     */
    public boolean claimOnly = false;//是否跳转为仅领取界面
    /**
     * Mirrors etPhone after each edit; it is null until the user first types.
     */
    public String phone;
    /**
     * Mirrors etCode after each edit; it is null until the user first types.
     */
    public String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_success_buy_bind;
    }

    @Override
    public void setDimAmount(float amount) {
        // Ignores the requested amount and always passes 0.9 to the parent.
        super.setDimAmount(0.9F);
    }

    @Override
    public void initView(View view) {
        // A null result means no payment was recorded, so the dialog closes before any view or
        // data is touched.
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        if (paySuccess == null) {
            finish();
            return;
        }
        // Runs before the bind-status check so that status 2 can overwrite the looked-up area code
        // with "86".
        initAreaCode();
        initGetCodeButton();
        payBaseBean = ServiceLocator.resolveOrCreate(PaySuccess.class, true).getPayBaseBean();
        // Status 2 opens in claim-only mode with area code "86"; every other status opens in bind
        // mode and keeps the looked-up code.
        if (payBaseBean.getBindStatus() == 2) {//绑定状态为2
            tvNotBindTip.setText(payBaseBean.getClaimOnlyText());
            btnBind.setText(R.string.bind_receive);
            claimOnly = true;
            setAreaCodeText("86");
        } else {
            btnBind.setText(R.string.bing_now);
            tvNotBindTip.setText(payBaseBean.getBindClaimText());
        }
        tvNotSupportTip.setText(payBaseBean.getEuNoticeText());

        //修改VIP天数
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // The user info is written back with setUserInfo, so the new VIP day count is stored in
        // the data manager and not only in this local object.
        BaseUserInfo userInfo = dataManager.getUserInfo();
        userInfo.setVipDay(paySuccess.getVipDay());
        dataManager.setUserInfo(userInfo);
        /***
         * 订阅状态
         */
        AlipaySubscriptionBean alipaySubscriptionBean = ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class, true);
        // The subscription flag is set before the user-info event is posted, so listeners that
        // react to the event read the new state.
        alipaySubscriptionBean.setSubscription(true);
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
        // The watchers copy each edit into the phone and verifyCode fields, which bindPhone,
        // verifyCode and sendVerCode read instead of the views.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, message);
    }

    @Override
    public void showInfoMessage(String message) {
        AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, message);
    }

    @Override
    public void handleServerException(ServerException serverException) {
        // Only server code -11010 produces a toast here; a null exception or any other code is
        // silently ignored.
        if (serverException != null && serverException.getCode() == -11010) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, serverException.toString());
        }
    }

    /**
     * Lazily creates the composite, so requests can be tracked before anything else needs it.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void setAreaCodeText(String areaCode) {
        this.areaCode = areaCode;
        // The label adds a "+" prefix, so "86" shows as "+86".
        tvCountryCode.setText("+" + areaCode);
    }

    private void startCountDown() {
        AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, getResources().getString(R.string.verification_code_sended));
        // Cancelling first keeps two timers from writing to tvGetCode at the same time when a
        // second code is sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60000 ms in 1000 ms steps; each tick shows whole seconds left, so 59000 ms gives 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countdown = getResources().getString(R.string.count_down, millisUntilFinished / 1000);
                tvGetCode.setTextColor(getResources().getColor(R.color.text_c0c0c0));
                tvGetCode.setBackgroundResource(R.color.rectangle_gray);
                tvGetCode.setText(countdown);
                // The button stays grey and unclickable during the countdown; onFinish restores
                // its colour, text and clickability.
                tvGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setTextColor(getResources().getColor(R.color.black));
                tvGetCode.setBackgroundResource(R.drawable.rectangle_blue);
                tvGetCode.setText(getResources().getString(R.string.get_verification_code));
                tvGetCode.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    public void verifyPage() {

    }

    /**
     * Checks are done in order and the first failure shows a toast and stops. The phone must be
     * non-blank; with area "86" it must match PHONE_PATTERN, otherwise digits only. The code must
     * be exactly four digits, so "123" or "12a4" gives error_code.
     */
    public final void bindPhone() {
        if (AppUtils.isBlankOrNull(phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if ("86".equals(areaCode) && !RegexUtils.matches(RegexUtils.PHONE_PATTERN, phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if (!"86".equals(areaCode) && !RegexUtils.matches("[0-9]*", phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if (AppUtils.isBlankOrNull(verifyCode) || !RegexUtils.matches("[0-9]*", verifyCode)
                || verifyCode.length() != 4) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.error_code));
        } else {
            BindRequestBean bindRequestBean = new BindRequestBean();
            bindRequestBean.setPhone(phone);
            bindRequestBean.setAreaCode(areaCode);
            bindRequestBean.setThirdPartyType("0");
            bindRequestBean.setVerifyCode(verifyCode);
            // The order number comes from the CancelToBuyRequestBean registered in ServiceLocator,
            // which ties the binding to the purchase.
            bindRequestBean.setOutTradeNo(ServiceLocator.resolve(CancelToBuyRequestBean.class).getOrderTradeNo());
            bindRequestBean.toString();
            synchronized (SyncLock.class) {}
            ApiErrorObserver<BindBean> bindObserver = new ApiErrorObserver<BindBean>(BuySuccessBindDialog.this,
                    MelvaTecApplication.instance.getString(R.string.network_timeout)) {
                @Override
                public void onNext(BindBean bindBean) {
                    //手机号绑定成功，消息通知 关闭当前界面
                    if (bindBean.getReceiveJointMember() == 1) {
                        BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
                        userInfo.setPhone(phone);
                        userInfo.setAreaCode(areaCode);
                        MelvaTecApplication.getDataManager().setUserInfo(userInfo);
                        jumpToSuccess(bindBean.getJointMemberText());
                    }
                }
            };
            // The call goes through the retry wrapper and is then mapped to BindBean; the observer
            // is tracked so onDestroy can cancel it.
            ClassMappedTransformUtils.mapAs(BindBean.class,
                            PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().bind(bindRequestBean)))
                    .subscribe(bindObserver);
            addDisposable(bindObserver);
        }
    }

    /**
     * Prefers the IP-derived area code and falls back to the configured one; a code in the
     * blacklisted area list is replaced by "86".
     */
    public final void initAreaCode() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        String areaCode = "";
        if (!AppUtils.isBlankOrNull(dataManager.getFormIpAreaCode())) {
            areaCode = dataManager.getFormIpAreaCode();
        } else {
            areaCode = dataManager.getAppConfig().getKeepConfig().getAreaCode();
        }
        if (AppUtils.isInEnBlackArea(areaCode)) {
            areaCode = "86";
        }
        setAreaCodeText(areaCode);
    }

    public final void initGetCodeButton() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // throttleFirst lets the first tap through and drops any more taps for 3 seconds, so quick
        // repeats send only one request.
        addDisposable(RxView.clicks(tvGetCode).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The switch is read on every tap, so a config change applies without reopening
                // the dialog.
                int phoneVerifySwitch = dataManager.getAppConfig().getPhoneVerifySwitch();
                Editable editable = etPhone.getText();
                // The phone checks here match those in bindPhone but read the view text; the
                // watcher has already copied the same text into phone, which sendVerCode sends.
                if (AppUtils.isBlankOrNull(editable)) {
                    AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, getString(R.string.phone_error));
                } else if ("86".equals(areaCode) && !RegexUtils.matches(RegexUtils.PHONE_PATTERN, editable.toString())) {
                    AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, getString(R.string.phone_error));
                } else if (!"86".equals(areaCode) && !RegexUtils.matches("[0-9]*", editable.toString())) {
                    AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, getString(R.string.phone_error));
                } else {
                    // With switch 1 the captcha id becomes the validate code, and a captcha
                    // failure sends nothing. Any other value sends with an empty validate code.
                    if (phoneVerifySwitch == 1) {
                        CaptchaHelper.CaptchaHolder.INSTANCE.startCaptcha(BuySuccessBindDialog.this, new CaptchaHelper.CaptchaCallback() {
                            @Override
                            public void onSuccess(String id) {
                                sendVerCode(id);
                            }

                            @Override
                            public void onFailure(String errMsg) {
                            }
                        });
                    } else {
                        sendVerCode("");
                    }
                }
            }
        }));
    }

    /**
     * validateField is either the captcha id or an empty string, depending on the path chosen in
     * initGetCodeButton.
     */
    public final void sendVerCode(String validateField) {
        VerCodeRequestBean verCodeRequestBean = new VerCodeRequestBean();
        verCodeRequestBean.setPhone(phone);
        verCodeRequestBean.setAreaCode(areaCode);
        verCodeRequestBean.setEmail("");
        verCodeRequestBean.setIdentityType("0");//0：手机号   1：邮箱
        verCodeRequestBean.setVersion("3.68.1");
        // Claim-only mode requests type "8" and bind mode requests type "4"; verifyCode always
        // uses "8", so the code is requested under the same type in claim-only mode.
        if (claimOnly) {
            verCodeRequestBean.setType("8");
        } else {
            verCodeRequestBean.setType("4");
        }
        verCodeRequestBean.setValidateCode(validateField);
        verCodeRequestBean.toString();
        synchronized (SyncLock.class) {}
        verCodeRequestBean.setSystemLang(AppUtils.getLocaleLanguage());
        // The identity type is always "0", so this records the phone label together with the area
        // code and never the email label.
        SensorTracker.trackVerificationCodeSendSubmit("1".equals(verCodeRequestBean.getIdentityType()) ? "邮箱" : "手机", "0".equals(verCodeRequestBean.getIdentityType()) ? verCodeRequestBean.getAreaCode() : null);
        ApiErrorObserver<NoRespBean> verCodeObserver = new ApiErrorObserver<NoRespBean>(
                BuySuccessBindDialog.this, MelvaTecApplication.instance.getString(R.string.network_timeout)) {
            @Override
            public void onNext(NoRespBean bean) {
                synchronized (SyncLock.class) {}
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                startCountDown();
            }
        };
        // The raw response is parsed into NoRespBean before onNext runs.
        PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().getVerCode(verCodeRequestBean)).flatMap(x -> ResponseParser.toObservableFromClass(NoRespBean.class, x))
                .subscribe(verCodeObserver);
        addDisposable(verCodeObserver);
    }

    /**
     * Submit path for claim-only mode; the phone and code checks are the same as in bindPhone.
     */
    public final void verifyCode() {
        if (AppUtils.isBlankOrNull(phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if ("86".equals(areaCode) && !RegexUtils.matches(RegexUtils.PHONE_PATTERN, phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if (!"86".equals(areaCode) && !RegexUtils.matches("[0-9]*", phone)) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.phone_error));
        } else if (AppUtils.isBlankOrNull(verifyCode) || !RegexUtils.matches("[0-9]*", verifyCode)
                || verifyCode.length() != 4) {
            AppUtils.showToastOnUiThread(BuySuccessBindDialog.this, this.getString(R.string.error_code));
        } else {
            CodeVerifyRequestBean codeVerifyRequestBean = new CodeVerifyRequestBean();
            codeVerifyRequestBean.setPhone(phone);
            codeVerifyRequestBean.setAreaCode(areaCode);
            codeVerifyRequestBean.setEmail("");
            codeVerifyRequestBean.setIdentityType("0");//0：手机号   1：邮箱
            codeVerifyRequestBean.setVersion("3.68.1");
            codeVerifyRequestBean.setVerifyCode(verifyCode);
            codeVerifyRequestBean.setLoginStatus("");
            // The type is fixed at "8" whatever the mode, and the order number ties the check to
            // the purchase.
            codeVerifyRequestBean.setType("8");
            codeVerifyRequestBean.setOutTradeNo(ServiceLocator.resolve(CancelToBuyRequestBean.class).getOrderTradeNo());
            ApiErrorObserver<CodeVerifyBean> codeVerifyObserver = new ApiErrorObserver<CodeVerifyBean>(BuySuccessBindDialog.this,
                    MelvaTecApplication.instance.getString(R.string.network_timeout)) {
                @Override
                public void onNext(CodeVerifyBean verifyBean) {
                    // Success is recorded before the membership flag is checked, so a verified
                    // code is recorded even when the dialog stays open.
                    SensorTracker.trackVerificationValidationResult("手机",
                            true, null, areaCode);
                    // Only receiveJointMember == 1 leaves for the success screen. Unlike
                    // bindPhone, the phone is not saved to the user info.
                    if (verifyBean.getReceiveJointMember() == 1) {
                        jumpToSuccess(verifyBean.getJointMemberText());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A ServerException reports its own text; any other error reports the generic
                    // authcode_get_failure string. The parent then handles the error as usual.
                    String errorMsg = e instanceof ServerException ? e.toString() : MelvaTecApplication.getInstance()
                            .getString(R.string.authcode_get_failure);
                    SensorTracker.trackVerificationValidationResult("手机",
                            false, errorMsg, areaCode);
                    super.onError(e);
                }

                // Overriding with an empty body means the parent's completion handling does not
                // run for this request.
                @Override
                public void onComplete() {
                }
            };
            ClassMappedTransformUtils.mapAs(CodeVerifyBean.class,
                            PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().codeVerify(codeVerifyRequestBean)))
                    .subscribe(codeVerifyObserver);
            addDisposable(codeVerifyObserver);
        }
    }

    public final void jumpToSuccess(String jointMemberText) {
        // The text and title travel as extras to BuyUnionSuccessDialog. This dialog then finishes,
        // so going back does not return to it.
        Intent successIntent = new Intent(this, BuyUnionSuccessDialog.class);
        successIntent.putExtra("show_word", jointMemberText);
        successIntent.putExtra("show_title", getString(R.string.payment_success));
        startActivity(successIntent);
        finish();
    }

    @Override
    public void handleTokenInvalidation(TokenInvalidationException tokenException) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSessionReset() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the country picker started in onViewClicked; cancelled results,
        // missing data and unparsable JSON are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                // A blacklisted country shows the notice group and disables both buttons, and the
                // area code is still applied below.
                if (AppUtils.isInEnBlackArea(country.code + "")) {
                    //不支持地区
                    groupNotSupport.setVisibility(View.VISIBLE);
                    btnBind.setEnabled(false);
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(getColor(R.color.text_c0c0c0));
                    btnBind.setText(R.string.no_supported);
                } else {
                    // If the tip is visible the whole notice group is hidden; otherwise only the
                    // tip is hidden.
                    if (tvNotSupportTip.getVisibility() == View.VISIBLE) {
                        groupNotSupport.setVisibility(View.GONE);
                    } else {
                        tvNotSupportTip.setVisibility(View.GONE);
                    }
                    btnBind.setEnabled(true);
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(getColor(R.color.black));
                    // The button label is restored for the current mode, undoing the no_supported
                    // text.
                    if (claimOnly) {
                        btnBind.setText(R.string.bind_receive);
                    } else {
                        btnBind.setText(R.string.bing_now);
                    }
                }
                // Runs in both branches, so a blocked country is still displayed.
                setAreaCodeText(country.code + "");
            }
        }
    }

    @Override
    public void onDataLoaded() {

    }

    public void onPageReady() {

    }

    @Override
    public void onDestroy() {
        // Cancelling pending requests and the timer before the parent teardown stops callbacks
        // from reaching views after the dialog is gone.
        if (disposables != null) {
            disposables.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_country_code, R.id.btn_bind, R.id.iv_close,
            R.id.tv_switch_get_mode
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_country_code:
                Intent intentCountry = new Intent(this, PickerCountryActivity.class);
                if (claimOnly) {
                    // Only claim-only mode passes the blacklisted codes to the picker; bind mode
                    // relies on the blocked-country handling in onActivityResult.
                    intentCountry.putExtra("disable_area_codes", MelvaTecApplication.getDataManager().getAppConfig().getEnBlackAreaCode());
                }
                startActivityForResult(intentCountry, 100);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_switch_get_mode:
                if (!switched) {
                    switched = true;
                }
                // Each tap flips the mode. Going to claim-only hides the unsupported tip, and
                // going back to bind hides the switch link itself.
                claimOnly = !claimOnly;
                if (claimOnly) {
                    tvSwitchGetMode.setText(R.string.switch_bind);
                    tvNotBindTip.setText(payBaseBean.getClaimOnlyText());
                    //切换为支持领取 隐藏 不支持地区提示文字
                    tvNotSupportTip.setVisibility(View.GONE);
                    btnBind.setText(R.string.bind_receive);
                } else {
                    tvSwitchGetMode.setText(R.string.bind_later);
                    tvSwitchGetMode.setVisibility(View.GONE);
                    tvNotBindTip.setText(payBaseBean.getBindClaimText());
                    btnBind.setText(R.string.bing_now);
                }
                // Both modes re-enable the buttons, clearing any block from an earlier country
                // choice.
                btnBind.setEnabled(true);
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getColor(R.color.black));
                // Resets the area code from IP or config, dropping any country picked before.
                // Unlike initView, claim-only mode is not forced to "86" here.
                initAreaCode();
                break;
            case R.id.btn_bind:
                // The same button submits both flows; claimOnly decides which request is sent.
                if (claimOnly) {
                    verifyCode();
                } else {
                    bindPhone();
                }
                break;
        }
    }
}
