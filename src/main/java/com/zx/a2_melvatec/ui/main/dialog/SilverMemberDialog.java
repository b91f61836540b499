/*
 * Shows the silver-membership title, message and icon with the close icon hidden. Only the cancel
 * callback finishes the activity. Confirm and close leave it open.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class SilverMemberDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.silver_title));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.silver_info));
        mNormalDialogWarninglIv.setImageResource(R.mipmap.icon_dia_silver);
    }

    @Override
    public void onConfirmClick() {

    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onCloseClick() {

    }
}
