/*
 * Shows the signed-in account's profile and drives the flows that change it: setting or changing
 * the password, binding or changing phone and email, linking QQ, WeChat, Google and Facebook,
 * identity verification, logout and account cancellation. onViewClicked routes each row tap either
 * to another activity, after writing flags into the shared UserStatus from ServiceLocator, or to a
 * third-party sign-in SDK. Sign-in results come back through SDK callbacks or onActivityResult and
 * are forwarded to presenter.changePassword with a type string and positional arguments. The
 * presenter answers through the AccountView callbacks. onAccountMessage and onResume both call
 * refreshUserInfo, which repaints the bound values. onCreate must create callbackManager before
 * any Facebook result reaches onActivityResult.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.GoogleSignInHelper;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.RegexUtils;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.presenter.AccountPresenter;

import app.contract.AccountContract;

import app.ui.callback.TextCallback;

import app.callback.NoOpCallback;
import app.callback.QQLoginHelper;
import app.callback.QQUiError;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmLogoutDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import event.ActivityStack;
import event.EventBus;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hilt injects this activity through the generated Hilt_PersonalCenterActivity base, which is
 * typed with AccountPresenter; the presenter field used throughout comes from that base.
 */
@AndroidEntryPoint
public class PersonalCenterActivity extends Hilt_PersonalCenterActivity<AccountPresenter> implements AccountContract.AccountView, TextCallback {
    /**
     * Toolbar widgets that initToolbar configures: the navigation icon closes the page, the title
     * is set and the reset text is hidden.
     */
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.person_center_avatar_iv)
    ImageView mPersonCenterAvatarIv;
    /**
     * Receives presenter.getUserName() on every refreshUserInfo call.
     */
    @BindView(R.id.person_center_phonenum_tv)
    TextView mPersonCenterPhonenumTv;
    /**
     * Filled in initData from the personal_service_days format string, and only when both user
     * info and config exist.
     */
    @BindView(R.id.person_center_days)
    TextView mPersonCenterDays;
    @BindView(R.id.person_center_user_info_ll)
    LinearLayout mPersonCenterUserInfoLl;
    @BindView(R.id.person_center_first_member_grade_iv)
    ImageView mPersonCenterFirstMemberGradeIv;
    @BindView(R.id.person_center_first_member_name_iv)
    TextView mPersonCenterFirstMemberNameIv;
    @BindView(R.id.person_center_first_member_time_tv)
    TextView mPersonCenterFirstMemberTimeTv;
    @BindView(R.id.person_center_first_tobuy_tv)
    TextView mPersonCenterFirstTobuyTv;
    @BindView(R.id.person_center_first_rl)
    RelativeLayout mPersonCenterFirstRl;
    @BindView(R.id.person_center_second_member_grade_iv)
    ImageView mPersonCenterSecondMemberGradeIv;
    @BindView(R.id.person_center_second_member_name_iv)
    TextView mPersonCenterSecondMemberNameIv;
    @BindView(R.id.person_center_second_member_time_tv)
    TextView mPersonCenterSecondMemberTimeTv;
    @BindView(R.id.person_center_second_tobuy_tv)
    TextView mPersonCenterSecondTobuyTv;
    @BindView(R.id.person_center_second_rl)
    RelativeLayout mPersonCenterSecondRl;
    /**
     * Its bottom margin is recomputed in onInsetsChanged, so it stays clear of the inset area.
     */
    @BindView(R.id.person_center_logout_bt)
    Button mPersonCenterLogoutBt;
    @BindView(R.id.person_center_change_password)
    RelativeLayout mPersonCenterChangePassword;
    @BindView(R.id.person_center_complete_phone)
    RelativeLayout mPersonCenterCompletePhone;
    @BindView(R.id.person_center_bind_wechat)
    RelativeLayout mPersonCenterBindWechat;
    @BindView(R.id.person_center_bind_mail)
    RelativeLayout mPersonCenterBindMail;
    @BindView(R.id.person_center_bind_qq)
    RelativeLayout mPersonCenterBindQq;
    @BindView(R.id.person_center_my_order)
    RelativeLayout mPersonCenterMyOrder;
    /**
     * Label switches between "set password" and "change password" in refreshUserInfo, depending on
     * isSetPwd.
     */
    @BindView(R.id.setting_change_password)
    TextView mSettingChangePassword;
    /**
     * Holds the bound email once refreshUserInfo writes it; the email click handler decides
     * between the change and bind flows by matching this view's current text.
     */
    @BindView(R.id.complete_mail)
    TextView mCompleteMail;
    @BindView(R.id.complete_phone)
    TextView mCompletePhone;
    @BindView(R.id.complete_qq)
    TextView mCompleteQQ;
    @BindView(R.id.complete_wechat)
    TextView mCompleteWechat;
    @BindView(R.id.complete_link)
    ImageView complete_link;
    @BindView(R.id.mail_link)
    ImageView mail_link;
    @BindView(R.id.qq_link)
    ImageView qq_link;
    @BindView(R.id.wechat_link)
    ImageView wechat_link;
    @BindView(R.id.person_center_bind_google)
    RelativeLayout mPersonCenterBindGoogle;        //谷歌绑定
    @BindView(R.id.person_center_bind_facebook)
    RelativeLayout mPersonCenterBindFacebook;     //脸书绑定
    @BindView(R.id.google_link)
    ImageView google_link;                   //google绑定的箭头
    @BindView(R.id.facebook_link)
    ImageView facebook_link;                //facebook绑定的箭头
    @BindView(R.id.complete_google)
    TextView mCompleteGoogle;                //绑定谷歌旁的textView
    @BindView(R.id.complete_facebook)
    TextView mCompleteFacebook;               //绑定脸书旁的textView
    /**
     * Shows "UID:" followed by the config uid; the copy_uid click copies the raw uid without the
     * prefix.
     */
    @BindView(R.id.show_uid)
    TextView showUid;
    @BindView(R.id.verify_link)
    ImageView mVerifyLink;
    @BindView(R.id.complete_verify)
    TextView mCompleteVerify;
    @BindView(R.id.person_center_verify)
    RelativeLayout mPersonCenterVerify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * onActivityResult hands any result carrying this request code to the Google sign-in helper.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;              //请求google登录

    /**
     * Created in onCreate and registered with the Facebook LoginManager; onActivityResult passes
     * Facebook results to it, so it must exist before any result arrives.
     */
    public CallbackManager callbackManager;


    /**
     * Forwards the third-party profile positionally: the type goes first, unionid fourth, nickname
     * fifth, realUnionid seventh and openid ninth, and every other slot is an empty string.
     */
    @Override
    public void onThirdBound(ThirdInfoBean result, String thirdLoginType) {
        presenter.changePassword(thirdLoginType, "", "", result.getUnionid(), result.getNickname(), "", result.getRealUnionid(), "", result.getOpenid());

    }

    /**
     * Does nothing while AgentWebActivity is anywhere in the activity stack. Otherwise it shows
     * the loading dialog first and then asks the presenter for WeChat info, using the code and
     * openId held in the shared ThirdInfoRequestBean.
     */
    @Override
    public void onUnbound() {
        //AgentWebActivity 在栈中时不处理
        if (ActivityStack.Holder.getInstance().findActivity(AgentWebActivity.class) != null) {
            return;
        }
        LoadingDialogManager.getInstance().show(this);
        ThirdInfoRequestBean thirdInfoRequestBean = ServiceLocator.resolve(ThirdInfoRequestBean.class);
        presenter.getWXInfo(thirdInfoRequestBean.getCode(), thirdInfoRequestBean.getOpenId());
    }

    /**
     * When the new personal center applies, this opens NewPersonalCenterActivity, finishes this
     * one and returns at once, so no view on the finishing page is filled.
     */
    @Override
    public void initData() {

        if (LoginState.shouldUseNewPersonalCenter()) {
            startActivity(new Intent(this, NewPersonalCenterActivity.class));
            finish();
            return;
        }

        BaseUserInfo userInfo = presenter.getUserInfo();
        BaseUserInfo.UserParamBean config = presenter.getUserConfig();

        // The UID is written before the userInfo null check, so it still shows when config exists
        // but user info does not.
        if (config != null) {
            showUid.setText("UID:" + config.getUid());
        }

        // Without user info the days text keeps its layout default, even if config is present.
        if (userInfo == null) {
            return;
        }


        if (config != null) {
            // config.getDay() fills the placeholder in personal_service_days, and the formatted
            // string replaces the days text.
            String s = String.format(getResources().getString(R.string.personal_service_days), config.getDay());
            mPersonCenterDays.setText(s);
            config.getShowOrder();

        }

        userInfo.getVipInfo();


    }

    /**
     * 初始化toolbar
     */
    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.black_back);
        mCommonToolbarTitleTv.setText(R.string.personal_center);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }


    /**
     * The logout button's bottom margin is the value AppUtils.dpToPx returns for 20, plus
     * layoutHeight. For example, if dpToPx returns 40 and layoutHeight is 96, the margin becomes
     * 136.
     */
    @Override
    public void onInsetsChanged(int layoutWidth, int layoutHeight) {
        super.onInsetsChanged(layoutWidth, layoutHeight);
        int jump = AppUtils.dpToPx(20.0f);
        adjustBottomMargin(mPersonCenterLogoutBt, jump + layoutHeight);
    }

    @Override
    public void onAccountChanged() {

    }

    /**
     * Repaints everything that can change after a binding flow. onResume and onAccountMessage call
     * it, so returning from another screen or receiving a bind result shows the new values.
     */
    public final void refreshUserInfo() {
        mPersonCenterPhonenumTv.setText(presenter.getUserName());
        //如果是注册绑定完成的手机号,就取消这个标记
        ServiceLocator.resolve(UserStatus.class).setBindForRegister(false);

        BaseUserInfo info = presenter.getUserInfo();
        if (info == null) {
            return;
        }
        // Only the exact string "0" selects the set-password label; null or any other value shows
        // the change-password label.
        if ("0".equals(info.getIsSetPwd())) {
            mSettingChangePassword.setText(getResources().getString(R.string.personal_center_setting_password));
        } else {
            mSettingChangePassword.setText(getResources().getString(R.string.person_center_activity_change_password));
        }

        // Each bound value is painted in this color. A branch runs only when its value is
        // non-blank, so unbound rows keep their layout text and arrow.
        int color = getResources().getColor(R.color.orange_ae);
        if (!AppUtils.isBlankOrNull(info.getEmail())) {
            mCompleteMail.setText(info.getEmail());
            mCompleteMail.setTextColor(color);
            mCompleteMail.setPadding(0, 0, AppUtils.dpToPx(20.0f), 0);
            resetMargins(mCompleteMail);
        }
        // The phone is shown as "+", the area code, a space, then the number; for example, area
        // code 1 and number 5550100 give "+1 5550100". Like email, the phone row keeps its arrow
        // and stays clickable, so a later tap takes the change path.
        if (!AppUtils.isBlankOrNull(info.getPhone())) {
            mCompletePhone.setText("+" + info.getAreaCode() + " " + info.getPhone());
            mCompletePhone.setTextColor(color);
            mCompletePhone.setPadding(0, 0, AppUtils.dpToPx(20.0f), 0);
            resetMargins(mCompletePhone);
        }
        // A bound QQ hides its arrow and makes the row unclickable, so it cannot be bound again
        // from here; WeChat, Facebook, Google and verification below follow the same pattern.
        if (!AppUtils.isBlankOrNull(presenter.getBindQQ())) {
            mCompleteQQ.setText(presenter.getBindQQ());
            mCompleteQQ.setTextColor(color);
            qq_link.setVisibility(View.GONE);
            mPersonCenterBindQq.setClickable(false);
            resetMargins(mCompleteQQ);
        }
        if (!AppUtils.isBlankOrNull(presenter.getBindWeChat())) {
            mCompleteWechat.setText(presenter.getBindWeChat());
            mCompleteWechat.setTextColor(color);
            wechat_link.setVisibility(View.GONE);
            mPersonCenterBindWechat.setClickable(false);
            resetMargins(mCompleteWechat);
        }
        if (!AppUtils.isBlankOrNull(presenter.getBindFaceBook())) {
            mCompleteFacebook.setText(presenter.getBindFaceBook());
            mCompleteFacebook.setTextColor(color);
            facebook_link.setVisibility(View.GONE);
            mPersonCenterBindFacebook.setClickable(false);
            resetMargins(mCompleteFacebook);
        }
        if (!AppUtils.isBlankOrNull(presenter.getBindGoogle())) {
            mCompleteGoogle.setText(presenter.getBindGoogle());
            mCompleteGoogle.setTextColor(color);
            google_link.setVisibility(View.GONE);
            mPersonCenterBindGoogle.setClickable(false);
            resetMargins(mCompleteGoogle);
        }
        // Only a verified value of exactly 1 marks the account as verified and locks the row.
        if (info.getVerified() == 1) {
            mVerifyLink.setVisibility(View.GONE);
            mCompleteVerify.setText(getString(R.string.has_verified));
            mCompleteVerify.setTextColor(color);
            mPersonCenterVerify.setClickable(false);
            resetMargins(mCompleteVerify);
        }
    }

    /**
     * Casts the view's layout params to RelativeLayout.LayoutParams, so each view passed in must
     * sit directly in a RelativeLayout or the cast throws. It sets the params back on the view so
     * the zeroed margins take effect.
     */
    public final void resetMargins(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        //需要代码动态修改margin边距的时候只需要
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);

    }

    @Override
    public void onAccountLoading() {

    }


    @Override
    public void onAccountError() {

    }

    /**
     * TextCallback entry: shows the loading dialog, then sends the received text in the fourth
     * slot with type "7".
     */
    @Override
    public void onText(String s) {
        LoadingDialogManager.getInstance().show(this);
        presenter.changePassword("7", "", "", s, "", "", "", "", "");
    }

    /**
     * Each listed view id gets its own branch below; a tap on an id with no branch does nothing.
     */
    @OnClick({R.id.person_center_change_password, R.id.person_center_complete_phone, R.id.person_center_bind_wechat,
            R.id.person_center_bind_mail, R.id.person_center_bind_qq, R.id.person_center_logout_bt, R.id.person_center_my_order,
            R.id.show_reward_guide, R.id.person_center_bind_google, R.id.person_center_bind_facebook, R.id.person_center_change_name,
            R.id.copy_uid, R.id.person_center_cancel_account, R.id.person_center_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.person_center_change_password:        //点击修改 密码,绑定手机
                // With no password set, the set-password flow goes through VerifyMessageActivity.
                // All six UserStatus flags are written before the activity starts, with
                // bindForRegister and next set to true and the source tagged "other".
                if ("0".equals(presenter.getIsSetPwd())) {
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_SetPassword_Click",
                            "我的-个人中心页：设置密码点击");
                    UserStatus status = ServiceLocator.resolve(UserStatus.class);
                    status.setNext(true);
                    status.setThirdLogin(false);
                    status.setRegisterStatus(false);
                    status.setBindForRegister(true);
                    status.setThirdLoginType("");
                    status.setPersonPoint(true);
                    Intent intent = new Intent(this, VerifyMessageActivity.class);
                    intent.putExtra("FormPerson", "other");         //携带点击来源
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ChangePwdActivity.class));
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_ChangePassword_Click",
                            "我的-个人中心页：修改密码点击");
                }
                break;
            case R.id.person_center_complete_phone:             //点击完成你的手机
                // A non-blank phone opens the change-binding screen with the current number.
                // Otherwise the bind flow starts, where bindForRegister and next default to false
                // and become true only when isSetPwd is "0".
                if (!AppUtils.isBlankOrNull(presenter.getUserInfo().getPhone())) {
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_ChangePhone_Click",
                            "我的-个人中心页：换绑手机点击");
                    Intent intent = new Intent(this, BindChangeVerificationActivity.class);
                    intent.putExtra("bindType", getResources().getString(R.string.bind_change_verification_bind_phone));
                    intent.putExtra("bindNum", presenter.getUserInfo().getPhone());
                    startActivity(intent);
                } else {
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindPhone_Click",
                            "我的-个人中心页：绑定手机点击");
                    UserStatus status = ServiceLocator.resolve(UserStatus.class);
                    status.setPersonPoint(true);
                    status.setBindForRegister(false);
                    status.setNext(false);
                    if ("0".equals(presenter.getIsSetPwd())) {
                        status.setBindForRegister(true);
                        status.setNext(true);
                    }
                    status.setThirdLogin(false);
                    status.setRegisterStatus(false);
                    status.setThirdLoginType("");
                    Intent intent = new Intent(this, VerifyMessageActivity.class);
                    intent.putExtra("FormPerson", "phone");         //携带点击来源
                    startActivity(intent);
                }
                break;
            case R.id.person_center_bind_wechat:                    //点击微信绑定
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindWeChat_Click",
                        "我的-个人中心页：绑定微信点击");
                // The WeChat API is created with the app id from the shared WechatPayBean.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, ServiceLocator.resolve(WechatPayBean.class).getAppid());

                // This uses return, not break, so nothing else in the handler runs when WeChat is
                // missing; the user only gets a toast.
                if (!iwxapi.isWXAppInstalled()) {
                    AppUtils.showToastOnUiThread(this, getResources().getString(R.string.wx_uninstall));
                    return;
                }
                // Sends an auth request with the userinfo scope and a fixed state string; the
                // response is not handled in this method.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zhys_wxlogin";
                iwxapi.sendReq(req);

                break;
            case R.id.person_center_bind_mail:                      //点击绑定邮箱
                TextView tem = mCompleteMail;
                CharSequence text = tem.getText();
                if (text != null && RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", text.toString())) {
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_ChangeEmail_Click",
                            "我的-个人中心页：换绑邮箱点击");
                    Intent i = new Intent(this, BindChangeVerificationActivity.class);
                    i.putExtra("bindType", getResources().getString(R.string.bind_change_verification_bind_mail));
                    i.putExtra("bindNum", text.toString());
                    startActivity(i);
                } else {
                    AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindEmail_Click",
                            "我的-个人中心页：绑定邮箱点击");
                    UserStatus status = ServiceLocator.resolve(UserStatus.class);
                    status.setPersonPoint(true);
                    status.setBindForRegister(false);
                    status.setNext(false);
                    if ("0".equals(presenter.getIsSetPwd())) {
                        status.setBindForRegister(true);
                        status.setNext(true);
                    }
                    status.setThirdLogin(false);
                    status.setRegisterStatus(false);
                    status.setThirdLoginType("");
                    Intent intent = new Intent(this, VerifyMessageActivity.class);
                    intent.putExtra("FormPerson", "mail");
                    startActivity(intent);
                }
                break;
            case R.id.person_center_bind_qq: {                       //点击绑定QQ
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindQQ_Click",
                        "我的-个人中心页：绑定QQ点击");
                // Records the permission state with the device model before creating the QQ login
                // helper; the login asks for the "all" scope.
                QQLoginHelper.setPermissionGranted(true, Build.MODEL);
                QQLoginHelper.createInstance("YOUR_QQ_APP_ID", this).login(PersonalCenterActivity.this, "all", new NoOpCallback() {
                    @Override
                    public void onResult(Object response) {
                        // Reads openid and access_token from the JSON response. If either key is
                        // missing, the JSONException is only logged, and because the dialog is
                        // shown after both reads, no loading dialog appears.
                        String openId;
                        String accessToken;
                        try {
                            openId = ((JSONObject) response).getString("openid");
                            accessToken = ((JSONObject) response).getString("access_token");
                            LoadingDialogManager.getInstance().show(PersonalCenterActivity.this);
                            presenter.getQQInfo(accessToken, openId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error show the same toast and send no request.
                        AppUtils.showToastOnUiThread(PersonalCenterActivity.this, getResources().getString(R.string.qq_login_bind));
                    }

                    @Override
                    public void onError(QQUiError extra) {
                        AppUtils.showToastOnUiThread(PersonalCenterActivity.this, getResources().getString(R.string.qq_login_bind));
                    }
                });
                break;
            }
            case R.id.person_center_logout_bt:                      //退出登陆
                // The loading dialog is shown before presenter.logout is requested.
                LoadingDialogManager.getInstance().show(this);
                presenter.logout();
                break;
            case R.id.person_center_my_order:                       //跳转我的订单
                // My-order and reward rows open an article page with a localized title and a fixed
                // key.
                IntentNavigator.openArticleWithLink(this, getResources().getString(R.string.person_center_activity_my_order), "order");
                break;
            case R.id.show_reward_guide:                         //点击查看被邀添加,进行跳转
                IntentNavigator.openArticleWithLink(this, getResources().getString(R.string.show_reward_detail), "reward");
                break;
            case R.id.person_center_bind_google:                    //点击谷歌登陆绑定
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindGoogle_Click",
                        "我的-个人中心页：绑定Google点击");
                // The sign-in result returns through onActivityResult and is handled when its
                // request code equals REQUEST_GOOGLE_SIGN_IN.
                GoogleSignInHelper.GoogleSignInHolder.instance.signIn(this);
                break;
            case R.id.person_center_bind_facebook:                   //点击脸书登陆绑定
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_BindFaceBook_Click",
                        "我的-个人中心页：绑定Facebook点击");
                // Asks for email and public_profile read permissions. The outcome reaches the
                // FacebookCallback registered in onCreate through callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(PersonalCenterActivity.this, Arrays.asList("email", "public_profile"));
                break;
            case R.id.copy_uid:                      //点击复制uid
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_UID_Click",
                        "我的个人中心页：复制UID点击");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", presenter.getUserConfig().getUid()));
                AppUtils.showToastOnUiThread(this, "UID" + getString(R.string.copied));
                break;
            case R.id.person_center_cancel_account:                  //点击注销账号
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonalZhuXiao_Click",
                        "我的信息页：账号注销按钮点击");
                // When isFreeUser() is false, a confirmation dialog is shown; free users go to the
                // cancelReminder article with an empty title.
                if (!presenter.getUserInfo().isFreeUser()) {
                    new ConfirmLogoutDialog(this).show();
                } else {
                    IntentNavigator.openArticleWithLink(this, "", "cancelReminder");
                }
                break;
            case R.id.person_center_verify:
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_ShiMing_Click",
                        "我的-我的账号页，身份校验入口按钮点击");
                // Verification and nickname rows just start their activities after logging the
                // click event.
                startActivity(new Intent(this, FaceVerifyActivity.class));
                break;
            case R.id.person_center_change_name:                     //点击修改昵称
                AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_ChangeName_Click",
                        "我的-个人中心页：修改昵称点击");
                startActivity(new Intent(this, ChangeUsernameActivity.class));
                break;
        }
    }

    /**
     * Runs the logout sequence in a fixed order: clear local user info, post UploadInfo, pause,
     * log the event, stop acceleration if active, reset the config timestamp, post CleanUserInfo,
     * then open login and finish.
     */
    @Override
    public void logout() {

        cleanUserInfo();
        EventBus.Holder.getInstance().post(new UploadInfo());
        try {
            // Blocks the calling thread for 200 ms after UploadInfo is posted; an interruption is
            // only logged and the sequence continues.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_LogOut_Click",
                "我的-个人中心页：退出登录点击");
        // The VPN is stopped with the USER policy and StopRunningLine is posted only while the
        // shared SatusSpeed reports speed status on.
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
            EventBus.Holder.instance.post(StopRunningLine.forGameAccel());
        }
        // Clearing the version timestamp is skipped when either the presenter or its app config is
        // null.
        if (presenter != null && presenter.getAppConfig() != null) {
            presenter.getAppConfig().setVersionTimestamp("");
        }
        EventBus.Holder.instance.post(new CleanUserInfo());
        // LoginActivity is started with 2 before this page finishes, so a screen is in front once
        // this one closes.
        LoginActivity.start(this, 2);
        finish();
    }

    @Override
    public void onAccountCleared() {

    }

    /**
     * Ids "4" and "3" add their own QQ or WeChat analytics event first. Every id, including
     * unknown ones, then posts UserInfo, repaints the page and shows the bind-success toast.
     */
    @Override
    public void onAccountMessage(String id) {
        switch (id) {
            case "4":
                AnalyticsTracker.Holder.instance.init(this, "QQBind", "个人中心-绑定QQ");
                break;
            case "3":
                AnalyticsTracker.Holder.instance.init(this, "WeChatBind", "个人中心-绑定微信");
                break;
        }
        EventBus.Holder.getInstance().post(new UserInfo());
        refreshUserInfo();
        AppUtils.showToastOnUiThread(this, getResources().getString(R.string.success_bind));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //这里需要加一个监听,进行接受QQ登陆的onActivityResult()
        QQLoginHelper.handleActivityResult(requestCode, resultCode, data, new NoOpCallback() {
            @Override
            public void onResult(Object response) {

            }

            @Override
            public void onError(QQUiError extra) {

            }

            @Override
            public void onCancel() {

            }
        });
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            GoogleSignInHelper.GoogleSignInHolder.instance.onActivityResult(this, requestCode, requestCode, data, this);
        }

        // Facebook 登录的请求码
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the page view, then initialises Google sign-in before the Facebook callback is
        // registered.
        AnalyticsTracker.Holder.instance.init(this, "APP_MyPersonal_PV", "我的：个人中心页浏览");
        // 初始化Google登陆
        GoogleSignInHelper.GoogleSignInHolder.instance.init(this);

        //初始化脸书的登陆回调
        callbackManager = CallbackManager.Factory.create();
        // On success, the Facebook access token string goes into the fourth slot with type "6"
        // after the loading dialog is shown. Cancel and error do nothing and show no toast, unlike
        // the QQ flow.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LoadingDialogManager.getInstance().show(PersonalCenterActivity.this);
                presenter.changePassword("6", "", "", loginResult.getAccessToken().getToken(), "", "", "", "", "");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Repaints on every resume, so values bound in the activities started from this page
        // appear on return, and the shared bind-for-register flag is cleared.
        refreshUserInfo();
    }
}
