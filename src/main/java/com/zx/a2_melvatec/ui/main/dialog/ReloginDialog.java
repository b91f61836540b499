/*
 * Asks the user whether to log in again, with wording chosen by the fromWhere extra, and returns
 * the choice to the caller as an activity result. Confirm returns relogin=input. Cancel returns
 * relogin=clear and also posts StopRunningLine for game acceleration. Both use RESULT_OK, so the
 * caller tells them apart only by the extra's value.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.StopRunningLine;

public class ReloginDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        Bundle bundle = getIntent().getExtras();
        String where = bundle.getString("fromWhere");
        // A blank or null origin returns early, so no message, colors or button labels are set
        // here.
        if (AppUtils.isBlankOrNull(where)) {
            return;
        }
        // Any origin containing the substring "phone", such as "login_phone", gets the phone
        // message. Every other value gets the second message.
        if (where.contains("phone")) {
            mNormalDialogInfoTv.setText(getResources().getString(R.string.dialog_dialog_info_phone));
        } else {
            mNormalDialogInfoTv.setText(getResources().getString(R.string.dialog_dialog_info_wechat));
        }
        mDialogCancelTv.setBackground(getDrawable(R.drawable.background_cooget));
        mDialogConfirmTv.setBackground(getDrawable(R.drawable.background_cora));
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setVisibility(View.GONE);
        mNormalDialogInfoTv.setTextColor(getResources().getColor(R.color.color_theme_yellow_2));
        mNormalDialogInfoTv.setGravity(Gravity.CENTER);
        mNormalDialogWarninglIv.setVisibility(View.VISIBLE);
        mDialogConfirmTv.setText(getResources().getString(R.string.dialog_dialog_ok_phone));
        mDialogCancelTv.setText(getResources().getString(R.string.dialog_dialog_skip));
    }

    @Override
    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra("relogin", "input");
        // The result is set before finish so the caller receives it when this activity closes.
        ReloginDialog.this.setResult(Activity.RESULT_OK, intent);
        ReloginDialog.this.finish();
    }

    @Override
    public void onCancelClick() {
        Intent intent = new Intent();
        intent.putExtra("relogin", "clear");
        ReloginDialog.this.setResult(Activity.RESULT_OK, intent);
        // Only cancel posts this, so choosing to log in again leaves the running line alone.
        EventBus.BusHolder.getInstance().post(StopRunningLine.forGameAccel());
        ReloginDialog.this.finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }
}
