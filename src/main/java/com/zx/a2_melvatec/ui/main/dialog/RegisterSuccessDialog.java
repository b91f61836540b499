/*
 * Shows a registration-success message that states the day count from the days extra, with a
 * success icon resized to 35 dp square. The single button and the close callback finish the
 * activity. The confirm and cancel callbacks do nothing.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class RegisterSuccessDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        // Stays 0 when the Intent has no extras, so the message is then formatted with 0.
        Integer bul = 0;
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bul = (Integer) bundle.get("days");
        }
        mNormalDialogCancelTv.setText(getResources().getString(R.string.dialog_ok_title));
        mNormalDialogInfoTv.setText(String.format(getResources().getString(R.string.dialog_ok_info), bul));
        mNormalDialogWarninglIv.setImageResource(R.mipmap.icon_dia_sucess);
        // The icon's layout params are set to 35 dp converted to pixels in both directions, then
        // set back on the view so the new size is applied.
        ViewGroup.LayoutParams layoutParams = mNormalDialogWarninglIv.getLayoutParams();
        layoutParams.width = AppUtils.dpToPx(35F);
        layoutParams.height = AppUtils.dpToPx(35F);
        mNormalDialogWarninglIv.setLayoutParams(layoutParams);
        // Hides the two-button row and shows the single button, whose click listener is set just
        // below.
        mDialogTwoButtom.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onConfirmClick() {
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onCloseClick() {
        finish();
    }
}
