/*
 * Dialog built on NormalDIalog that hides its close and warning icons, sets its texts and button
 * backgrounds from resources, and on the cancel-side button opens another app before closing.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.umeng.UmengManager;

public class CopyPasteDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(2131820846));
        mNormalDialogInfoTv.setText(getResources().getString(2131821078));
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogConfirmTv.setText(getResources().getString(2131820732));
        mDialogConfirmTv.setBackground(getResources().getDrawable(2131230911));
        mDialogCancelTv.setText(getResources().getString(2131820562));
        mDialogCancelTv.setBackground(getResources().getDrawable(2131230962));

    }

    @Override
    public void onCancelClick() {
        // Calls openWXApp on the API held by UmengManager, then finish closes the dialog;
        // onConfirmClick only closes it.
        UmengManager.getWxApi().openWXApp();
        finish();
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    /**
     * Left empty because initView hides the close icon.
     */
    @Override
    public void onCloseClick() {

    }
}
