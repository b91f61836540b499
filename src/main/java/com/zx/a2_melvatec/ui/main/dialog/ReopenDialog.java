/*
 * Prompts the user to reopen, with a reopen button and a cancel button under a tips title. Confirm
 * and close finish only this activity. Cancel hands off to ActivityStack.finishAll instead.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import event.ActivityStack;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class ReopenDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        mDialogConfirmTv.setText(getResources().getString(R.string.reopen));
        mDialogCancelTv.setText(getResources().getString(R.string.guild_cancel));
        mNormalDialogCancelTv.setText(getResources().getString(R.string.dialog_tips_title));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.reopen_info));
        mNormalDialogWarninglIv.setVisibility(View.GONE);
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    @Override
    public void onCancelClick() {
        ActivityStack.StackHolder.getInstance().finishAll();
    }

    @Override
    public void onCloseClick() {
        finish();
    }
}
