/*
 * Email-and-password sign-in form for the third-party bind flow. refresh validates both fields,
 * checks agreement acceptance when hosted by LoginActivity, shows a loading dialog and passes the
 * credentials to ThirdPartyBindPresenter.signIn. Errors and messages from the presenter come back
 * through handleServerException and showInfoMessage, which decide what to toast. The eye icon
 * toggles password visibility, tracked by ispasswordVisible.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import app.contract.SignInContract;
import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.ServiceLocator;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.presenter.ThirdPartyBindPresenter;

@AndroidEntryPoint
public class BindMailFragment extends HiltBindMailBaseFragment<ThirdPartyBindPresenter> implements SignInContract.SignInView,Refreshable {

    public String bindTarget;
    @BindView(R.id.et_login_mail_edit)
    EditText mLoginMailEdit;
    @BindView(R.id.tv_login_mail_password_edit)
    EditText mLoginMailPasswordEdit;
    @BindView(R.id.iv_login_mail_password_display)
    ImageView mLoginMailPasswordDisplayIv;

    // 添加变量记录密码显示状态，默认为false（密码隐藏）
    public boolean ispasswordVisible = false;

    public static BindMailFragment newInstance(String bindTarget) {
        BindMailFragment bindMailFragment = new BindMailFragment();
        bindMailFragment.bindTarget = bindTarget;


        return bindMailFragment;
    }


    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // The super handler runs first. Codes 11003, 11021 and 11022 then end without a toast, and
        // any other code shows e.toString().
        if(e.getCode()==11003){
            return;
        }else if(e.getCode()==11021){
            return;
        }else if(e.getCode()==11022){
            return;
        }
        AppUtils.showToastSafe(e.toString());
    }

    @Override
    public void initData() {
        CjkEmojiInputFilter.attach(mLoginMailPasswordEdit);
        mLoginMailEdit.setHint(R.string.input_mailcode);

    }


    @Override
    public void showInfoMessage(String msg) {
        //判断消息
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // Only messages containing one of the two resource strings are toasted; any other
        // non-empty message is dropped silently.
        if(msg.contains(activity.getString(R.string.account_code_accessed))){
            AppUtils.showToastSafe(msg);
        }else if(msg.contains(activity.getString(R.string.phone_nu_bind))){
            AppUtils.showToastSafe(msg);
        }
    }


    @OnClick({R.id.iv_login_mail_password_display})
    public void onViewClicked() {
        // 切换密码显示状态
        if(!ispasswordVisible){
            // 设置为显示密码
            mLoginMailPasswordDisplayIv.setImageResource(R.mipmap.eye_login_kj);
            mLoginMailPasswordEdit.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
            // The flag and the icon change together, so the next click takes the opposite branch.
            ispasswordVisible = true;
        }else{
            // 设置为隐藏密码
            mLoginMailPasswordDisplayIv.setImageResource(R.mipmap.eye_login_bkj);
            mLoginMailPasswordEdit.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
            ispasswordVisible = false;
        }
        // 保持光标在最后位置
        if(!AppUtils.isBlankOrNull(mLoginMailPasswordEdit.getText())){
            mLoginMailPasswordEdit.setSelection(mLoginMailPasswordEdit.getText().toString().length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_mail;
    }

    @Override
    public void refresh() {
        // The event is recorded before validation, so every tap is counted even when the input is
        // rejected.
        AnalyticsTracker.Holder.INSTANCE.init(activity,"APP_LogInEmail_Login_Click","邮箱登录按钮");


        Editable etMail = mLoginMailEdit.getText();
        if (AppUtils.isBlankOrNull(etMail) || !RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", etMail.toString())) {
            AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_mailcode_warn2));
            return;
        }
        String email = etMail.toString();
        Editable etPsd = mLoginMailPasswordEdit.getText();

        // The password must be 6 to 16 ASCII letters or digits and contain both kinds, e.g. abc123
        // passes while 123456 and abcdef fail the lookaheads.
        if (AppUtils.isBlankOrNull(etPsd) || !RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", etPsd.toString())||etPsd.toString().length()<6) {
            AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_password2));
            return;
        }
        String etPsdStr = etPsd.toString();
        // Outside LoginActivity the agreement check is skipped. Inside it, a false result returns
        // before the loading dialog is shown.
        if (activity instanceof LoginActivity && !((LoginActivity) activity).checkAgreementAccepted()) {
            return;
        }


        LoadingDialogManager.getInstance().show(activity);
        //先获取配置
        mPresenter.getIsVerifyOnline();
        //根据配置获取当前是否要校验logout验证码
        BindInfoBean bindInfoBean = ServiceLocator.resolve(BindInfoBean.class);


        // The mail variant passes "1" with empty phone and country fields. The last argument is
        // read from the BindInfoBean resolved just above.
        mPresenter.signIn("1", "", "", email,etPsdStr,bindInfoBean.getIsVerifyLogout());
    }
}
