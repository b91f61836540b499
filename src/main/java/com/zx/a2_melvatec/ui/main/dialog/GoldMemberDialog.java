/*
 * Tells a user the account already holds membership. The message text depends on whether the user
 * info reports inCNNotMainland. Cancel just finishes; confirm opens the product-introduction
 * article with the "purchase" tag and then finishes.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.IntentNavigator;

import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class GoldMemberDialog extends NormalDIalog {

    @Override
    public void initView(View view) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.I_know_1));
        mDialogCancelTv.setText(getResources().getString(R.string.txt_close));
        mDialogConfirmTv.setText(getResources().getString(R.string.Speedup_ProductIntroduction));
        // Reads the stored user info directly, so getUserInfo() must be non-null when this dialog
        // opens.
        if (MelvaTecApplication.getDataManager().getUserInfo().inCNNotMainland()){
            mNormalDialogInfoTv.setText(getResources().getString(R.string.userId_is_member_non_mainland));
        }else{
            mNormalDialogInfoTv.setText(getResources().getString(R.string.userId_is_member_mainland));
        }
        mNormalDialogWarninglIv.setImageResource(R.mipmap.dia1);
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        IntentNavigator.openArticleWithLink(this, getResources().getString(R.string.Speedup_ProductIntroduction),"purchase");
        finish();
    }
}
