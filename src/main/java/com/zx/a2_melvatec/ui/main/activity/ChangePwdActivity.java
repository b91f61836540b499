/*
 * Drives a change-password form by repurposing a shared registration layout: the first text field
 * takes the current password and the second takes the new one. Both bound clickable views call
 * onViewClicked. A tap on the eye icon flips passwordVisible together with the masking of the
 * new-password field. A tap on the save button runs a fixed sequence of checks, stops at the first
 * failure with a toast, and otherwise shows a loading dialog and hands both values to the
 * presenter. When the presenter reports success through onPasswordVerified, the screen shows a
 * confirmation and closes.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.PasswordContract;
import app.presenter.ChangePasswordPresenter;
import app.util.AppUtils;
import app.util.CjkEmojiInputFilter;
import app.util.LoadingDialogManager;
import app.util.RegexUtils;

import dagger.hilt.android.AndroidEntryPoint;

import android.text.Editable;
import android.text.InputType;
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

/**
 * Change-password screen. It reuses the registration/login layout and shows only the current-password
 * field and the new-password field with its show/hide icon.
 */
@AndroidEntryPoint
public class ChangePwdActivity extends Hilt_ChangePwdActivity<ChangePasswordPresenter> implements PasswordContract.PasswordView {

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
    @BindView(R.id.registered_phone_password_edit)
    EditText mRegisteredPhonePasswordEdit;
    @BindView(R.id.registered_phone_password_display_iv)
    ImageView mRegisteredPhonePasswordDisplayIv;
    @BindView(R.id.registered_phone_invitationcode_edit)
    EditText mRegisteredPhoneInvitationcodeEdit;
    @BindView(R.id.registered_phone_passwword_rl)
    RelativeLayout mRegisteredPhonePasswwordRl;
    @BindView(R.id.phoneforget_btn)
    Button mPhoneresetBtn;
    @BindView(R.id.registered_phone_verification_rl)
    RelativeLayout mRegisteredPhoneVerificationRl;

    /**
     * Records whether the new-password field currently shows plain text. The toggle treats false
     * as masked, so the first tap reveals the text, and the flag must change together with the
     * icon and the transformation method.
     */
    public boolean passwordVisible = false;


    @Override
    public int getLayoutId() {
        return R.layout.registration_login_activity;
    }

