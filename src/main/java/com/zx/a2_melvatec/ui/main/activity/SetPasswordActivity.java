/*
 * Screen where the user enters a new password, and optionally an invitation code, to complete a
 * phone or email registration, a third-party registration or an account binding. It reads shared
 * request state from ServiceLocator: the verification-code request, the code-verify parameters,
 * the third-party verification data and the UserStatus flags. Those values decide which page-view
 * and click analytics are logged. On submit it validates the password and hands it to one of three
 * presenter calls. Results come back through the PasswordView callbacks, which log outcomes, post
 * app-wide events and close or return to earlier activities through ActivityStack.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import event.EventBus;
import event.ActivityStack;
import app.contract.PasswordContract;
import app.presenter.SetPasswordPresenter;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.Disposable;

import android.text.Editable;
import android.text.TextUtils;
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
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.h5bean.WebViewRegister;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPendingJump;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.register.IsFromWeb;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.OpenBanner;
import com.zx.a2_melvatec.core.event.RefreshMenuLists;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

/**
 * Hilt supplies the generated base class; presenter is inherited from that base and is typed to
 * SetPasswordPresenter.
 */
@AndroidEntryPoint
public class SetPasswordActivity extends Hilt_SetPasswordActivity<SetPasswordPresenter> implements PasswordContract.PasswordView {
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.set_new_password_input_et)
    EditText mSetNewPasswordInputEt;
    @BindView(R.id.set_new_password_input_rl)
    RelativeLayout mSetNewPasswordInputRl;
    @BindView(R.id.set_new_password_display_iv)
    ImageView mSetNewPasswordDisplayIv;
    @BindView(R.id.set_new_password_again_rl)
    RelativeLayout mSetNewPasswordAgainRl;
    @BindView(R.id.set_new_password_invitation_et)
    EditText mSetNewPasswordInvitationEt;
    @BindView(R.id.set_new_password_invitation_rl)
    RelativeLayout mSetNewPasswordInvitationRl;
    @BindView(R.id.phonereset_btn)
    Button mPhoneresetBtn;
    /**
     * Records which transformation the password field currently uses; it starts hidden, so the
     * first tap on the eye icon reveals the text.
     */
    public boolean passwordVisible = false;
    /**
     * Released in onDestroy if it has been assigned, so no subscription outlives the screen.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initViews() {
        mSetNewPasswordInputEt.setHint(getResources().getString(R.string.text_set_newpassword_phone));
       VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        UserStatus userStatus = ServiceLocator.resolveOrCreate(UserStatus.class,true);
        // Third-party types "3" and "4" log only the third-party page view and skip the
        // identity-type events below.
        if ("3".equals(verCodeRequestBean.getThirdPartyType()) || "4".equals(verCodeRequestBean.getThirdPartyType())) {
            AnalyticsTracker
                    .Holder.INSTANCE
                    .init(SetPasswordActivity.this, "third_login_setpassword_page", "三方登录-设置密码页面");
        } else {
            // Identity type "0" logs the phone page events and "1" the email ones; any other value
            // logs no identity event.
            if ("0".equals(verCodeRequestBean.getIdentityType())) {
                AnalyticsTracker
                        .Holder.INSTANCE
                        .init(SetPasswordActivity.this, "set_password_phone_page", "设置密码界面_phone");
                // isPersonPoint picks the personal-center event; otherwise both the overall
                // set-password view and the phone-specific view are logged.
                if (userStatus.isPersonPoint()) {
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "APP_MyPersonalWanShanPhone3_PV", "我的-个人中心-完善资料：绑定手机设置密码页浏览");
                } else {
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "APP_SetPassword_PV", "注册页：设置密码页总浏览");
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "APP_PhoneSetPassword_PV", "注册页：手机设置密码页浏览");

                }

            } else if ("1".equals(verCodeRequestBean.getIdentityType())) {
                AnalyticsTracker
                        .Holder.INSTANCE
                        .init(SetPasswordActivity.this, "set_password_email_page", "设置密码界面_mail");
                // Same split as the phone branch, with the email-specific registration event
                // instead.
                if (userStatus.isPersonPoint()) {
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "APP_MyPersonalWanShanEmail3_PV", "我的-个人中心-完善资料：绑定邮箱设置密码页浏览");
                } else {
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "APP_SetPassword_PV", "注册页：设置密码页总浏览");
                    AnalyticsTracker.Holder.INSTANCE
                            .init(SetPasswordActivity.this,"APP_EmailSetPassword_PV","注册页：邮箱设置密码页浏览量");
                }

            }
        }

        // A missing app config counts as 0, so the invitation row is shown only when the config
        // sets the flag to exactly 1.
        int isInvitedCode = presenter.getAppConfig() != null ? presenter.getAppConfig().getIs_invited_code() : 0;
        if ( isInvitedCode == 1) {
            mSetNewPasswordInvitationRl.setVisibility(View.VISIBLE);
        } else {
            mSetNewPasswordInvitationRl.setVisibility(View.GONE);
        }
        // In the bind-for-register flow the submit button takes the completion label, since submit
        // then calls bindAccount rather than register.
        if (userStatus.isBindForRegister()){
            mPhoneresetBtn.setText("完成");
        }
    }

    @Override
    public void initToolbar() {
        // Back navigation only closes this screen, without sending anything.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.icon_back_normal);

        mCommonToolbarTitleTv.setVisibility(View.GONE);
        mCommonToolbarResetTv.setVisibility(View.GONE);
        // Closes any loading dialog that is still shown when the toolbar is set up.
        LoadingDialogManager.getInstance().dismiss();
    }

    //注册成功
    @Override
    public void onRegisterSuccess(RegisterBean registerBean) {
        // App-wide events and analytics are sent first. Then the activity stack is rearranged
        // according to where registration started and whether the account has VIP entries.
        // jumpAfterRegister runs exactly once on each of the three paths.
        OnboardingActivity.onLoginSucceeded();
        SensorTracker.trackRegisterResult(registerBean.getIdentityType() == 0 ? "手机" : "邮箱", true, null);
        EventBus.getDefault().post(new GotoMainPage());
        EventBus.INSTANCE.post(new OpenBanner());
        // Any identity type other than 0 is reported as email.
        if (registerBean.getIdentityType() == 0) {//0手机   1邮箱
            AnalyticsTracker
                    .Holder.INSTANCE
                    .init(SetPasswordActivity.this, "eventRegisterSuccess", "手机注册");
            // Each branch logs three events; only the labels differ between phone and email.
            AnalyticsTracker.Holder.INSTANCE.init(SetPasswordActivity.this, "APP_MobileRegisterSU_Event", "统计手机注册成功");
            AnalyticsTracker.Holder.INSTANCE.init(SetPasswordActivity.this, "open", "打开");
        } else {
            AnalyticsTracker
                    .Holder.INSTANCE
                    .init(SetPasswordActivity.this, "eventRegisterSuccess", "邮箱注册");
            AnalyticsTracker.Holder.INSTANCE.init(SetPasswordActivity.this, "APP_EmailRegisterSU_Event", "统计邮箱注册成功");
            AnalyticsTracker.Holder.INSTANCE.init(SetPasswordActivity.this, "open", "打开");
        }

        WebViewRegister webViewRegister = ServiceLocator.resolve(WebViewRegister.class);
        // Registration started from the web view: ActivityStack is asked to return to MainActivity
        // and AgentWebActivity, and the LoginActivity and VIP handling below is skipped.
        if ("register".equals(webViewRegister.getGotoWhere())) {
            ActivityStack.INSTANCE.returnToActivities(MainActivity.class,AgentWebActivity.class);
            jumpAfterRegister(registerBean);
            return;
        }

        ActivityStack.INSTANCE.finishActivity(LoginActivity.class);

        // With VIP entries, the from-web flag is cleared and the stack returns to MainActivity
        // before the jump. With none, the jump runs and this screen finishes itself instead.
        if (registerBean.getVipInfo().size() > 0) {


            if (ServiceLocator.resolveOrCreate(IsFromWeb.class,true).isFromWeb()) {
                ServiceLocator.resolveOrCreate(IsFromWeb.class,true).setFromWeb(false);
            }

            ActivityStack.INSTANCE.returnToActivity(MainActivity.class);
        } else {
            jumpAfterRegister(registerBean);
            finish();
            return;
        }


        jumpAfterRegister(registerBean);
    }


    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // The base handler runs first; only code -11010 also shows the exception text as a toast.
        if (e.getCode() == -11010) {
            AppUtils.showToastOnUiThread(this, e.toString());
        }
    }

    /**
     * 注册成功后执行外卡跳转：
     * - 查找 MainActivity 并委托 MainActivity 执行跳转；
     * - 若找不到 MainActivity，则只清理 store，避免 pending 残留。
     */
    public final void jumpAfterRegister(RegisterBean registerBean) {
        // A null bean yields redirect 0, which is still passed on to MainActivity when one is
        // found.
        int redirect = (registerBean != null) ? registerBean.getForeignCertifyRedirect() : 0;
        android.app.Activity top = ActivityStack.getInstance().findActivity(MainActivity.class);
        // findActivity may return null or another type, and both fall to the clear branch.
        if (top instanceof MainActivity) {
            ((MainActivity) top).handleForeignPendingJump(redirect);
        } else {
            ForeignPendingJump.clear();
        }
    }

    /**
     * 设置密码失败后的处理
     * 1. 显示被调用接口返回的错误码msg
     * 2. 注册驻点 - 注册结果(失败)
     *
     * @param msg 失败msg
     */
    @Override
    public void showInfoMessage(String msg) {
        AppUtils.showToastOnUiThread(this, msg);
        UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
        // Only registration attempts are reported. An empty or null stored email is reported as a
        // phone registration, and any other value as email.
        if (userStatus.isRegisterStatus()) {
            CodeVerifyRequestBean registerParamsBean = ServiceLocator.resolveOrCreate(CodeVerifyRequestBean.class, true);
            SensorTracker.trackRegisterResult(TextUtils.isEmpty(registerParamsBean.getEmail()) ? "手机" : "邮箱",
                    false, msg);
        }
    }

    @Override
    public void onVerifySuccess(String verificationJson) {
        // Closes both verification screens before this one, so the user does not land back on
        // them.
        ActivityStack.getInstance().finishActivity(VerifyMessageActivity.class);
        ActivityStack.getInstance().finishActivity(VerificationCodeActivity.class);
        finish();
    }
 @Override
    public void onThirdLoginSuccess(LoginBean loginBean) {
        // The menu refresh is posted before returning to MainActivity; only login status 0 is
        // counted as a third-party binding registration.
        EventBus.getDefault().post(new RefreshMenuLists());
        loginBean.getFreeDay();
        if (loginBean.getLoginStatus() == 0) {
            AnalyticsTracker
                .Holder.INSTANCE
                .init(SetPasswordActivity.this, "eventRegisterSuccess", "第三方绑定");
        }
        ActivityStack.getInstance().returnToActivity(MainActivity.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.set_new_password_display_iv, R.id.phonereset_btn})
    public void onViewClicked(View view) {
        // Both ids here are wired by @OnClick; any other view falls to the empty default.
        switch (view.getId()) {
            case R.id.set_new_password_display_iv:
                // Hide-returns shows plain text and the password transformation masks it; the eye
                // icon image is swapped to match the new state.
                if (!passwordVisible) {//密码不可见，点击后，密码可见
                    mSetNewPasswordDisplayIv.setImageResource(R.drawable.icon_password_show);
                    mSetNewPasswordInputEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mSetNewPasswordDisplayIv.setImageResource(R.drawable.icon_password_hide);
                    mSetNewPasswordInputEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                // Puts the caret back after the last character following the switch; this step is
                // skipped when the field is blank.
                if (!AppUtils.isBlankOrNull(mSetNewPasswordInputEt.getText())) {
                    mSetNewPasswordInputEt.setSelection(mSetNewPasswordInputEt.getText().toString().length());
                }
                break;
            case R.id.phonereset_btn:
                // The UserStatus flags pick both the analytics events and which presenter call
                // follows.
                UserStatus userStatus = ServiceLocator.resolve(UserStatus.class);
                VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolveOrCreate(VerCodeRequestBean.class,true);
                // These click analytics mirror the page-view branches in initViews: third-party
                // types first, then phone or email, each split by isPersonPoint.
                if ("3".equals(verCodeRequestBean.getThirdPartyType()) ||"4".equals(verCodeRequestBean.getThirdPartyType())) {
                    AnalyticsTracker
                            .Holder.INSTANCE
                            .init(SetPasswordActivity.this, "third_login_setpassword_click", "三方登录-设置密码页面点击下一步");
                } else {
                    if ("0".equals(verCodeRequestBean.getIdentityType())) {
                        AnalyticsTracker
                                .Holder.INSTANCE
                                .init(SetPasswordActivity.this, "set_password_phone_click", "设置密码点击事件_phone");
                        if (userStatus.isPersonPoint()) {
                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_MyPersonalWanShanPhone3_OK_Click", "我的-个人中心-完善资料：绑定手机设置密码页完成点击");
                        } else {

                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_SetPassword_Register_Click", "注册页：设置密码页注册总点击");
                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_PhoneSetPassword_Register_Click", "注册页：手机设置密码页注册点击");
                        }
                    } else if ("1".equals(verCodeRequestBean.getIdentityType())) {
                        AnalyticsTracker
                                .Holder.INSTANCE
                                .init(SetPasswordActivity.this, "set_password_email_click", "设置密码点击事件_email");
                        if (userStatus.isPersonPoint()) {
                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_MyPersonalWanShanEmail3_OK_Click", "我的-个人中心-完善资料：绑定邮箱设置密码页完成点击");
                        } else {

                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_SetPassword_Register_Click", "注册页：设置密码页注册总点击");
                            AnalyticsTracker
                                    .Holder.INSTANCE
                                    .init(SetPasswordActivity.this, "APP_EmailSetPassword_Register_Click", "注册页：邮箱设置密码页注册点击");
                        }
                    }
                }
                // The pattern needs 6 to 16 letters or digits that are neither all digits nor all
                // letters. "abc123" passes, "123456" and "abcdef" fail the lookaheads, "ab12"
                // fails the length, and "abc_123" fails the character class. Blank input is
                // rejected before the regex runs.
                Editable editable = mSetNewPasswordInputEt.getText();
                //密码长度在6-16位内，数字+字母组合
                if (AppUtils.isBlankOrNull(editable) || !RegexUtils.matches
                        ("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", editable.toString())
                        || (editable.toString().length() < 6)) {//校验是否为正确的密码格式
                    AppUtils.showToastOnUiThread(this, getString(R.string.text_new_modify_password_place));
                    return;
                }
                // The loading dialog is shown only after validation passes, so a rejected password
                // leaves the screen usable.
                LoadingDialogManager.getInstance().show(this);
                // A blank invitation field sends an empty string rather than null.
                String inviteCode = "";
                Editable inviteCodeEt = mSetNewPasswordInvitationEt.getText();
                if (!AppUtils.isBlankOrNull(inviteCodeEt)) {
                    inviteCode = inviteCodeEt.toString();
                }
                // 注册请求参数
                CodeVerifyRequestBean verifyCodeParamsBean = ServiceLocator.resolveOrCreate(CodeVerifyRequestBean.class,true);
                ThirdVerificationRequestBean thirdVerificationRequestBean =
                        ServiceLocator.resolveOrCreate(ThirdVerificationRequestBean.class,true);
                
                // Third-party login takes precedence over bind-for-register, and plain
                // registration is the fallback; only the two registration paths log a
                // request-submit event.
                if(userStatus.isThirdLogin()) {
                	SensorTracker.trackRegisterRequestSubmit(SensorTracker.resolveLoginMethodLabel(thirdVerificationRequestBean.getThirdPartyType()));
                	 // Third-party registration combines the verified contact details with the
                	 // stored third-party identifiers, the device id, the device model and the
                	 // Firebase token.
                	 presenter.registerWithThirdParty(verifyCodeParamsBean.getVerifyCode(),
                             verifyCodeParamsBean.getPhone(), verifyCodeParamsBean.getAreaCode(),
                             verifyCodeParamsBean.getEmail(), mSetNewPasswordInputEt.getText().toString(),
                             verifyCodeParamsBean.getIdentityType(), "android",
                             AppUtils.getDeviceIdOrAndroidId(), "3.68.1",
                             presenter.getDriveCode(), android.os.Build.MODEL,
                             presenter.getFireBaseToken(), thirdVerificationRequestBean.getThirdPartyType(),
                             thirdVerificationRequestBean.getUnionid(), thirdVerificationRequestBean.getUnionName(),
                             "", inviteCode, thirdVerificationRequestBean.getRealUnionid(), thirdVerificationRequestBean.getOpenid());

                }else if (userStatus.isBindForRegister()){
                    // Binding sends the new password with the verified phone or email, area code
                    // and code; empty strings are passed in the remaining positions.
                    presenter.bindAccount(mSetNewPasswordInputEt.getText().toString(), verifyCodeParamsBean.getIdentityType(), verifyCodeParamsBean.getPhone(), verifyCodeParamsBean.getEmail(), "", "", verifyCodeParamsBean.getVerifyCode(), "", verifyCodeParamsBean.getAreaCode());

                } else {
	                SensorTracker.trackRegisterRequestSubmit(SensorTracker.resolveRegisterMethodLabel(verifyCodeParamsBean.getIdentityType()));
	                // All three contact fields are sent together with the identity type, along
	                // with the invite code and device details.
	                presenter.register(verifyCodeParamsBean.getPhone(), verifyCodeParamsBean.getAreaCode(), verifyCodeParamsBean.getEmail(),
	                        mSetNewPasswordInputEt.getText().toString(), verifyCodeParamsBean.getVerifyCode(), inviteCode
	                        , verifyCodeParamsBean.getIdentityType(), "android", AppUtils.getDeviceIdOrAndroidId(),
	                        "3.68.1", presenter.getDriveCode());
                }
                break;
            default:
                break;
        }
    }

}
