/*
 * Drives a form that collects a phone number or email address and a numeric verification code,
 * requests that code, and then completes a third-party account login through the presenter. Clicks
 * reach onViewClicked, which hands off to sendVerificationCode or submitRegister. Both methods
 * validate the same account field, using the current phoneMode and areaCode. areaCode always keeps
 * a leading plus, so its digits can be taken with substring(1). submitRegister sets
 * waitingForLogin before calling the presenter; whichever of showInfoMessage or onLoginSuccess
 * runs next reports the outcome once and clears the flag. The countdown timer blocks resending for
 * sixty seconds after each code request.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.CompleteMaterialContract;
import app.presenter.CompleteMaterialPresenter;
import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import event.ActivityStack;
import event.EventBus;

import dagger.hilt.android.AndroidEntryPoint;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.pickcountry.Country;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.event.RefreshMenuLists;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.AuthenticationDialog;

@AndroidEntryPoint
public class CompleteMaterialActivity extends Hilt_CompleteMaterialActivity<CompleteMaterialPresenter> implements CompleteMaterialContract.ContractView {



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
    @BindView(R.id.registered_phone_verificationEdit)
    EditText mRegisteredPhoneVerificationEdit;
    @BindView(R.id.registered_phone_getverification_tv)
    TextView mRegisteredPhoneGetverificationTv;
    @BindView(R.id.registered_phone_password_edit)
    EditText mRegisteredPhonePasswordEdit;
    @BindView(R.id.registered_phone_password_display_iv)
    ImageView mRegisteredPhonePasswordDisplayIv;
    @BindView(R.id.registered_phone_invitationcode_edit)
    EditText mRegisteredPhoneInvitationcodeEdit;
    @BindView(R.id.registered_phone_passwordRl)
    RelativeLayout mRegisteredPhonePasswordRl;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    @BindView(R.id.change_phone_et)
    TextView mChangePhoneEt;

    /**
     * Always holds a dial prefix that starts with "+", and every caller strips it with
     * substring(1), so "+86" is sent as "86".
     */
    public String areaCode="+86";

    /**
     * True only between submitRegister calling the presenter and the first showInfoMessage or
     * onLoginSuccess after it, so each submission records at most one validation result.
     */
    public boolean waitingForLogin;
    //手机/邮箱
    public boolean phoneMode = true;


    /**
     * Runs for sixty seconds with one tick per second. onFinish restores the label and makes the
     * resend view clickable again, undoing the setClickable(false) in sendVerificationCode.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Resources resources = getResources();
            // Integer division drops the remainder, so 42,300 ms remaining is shown as 42.
            String countdownText = resources.getString(2131821781, millisUntilFinished / 1000);
            mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099823));
            mRegisteredPhoneGetverificationTv.setText(countdownText);
        }

        @Override
        public void onFinish() {
            mRegisteredPhoneGetverificationTv.setTextColor(getResources().getColor(2131099815));
            mRegisteredPhoneGetverificationTv.setText(getResources().getString(2131820992));
            mRegisteredPhoneGetverificationTv.setClickable(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.complete_material_activity_0022;
    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void initViews() {
        // Prefers the presenter's getFormIpAreaCode value when it is not blank, and otherwise uses
        // the area code from the app config's keep config. Either way a "+" is prepended to keep
        // the areaCode prefix rule.
        if (!AppUtils.isBlankOrNull(presenter.getFormIpAreaCode())) {
            setAreaCode("+" + presenter.getFormIpAreaCode());
        } else {
            setAreaCode("+" + presenter.getAppConfig().getKeepConfig().getAreaCode());
        }
        // The phone/email toggle is shown, while the password row and its display icon stay
        // hidden, so the visible form asks for an account and a verification code.
        mChangePhoneEt.setVisibility(View.VISIBLE);
        mRegisteredPhonePasswordDisplayIv.setVisibility(View.GONE);

        mRegisteredPhonePasswordRl.setVisibility(View.GONE);

        CjkEmojiInputFilter.attach(mRegisteredPhonePasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredPhoneInvitationcodeEdit);
    }

    @Override
    public void initToolbar() {
        // Back navigation only closes this screen. The tracker call after finish() records the
        // click for Sensors analytics.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mCommonToolbarTitleTv.setVisibility(View.GONE);
    }

    @Override
    public void handleServerException(ServerException exception) {
        super.handleServerException(exception);
        // After the base handling has run, code 10052 opens AuthenticationDialog as a separate
        // activity on top of this screen.
        if (exception.getCode() == 10052) {
            Intent intent = new Intent(this, AuthenticationDialog.class);
            startActivity(intent);
        }
        // For -11010 the exception text goes through showInfoMessage, which also ends a pending
        // login and tracks it as failed.
        if (exception.getCode() == -11010) {
            showInfoMessage(exception.toString());
        }

    }

    /**
     * Left empty, because submitRegister shows the LoadingDialogManager dialog itself.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showInfoMessage(String msg) {
        AppUtils.showToastOnUiThread(this, msg);
        // Messages also serve as the failure path of a login. If a login is pending, the failure
        // is tracked with the message as error text and the flag is cleared, so later toasts are
        // not tracked. The area code is sent only in phone mode.
        if (waitingForLogin) {
            waitingForLogin = false;
            String errorMsg = msg;
            SensorTracker.trackVerificationCodeValidationResult(
                    getAccountTypeLabel(),
                    false,
                    errorMsg,
                    phoneMode ? areaCode.substring(1) : null
            );
        }
    }

    @Override
    public void clearInputs() {
        mRegisteredPhoneEdit.getText().clear();
        mRegisteredPhoneVerificationEdit.getText().clear();
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Tracks a successful validation only when this success answers a submission made from
        // this screen.
        if (waitingForLogin) {
            waitingForLogin = false;
            SensorTracker.trackVerificationCodeValidationResult(
                    getAccountTypeLabel(),
                    true,
                    null, // 成功时不需要 error_msg
                    phoneMode ? areaCode.substring(1) : null
            );
        }
        // Asks listeners to refresh their menu lists, shows the success toast, and closes
        // LoginActivity so that finishing this screen does not return to it.
        EventBus.Holder.getInstance().post(new RefreshMenuLists());
        loginBean.getFreeDay();
        AppUtils.showToastOnUiThread(this, getResources().getString(2131820683));
        ActivityStack.Holder.getInstance().finishActivity(LoginActivity.class);
        // Identity type "3" is logged as a WeChat login; every other value is logged as a QQ
        // login.
        if ("3".equals(loginBean.getIdentityType())) {
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "login_WeChat", "微信登录");
        } else {
            AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "login_QQ", "QQ登录");
        }
        finish();
    }

    /**
     * Chosen by phoneMode in the same way as accountType in sendVerificationCode, so send and
     * validation events carry matching labels.
     */
    private String getAccountTypeLabel() {
        return phoneMode ? "手机" : "邮箱";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result of the area code picker started with request code 100. The
        // picked Country arrives as JSON in the "country" extra, and its code gets the "+" prefix.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Country country =
                    Country.fromJson(data.getStringExtra("country"));
            setAreaCode("+" + country.code);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not keep updating this screen's views after it is
        // destroyed.
        countDownTimer.cancel();
    }



    @OnClick({R.id.phone_registered_areacode, R.id.registered_phone_getverification_tv, R.id.register_btn, R.id.change_phone_et, R.id.help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_registered_areacode:
                Intent intent_country = new Intent(this,
                        PickerCountryActivity.class);
                // Request code 100 ties the picker's answer to the check in onActivityResult.
                startActivityForResult(intent_country, 100);
                break;
            case R.id.registered_phone_getverification_tv:
                sendVerificationCode();
                break;
            case R.id.register_btn:
                submitRegister();
                break;
            case R.id.change_phone_et://切换手机邮箱
                // onFinish is called directly to reset the resend label and make it clickable, and
                // then cancel stops further ticks. Cancelling alone would leave the countdown text
                // showing and the view unclickable.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                mRegisteredPhoneEdit.getText().clear();
                // The account field is cleared before the flip, so a phone number is never
                // validated as an email or the reverse. Email mode hides the area code picker and
                // switches the hint, the toggle text and the keyboard type.
                phoneMode = !phoneMode;
                if (phoneMode) {
                    mRegisteredPhoneArrowdrop.setVisibility(View.VISIBLE);
                    mPhoneRegisteredAreacode.setVisibility(View.VISIBLE);
                    mChangePhoneEt.setText(getResources().getString(2131822258));
                    mRegisteredPhoneEdit.setHint(getResources().getString(2131821062));
                    mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    mRegisteredPhoneArrowdrop.setVisibility(View.GONE);
                    mPhoneRegisteredAreacode.setVisibility(View.GONE);
                    mChangePhoneEt.setText(getResources().getString(2131822260));
                    mRegisteredPhoneEdit.setHint(getResources().getString(2131821059));
                    mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                break;
            case R.id.help:
                AppUtils.showToastOnUiThread(this, getResources().getString(2131821778));
                break;
            default:
                break;
        }
    }




    /**
     * Validates the account field for the current mode, then requests a code from the presenter
     * and starts the resend countdown. In phone mode a "+86" prefix requires the mainland mobile
     * pattern, and any other prefix requires the digits-only pattern. In email mode the address
     * pattern is checked. Any failure shows a toast and returns before the view is disabled.
     */
    public final void sendVerificationCode() {
        Editable phoneEt = mRegisteredPhoneEdit.getText();
        String userName = "";
        String userEmail = "";
        // A local copy that shadows the field. In email mode it stays "+86", so the presenter
        // still receives "86" as the area code.
        String areaCode = "+86";
        if (phoneMode) {
            areaCode = this.areaCode;
            if (AppUtils.isBlankOrNull(phoneEt)) {
                AppUtils.showToastOnUiThread(this, getString(2131822400));
                return;
            } else if (areaCode.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.MAINLAND_MOBILE_REGEX, phoneEt.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(2131822400));
                    return;
                } else {
                    userName = phoneEt.toString();
                }
            } else {
                if (!RegexUtils.matches("[0-9]*", phoneEt.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(2131822400));
                    return;
                } else {
                    userName = phoneEt.toString();
                }
            }
        } else {
            if (AppUtils.isBlankOrNull(phoneEt) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phoneEt.toString())) {
                AppUtils.showToastOnUiThread(this, getString(2131822398));
                return;
            } else {
                userEmail = phoneEt.toString();
            }
        }
        // Stays disabled until the countdown's onFinish re-enables it, which blocks repeat
        // requests for sixty seconds.
        mRegisteredPhoneGetverificationTv.setClickable(false);
        // "0" is used for phone mode and "1" for email. It decides the tracker label, whether an
        // area code is tracked, and the login type passed to the presenter.
        String loginType = this.phoneMode ? "0" : "1";
        String accountType = "1".equals(loginType) ? "邮箱" : "手机";
        boolean isPhoneLogin = !"1".equals(loginType);
        SensorTracker.trackVerificationCodeSendSubmit(
                accountType,
                isPhoneLogin ? areaCode.substring(1) : null
        );
        // Email mode sends an empty userName and phone mode an empty userEmail. The version string
        // and "2" are fixed arguments.
        presenter.sendVerificationCode(userName, areaCode.substring(1), userEmail, loginType, "3.68.1", "2");
        // The countdown starts as soon as the request is handed to the presenter, without waiting
        // for its result.
        countDownTimer.start();
    }

    /**
     * Repeats the account checks of sendVerificationCode, then requires a non-blank, digits-only
     * verification code before calling presenter.thirdPartyLogin.
     */
    public final void submitRegister() {
        Editable phoneEt = mRegisteredPhoneEdit.getText();
        String account = "";
        if (phoneMode) {
            if (AppUtils.isBlankOrNull(phoneEt)) {
                AppUtils.showToastOnUiThread(this, getString(2131822400));
                return;
            } else if (this.areaCode.contains("+86")) {
                if (!RegexUtils.matches(RegexUtils.MAINLAND_MOBILE_REGEX, phoneEt.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(2131822400));
                    return;
                } else {
                    account = phoneEt.toString();
                }
            } else {
                if (!RegexUtils.matches("[0-9]*", phoneEt.toString())) {
                    AppUtils.showToastOnUiThread(this, getString(2131822400));
                    return;
                } else {
                    account = phoneEt.toString();
                }
            }
        } else {
            if (AppUtils.isBlankOrNull(phoneEt) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", phoneEt.toString())) {
                AppUtils.showToastOnUiThread(this, getString(2131822398));
                return;
            } else {
                account = phoneEt.toString();
            }
        }
        Editable srEdit = mRegisteredPhoneVerificationEdit.getText();
        if (AppUtils.isBlankOrNull(srEdit) || !RegexUtils.matches("[0-9]*", srEdit.toString())) {
            AppUtils.showToastOnUiThread(this, getString(2131822401));
            return;
        }
        // passWord holds the verification code text and deviceToken the current areaCode. Both are
        // passed on as they are, except that the plus is stripped from the area code.
        String passWord = srEdit.toString();
        String deviceToken = this.areaCode;
        LoadingDialogManager.getInstance().show(this);
        // Resolved from ServiceLocator, this bean supplies the third-party type, unionid,
        // unionName, realUnionid and openid passed to the login call.
        ThirdVerificationRequestBean thirdVerificationRequestBean = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        Editable editable = mRegisteredPhoneInvitationcodeEdit.getText();
        String invitationCode = "";
        // Without an invitation code, "" is sent.
        if (!AppUtils.isBlankOrNull(editable)) {
            invitationCode = editable.toString();
        }
        // Set just before the request so that the result callback records the verification outcome
        // for this submission.
        waitingForLogin = true;
        // account is passed as both the second and the fourth argument. The device id, the
        // presenter's drive code, the device model and the Firebase token follow the fixed
        // platform and version strings.
        presenter.thirdPartyLogin(passWord, account, deviceToken.substring(1), account, "", phoneMode ? "0" : "1", "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1", presenter.getDriveCode(), Build.MODEL, presenter.getFireBaseToken(), thirdVerificationRequestBean.getThirdPartyType(), thirdVerificationRequestBean.getUnionid(), thirdVerificationRequestBean.getUnionName(), "", invitationCode, thirdVerificationRequestBean.getRealUnionid(), thirdVerificationRequestBean.getOpenid());
    }

    /**
     * The only setter for areaCode, and it also updates the visible prefix. Callers must pass a
     * value that starts with "+" for the substring(1) calls elsewhere.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        mPhoneRegisteredAreacode.setText(areaCode);
    }


}