    @Override
    public void initView() {
        /*================埋点==============*/
        AnalyticsTracker.Holder.INSTANCE.init(ChangePwdActivity.this, "APP_MyPersonalChangePassword_PV", "\u6211\u7684-\u4e2a\u4eba\u4e2d\u5fc3\uff1a\u4fee\u6539\u5bc6\u7801\u9875\u6d4f\u89c8");
        //复用注册登录页布局，隐藏不需要的控件
        mRegisteredPhoneInvitationcodeEdit.setVisibility(View.GONE);
        mRegisteredPhoneArrowdrop.setVisibility(View.GONE);
        mPhoneRegisteredAreacode.setVisibility(View.GONE);
        mRegisteredPhoneVerificationRl.setVisibility(View.GONE);
        mRegisteredPhonePasswwordRl.setVisibility(View.VISIBLE);
        mRegisteredPhonePasswordDisplayIv.setVisibility(View.VISIBLE);
        // The first field takes the current password and the second the new one (verifyPassword).
        mRegisteredPhoneEdit.setHint(getResources().getString(R.string.originalPassword));
        // TYPE_CLASS_TEXT carries no password variation, so this field is masked only by the
        // transformation method applied further down; both calls are needed.
        mRegisteredPhoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mRegisteredPhonePasswordEdit.setHint(R.string.activity_register_enter_new_pw);
        mRegisteredPhoneInvitationcodeEdit.setHint(R.string.log_in_zero_registration_password);
        mRegisteredPhoneInvitationcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // The current-password field is masked the same way as the new-password field.
        mRegisteredPhoneEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mRegisteredPhoneInvitationcodeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //限制Emoji和中文以及空格字符输入
        CjkEmojiInputFilter.attach(mRegisteredPhonePasswordEdit);
        CjkEmojiInputFilter.attach(mRegisteredPhoneInvitationcodeEdit);
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_white_return);
        // The back arrow only finishes the activity, so anything typed is discarded.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //请设置当前页面的toolbar标题
        mCommonToolbarTitleTv.setText(R.string.mine_personal_center_modify_password);
        // The shared toolbar's right-hand text plays no part here; saving goes through the form
        // button instead.
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    /**
     * A single handler serves both the eye icon and the save button, and the switch picks the
     * branch by view id.
     */
    @OnClick({R.id.phoneforget_btn, R.id.registered_phone_password_display_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registered_phone_password_display_iv:
                // HideReturnsTransformationMethod shows the characters as typed and
                // PasswordTransformationMethod masks them. The icon, the transformation and the
                // flag are swapped together so they never disagree.
                if (!passwordVisible) {
                    mRegisteredPhonePasswordDisplayIv.setImageResource(R.drawable.ic_display_password);
                    mRegisteredPhonePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                } else {
                    mRegisteredPhonePasswordDisplayIv.setImageResource(R.drawable.ic_display_password_no);
                    mRegisteredPhonePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }
                // Puts the cursor after the last character once the display mode changes, so
                // further typing appends. This step is skipped when the field is blank.
                if (!AppUtils.isBlankOrNull(mRegisteredPhonePasswordEdit.getText()))
                    mRegisteredPhonePasswordEdit.setSelection(mRegisteredPhonePasswordEdit.getText().toString().length());
                break;
            case R.id.phoneforget_btn:
                // accountEdit holds the current password, because initView repurposed the first
                // field; passwordEdit holds the new one.
                Editable accountEdit = mRegisteredPhoneEdit.getText();
                Editable passwordEdit = mRegisteredPhonePasswordEdit.getText();

                // Each failed check shows one toast and returns without calling the presenter. The
                // order is: blank new password, format of the current password, format of the new
                // password, then the two being equal.
                if (AppUtils.isBlankOrNull(passwordEdit)) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.please_enter_your_password2));
                    return;
                }

                // The pattern accepts 6 to 16 ASCII letters or digits, and its two lookaheads
                // reject strings made only of digits or only of letters. For example, "abc123"
                // passes, "123456" and "abcdef" fail, and "ab1" fails on length. The same pattern
                // is applied to the new password below.
                if (AppUtils.isBlankOrNull(accountEdit) || !RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", accountEdit.toString()) ||
                        accountEdit.toString().length() < 6) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.log_in_email_phone_username_no_rules));

                    return;
                }
                String account = accountEdit.toString();

                if (!RegexUtils.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", passwordEdit.toString()) || passwordEdit.toString().length() < 6) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.log_in_zero_registration_username_no_rules));

                    return;
                }

                String password = passwordEdit.toString();

                // A new password identical to the current one is refused. The comparison is
                // case-sensitive, so "Abc123" and "abc123" count as different.
                if (password.equals(account)) {
                    AppUtils.showToastOnUiThread(this, getResources().getString(R.string.set_the_withdrawal_password_not_be_same_as_email_phone_username));

                    return;
                }

                //添加埋点：点击保存修改
                AnalyticsTracker.Holder.INSTANCE.init(ChangePwdActivity.this, "APP_MyPersonalChangePassword_Save_Click", "\u6211\u7684-\u4e2a\u4eba\u4e2d\u5fc3-\u4fee\u6539\u5bc6\u7801\u9875\uff1a\u4fdd\u5b58\u4fee\u6539\u70b9\u51fb");
                //调用密码修改
                LoadingDialogManager.getInstance().show(this);
                // The new password is passed as both the second and third argument, followed by
                // the platform tag "android", a device identifier and a fixed string. Success
                // comes back through onPasswordVerified.
                presenter.verifyPassword(account, password, password, "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1");

                break;

            default:
                break;
        }
    }

    /**
     * Called by the presenter on success; it shows the confirmation toast and closes the screen.
     */
    @Override
    public void onPasswordVerified() {
        AppUtils.showToastOnUiThread(ChangePwdActivity.this, getResources().getString(R.string.change_success));
        finish();
    }
}
