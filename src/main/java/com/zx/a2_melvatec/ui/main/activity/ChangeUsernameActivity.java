/*
 * Lets the user edit their username and submit it. initView preloads the name the presenter
 * supplies and then watches every edit. The toolbar's right-hand text stays enabled only while the
 * entry is 1 to 14 characters long and differs from that name, and a remaining-characters line is
 * refreshed on each change. Tapping that text passes the entry to the presenter's sendResetCode.
 * On success, onResetCodeSent posts a UserInfo event and closes the screen.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.ForgetPwdContract;
import app.presenter.NicknamePresenter;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import event.EventBus;

import dagger.hilt.android.AndroidEntryPoint;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.event.UserInfo;

@AndroidEntryPoint
public class ChangeUsernameActivity extends Hilt_ChangeUsernameActivity<NicknamePresenter> implements ForgetPwdContract.ForgetPwdView {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.text_view)
    TextView mTextView;
    /**
     * The watcher compares each edit against this value. It is filled from the presenter in
     * initView before the watcher is attached.
     */
    public String originalUsername;//只存原来的字符用来对比判断字数是否于原始数据相同


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_username;
    }

    @Override
    public void initView() {
        /*================埋点==============*/
        AnalyticsTracker.Holder.INSTANCE.init(ChangeUsernameActivity.this, "APP_MyPersonalChangeName_PV", "\u6211\u7684-\u4e2a\u4eba\u4e2d\u5fc3\uff1a\u8bbe\u7f6e\u6635\u79f0\u9875\u6d4f\u89c8");

        originalUsername = presenter.getUserName();
        // Submit starts disabled and grey. The preloaded text is set before the watcher is added,
        // so setting it does not re-run the enable logic.
        mCommonToolbarResetTv.setClickable(false);
        mCommonToolbarResetTv.setTextColor(getResources().getColor(R.color.text_gray_b5));
        if (!AppUtils.isBlankOrNull(originalUsername)) {
            mEditText.setText(originalUsername);
            updateCountHint(originalUsername.length());
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An entry that is empty or longer than 14 characters disables submit, and so does
                // an entry unchanged from originalUsername; anything else enables it. For example,
                // with original "Tom", typing "Tommy" (5 characters) enables submit, deleting back
                // to "Tom" disables it again, and a 15-character entry disables it.
                if (editable.length() > 14 || editable.length() == 0) {
                    mCommonToolbarResetTv.setClickable(false);
                    mCommonToolbarResetTv.setTextColor(getResources().getColor(R.color.text_gray_b5));
                } else {

                    if (originalUsername.equals(editable.toString())){
                        mCommonToolbarResetTv.setClickable(false);
                        mCommonToolbarResetTv.setTextColor(getResources().getColor(R.color.text_gray_b5));
                    }else {
                        mCommonToolbarResetTv.setClickable(true);
                        mCommonToolbarResetTv.setTextColor(getResources().getColor(R.color.shape_red_normal));
                    }
                }
                // The counter is refreshed on every edit, including edits that disable submit.
                updateCountHint(editable.length());
            }
        });
    }

    @Override
    public void initToolbar() {
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //请设置当前页面的toolbar标题
        mCommonToolbarTitleTv.setText(getString(R.string.change_username));

        mCommonToolbarResetTv.setText(getString(R.string.submit));
        mCommonToolbarResetTv.setTextColor(getColor(R.color.shape_red_normal));
        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_white_return);
        mCommonToolbarResetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap handler itself rejects only a blank or null entry.
                if (mEditText.getText() == null || AppUtils.isBlankOrNull(mEditText.getText().toString())) {
                    return;
                }
                AnalyticsTracker.Holder.INSTANCE.init(ChangeUsernameActivity.this, "APP_MyPersonalChangeName_Save_Click", "\u6211\u7684-\u4e2a\u4eba\u4e2d\u5fc3-\u8bbe\u7f6e\u6635\u79f0\u9875\uff1a\u4fdd\u5b58\u70b9\u51fb");
                LoadingDialogManager.getInstance().show(ChangeUsernameActivity.this);
                // The loading dialog is shown before the request; onResetCodeSent is the success
                // path.
                presenter.sendResetCode(mEditText.getText().toString());
            }
        });
    }

    /**
     * Shows how many of the 14 allowed characters remain, or the status text once the limit is
     * passed. For example, length 10 gives 4, length 0 gives 14, and length 15 shows the status
     * string. Math.max keeps the count from going negative.
     */
    public final void updateCountHint(int length) {
        if (length > 14) {
            mTextView.setText(R.string.username_status);
        } else {
            mTextView.setText(String.format(getString(R.string.inortext_countsurplus), Math.max(0, 14 - length)));
        }
    }

    @Override
    public void onResetCodeSent(String resultUrl) {
        // Posts a new UserInfo on the shared bus, then closes the screen.
        EventBus.Holder.getInstance().post(new UserInfo());
        finish();
    }
}
