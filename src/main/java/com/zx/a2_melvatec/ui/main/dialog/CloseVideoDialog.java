/*
 * Confirmation shown before video playback is closed. It reuses NormalDIalog's views with its own
 * texts and button backgrounds, and hides the close icon and the warning image. Cancel and close
 * only dismiss the dialog. Confirm dismisses it and then finishes VideoPlayActivity through
 * ActivityStack.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.Gravity;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.ui.main.activity.VideoPlayActivity;

import event.ActivityStack;

public class CloseVideoDialog extends NormalDIalog {

    @Override
    public void initView(View view) {
        mDialogCancelTv.setBackground(this.getDrawable(R.drawable.goldcancel_cion));
        mDialogConfirmTv.setBackground(getDrawable(R.drawable.goldbutton_icon));
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText("关闭视频?");
        mNormalDialogInfoTv.setTextColor(getResources().getColor(R.color.f333));
        mNormalDialogInfoTv.setText("您将停止加速");
        mNormalDialogInfoTv.setGravity(Gravity.CENTER);
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogConfirmTv.setText("关闭视频");
        mDialogCancelTv.setText("继续观看视频");

    }


    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        // The dialog finishes first, then the playback activity is closed through the
        // ActivityStack instance.
        finish();
        ActivityStack.getInstance().finishActivity(VideoPlayActivity.class);
    }
}
