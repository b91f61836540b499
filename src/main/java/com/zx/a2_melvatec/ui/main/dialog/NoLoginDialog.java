/*
 * Tells a signed-out user to log in. It hides the cancel text and the warning icon and relabels
 * the two buttons. One path opens LoginActivity and the other opens RegisteredActivity, and both
 * close the dialog. On destruction it records in IsFromWeb whether the user left for either
 * screen.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.ServiceLocator;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.bean.register.IsFromWeb;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;

public class NoLoginDialog extends NormalDIalog {
    /**
     * Set by both navigation handlers just before finishing, and read in onDestroy. A plain close
     * leaves it false.
     */
    public boolean navigatedToAuth = false;

    @Override
    public void initView(View v) {
        mNormalDialogCancelTv.setVisibility(View.GONE);
        mNormalDialogInfoTv.setText(getResources().getString(R.string.no_login_dialog_warn_title));
        mNormalDialogInfoTv.setGravity(Gravity.CENTER);
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogConfirmTv.setText(getResources().getString(R.string.login_registor));
        mDialogCancelTv.setText(getResources().getString(R.string.retry));

    }

    @Override
    public void onCancelClick() {
        navigatedToAuth = true;
        startActivity(new Intent(NoLoginDialog.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        navigatedToAuth = true;
        startActivity(new Intent(NoLoginDialog.this, RegisteredActivity.class));
        finish();
    }


    @Override
    public void onDestroy() {
        // The IsFromWeb flag is written on every destruction, so a previous true value is reset to
        // false whenever the dialog closes without navigating.
        if (navigatedToAuth) {
            ServiceLocator.resolve(IsFromWeb.class).setFromWeb(true);
        }else{
            ServiceLocator.resolve(IsFromWeb.class).setFromWeb(false);
        }
        super.onDestroy();
    }
}
