/*
 * Phone-number-and-password sign-in form for the third-party bind flow. The area-code label and
 * the arrow open PickerCountryActivity, and setCountryCode stores the chosen code and shows it.
 * refresh validates the number with a rule picked by that code, then checks the password and
 * agreement acceptance. It then passes the number, the code without its first character and the
 * password to ThirdPartyBindPresenter.signIn.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import app.contract.SignInContract;
import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;
import app.util.ServiceLocator;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.fragment.Refreshable;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.presenter.ThirdPartyBindPresenter;

@AndroidEntryPoint
public class BindPhoneFragment extends HiltBindPhoneBaseFragment<ThirdPartyBindPresenter> implements SignInContract.SignInView,Refreshable {

    public String bindTarget;
    @BindView(R.id.tv_login_phone_areacode)
    TextView mLoginPhoneAreacode;
    @BindView(R.id.iv_login_phone_arrowdrop)
    ImageView mLoginPhoneArrowdrop;
    @BindView(R.id.et_login_phone_num_edit)
    EditText mLoginPhoneNumEdit;
    @BindView(R.id.tv_login_phone_password_edit)
    EditText mLoginPhonePasswordEdit;
    @BindView(R.id.iv_login_phone_password_display)
    ImageView mLoginPhonePasswordDisplayIv;
    // 添加变量记录密码显示状态，默认为false（密码隐藏）
    public boolean ispasswordVisible = false;
    /**
     * Defaults to "+86" until setCountryCode replaces it. refresh expects a leading character here
     * that it can strip.
     */
    public String countryCode = "+86";

    public static BindPhoneFragment newInstance(String bindTarget) {
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        bindPhoneFragment.bindTarget = bindTarget;


        return bindPhoneFragment;
    }


    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // The super handler runs first. Codes 11003, 11021 and 11022 then return silently, and
        // every other code toasts e.toString().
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
        CjkEmojiInputFilter.attach(mLoginPhonePasswordEdit);
        mLoginPhoneNumEdit.setHint(R.string.input_phone);

    }

    @Override
    public void showInfoMessage(String msg) {
        //判断消息
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // Non-empty messages that contain neither resource string produce no toast.
        if(msg.contains(activity.getString(R.string.account_code_accessed))){
            AppUtils.showToastSafe(msg);
        }else if(msg.contains(activity.getString(R.string.phone_nu_bind))){
            AppUtils.showToastSafe(msg);
        }
    }

    /**
     * Updates both the stored code and the visible label; mLoginPhoneAreacode must already be
     * bound when this is called.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        this.mLoginPhoneAreacode.setText(this.countryCode);
    }

    @OnClick({R.id.tv_login_phone_areacode, R.id.iv_login_phone_password_display, R.id.iv_login_phone_arrowdrop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_phone_areacode:
            case R.id.iv_login_phone_arrowdrop: {
                // The label and the arrow share this branch. The activity starts the picker with
                // request code 100, so the result goes to the activity's onActivityResult, not to
                // this fragment.
                Intent intent = new Intent(this.activity, PickerCountryActivity.class);
                this.activity.startActivityForResult(intent, 100);
                break;
            }
            case R.id.iv_login_phone_password_display: {
                // 切换密码显示状态
                if(!ispasswordVisible){
                    // 设置为显示密码
                    mLoginPhonePasswordDisplayIv.setImageResource(R.mipmap.eye_login_kj);
                    mLoginPhonePasswordEdit.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    // Flag and icon flip together, so the next tap takes the other branch.
                    ispasswordVisible = true;
                }else{
                    // 设置为隐藏密码
                    mLoginPhonePasswordDisplayIv.setImageResource(R.mipmap.eye_login_bkj);
                    mLoginPhonePasswordEdit.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    ispasswordVisible = false;
                }
                // 保持光标在最后位置
                if(!AppUtils.isBlankOrNull(mLoginPhonePasswordEdit.getText())){
                    mLoginPhonePasswordEdit.setSelection(mLoginPhonePasswordEdit.getText().toString().length());
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    public void refresh() {
        // Tracked before any check, so rejected attempts are counted too.
        AnalyticsTracker.Holder.INSTANCE.init(activity,"APP_LogInPhone_Login_Click","手机登录按钮");
        Editable etPhone = mLoginPhoneNumEdit.getText();
        // Blank input and a pattern mismatch both show the same warning.
        if(AppUtils.isBlankOrNull(etPhone)){
            AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_phone_warn1));
            return;
        }else{
            // contains is used, so any code holding "+86" gets the strict PHONE_PATTERN. Other
            // codes need digits only, e.g. "+852" with 91234567 passes on digits alone.
            if(countryCode.contains("+86")){
                if (!RegexUtils.matches(RegexUtils.PHONE_PATTERN, etPhone.toString())) {
                    AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_phone_warn1));
                    return;
                }
            }else{
                if (!RegexUtils.matches("[0-9]*", etPhone.toString())) {
                    AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_phone_warn1));
                    return;
                }
            }
        }

        String phone = etPhone.toString();
        Editable etPsd = mLoginPhonePasswordEdit.getText();

        // The password needs 6 to 16 letters or digits with at least one of each, e.g. pass123
        // passes while 1234567 fails.
        if (AppUtils.isBlankOrNull(etPsd) || !RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", etPsd.toString())||etPsd.toString().length()<6) {
            AppUtils.showToastOnUiThread(activity, activity.getString(R.string.input_password2));
            return;
        }
        String etPsdStr = etPsd.toString();
        if (activity instanceof LoginActivity && !((LoginActivity) activity).checkAgreementAccepted()) {
            return;
        }
        String country = this.countryCode;
        // The loading dialog appears only after every check has passed.
        LoadingDialogManager.getInstance().show(activity);
        //先获取配置
        mPresenter.getIsVerifyOnline();
        //根据配置获取当前是否要校验logout验证码
        BindInfoBean bindInfoBean = ServiceLocator.resolve(BindInfoBean.class);


        // The first character of the code is dropped, e.g. "+86" becomes "86". The email argument
        // is empty, and the last argument comes from the BindInfoBean resolved above.
        mPresenter.signIn("0", phone, country.substring(1), "", etPsdStr,bindInfoBean.getIsVerifyLogout());
    }
}
