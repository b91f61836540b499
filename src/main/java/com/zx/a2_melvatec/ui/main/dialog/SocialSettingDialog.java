/*
 * Shows an error message with a face-verify button and a cancel button. Face-verify starts
 * FaceVerifyActivity and then closes this dialog. Cancel only closes it.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;

public class SocialSettingDialog extends BaseDialog {

    @BindView(R.id.content)
    TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_social_setting;
    }

    @Override
    public void initView(View view) {
        contentTv.setText(R.string.text_10104_error);
    }

    @OnClick({R.id.face_verify, R.id.cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.face_verify) {
            startActivity(new Intent(this, FaceVerifyActivity.class));
        }
        // Runs for both buttons. In the face-verify case it runs after the new activity has been
        // started.
        finish();
    }
}
