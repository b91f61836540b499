/*
 * Shows a NormalDIalog notice after a successful application, with the warning icon and top cancel
 * icon hidden and the body text centered. Its cancel action closes CompleteMaterialActivity along
 * with the dialog. Confirm posts ClearCompleteActivityData before closing, and close only
 * dismisses.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.Gravity;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.ClearCompleteActivityData;
import com.zx.a2_melvatec.ui.main.activity.CompleteMaterialActivity;

import event.ActivityStack;
import event.EventBus;

public class AuthenticationDialog extends NormalDIalog {

    @Override
    public void initView(View view) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.app_kol_shenqing_success));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.kol_shenqing_success_content));
        mNormalDialogInfoTv.setGravity(Gravity.CENTER);
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogConfirmTv.setText(getResources().getString(R.string.kol_shenqing_success));
        mDialogCancelTv.setText(getResources().getString(R.string.app_kol_goto_complete_mater));
    }

    @Override
    public void onCancelClick() {
        // The activity is finished through ActivityStack before the dialog itself finishes.
        ActivityStack.getInstance().finishActivity(CompleteMaterialActivity.class);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        EventBus.getInstance().post(new ClearCompleteActivityData());
        finish();
    }
}
