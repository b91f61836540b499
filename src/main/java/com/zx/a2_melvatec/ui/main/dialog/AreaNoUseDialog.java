/*
 * Reuses the NormalDIalog layout as a one-button notice saying the connection area is not
 * supported, and posts a NoArea event when its view is set up. The button, close and cancel
 * actions all just finish the dialog. When it is destroyed, onDestroy posts StopSpeed and
 * StopRunningLine for game acceleration, so dismissing the notice also ends acceleration.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.bean.freeversion.NoArea;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;

import event.EventBus;

/**
 * 弹出地区不支持弹框
 * */
public class AreaNoUseDialog extends NormalDIalog {
    //初始化数据
    @Override
    public void initView(View view) {
        // Switches the shared layout to single-button mode. The one-button row and the right close
        // icon are shown; the cancel icon, cancel text and two-button row are hidden.
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogTwoButtom.setVisibility(View.GONE);
        mNormalDialogCancelTv.setVisibility(View.GONE);
        mNormalDialogCanceRightlIv.setVisibility(View.VISIBLE);
        mNormalDialogWarninglIv.setImageResource(R.drawable.font_notice_icon);
        // The warning icon is forced to a 52 dp square, converted to pixels.
        mNormalDialogWarninglIv.getLayoutParams().width = AppUtils.dpToPx(52.0F);
        mNormalDialogWarninglIv.getLayoutParams().height = AppUtils.dpToPx(52.0F);
        mDialogOneButtom.setBackground(getDrawable(R.drawable.theme_item_bg));
        ll.setBackground(getDrawable(R.drawable.normal_dialog_bg));
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Posted on every initView, before the texts are filled in.
        EventBus.getInstance().post(new NoArea());
        mNormalDialogInfoTv.setText(getString(R.string.app_connect_area_no_use));
        mDialogOneButtomText.setText(getString(R.string.app_ok));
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
       finish();
    }

    @Override
    public void onDestroy() {
        // Both stop events are posted before super.onDestroy runs.
        EventBus.getInstance().post(StopSpeed.forGameAccel());
        EventBus.getInstance().post(StopRunningLine.forGameAccel());
        super.onDestroy();
    }
}
