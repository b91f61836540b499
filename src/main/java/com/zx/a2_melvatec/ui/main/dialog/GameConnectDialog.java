/*
 * Turns the shared NormalDIalog layout into a two-button area-switch prompt with a right-hand
 * close icon, hint text and restyled buttons. The confirm button is handled by
 * SwitchAreaClickListener, which reaches this dialog's DataManager through the static
 * getDataManager accessor. The cancel button and the close, confirm and cancel callbacks each only
 * call finish.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.DataManager;

public class GameConnectDialog extends NormalDIalog {

    public final DataManager dataManager = MelvaTecApplication.getDataManager();

    /**
     * Static accessor that SwitchAreaClickListener uses to read and save the cached user config.
     */
    public static DataManager getDataManager(GameConnectDialog dialog) {
        return dialog.dataManager;
    }

    @Override
    public void initView(View rootView) {
        // Hides the one-button row and the left cancel icon and shows the two-button row and the
        // right close icon, so only the two-button layout is visible.
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.GONE);
        mDialogTwoButtom.setVisibility(View.VISIBLE);
        mNormalDialogCancelTv.setVisibility(View.GONE);
        mNormalDialogCanceRightlIv.setVisibility(View.VISIBLE);
        ll.setBackground(getDrawable(R.drawable.bg_dialog));
        mNormalDialogWarninglIv.setImageResource(R.drawable.icon_dialog_shape_circle);
        // Resizes the warning icon to 52 dp square by changing its existing layout params in
        // place.
        mNormalDialogWarninglIv.getLayoutParams().width = AppUtils.dpToPx(52);
        mNormalDialogWarninglIv.getLayoutParams().height = AppUtils.dpToPx(52);
        mDialogConfirmTv.setBackground(getDrawable(R.drawable.icon_bg_two));
        mDialogCancelTv.setBackground(getDrawable(R.drawable.bg_cancel_two));
        mDialogConfirmTv.setText(getString(R.string.switch_area_pay_bt));
        mDialogCancelTv.setText(getString(R.string.switch_area_cancel_bt));
        // The region switch runs in a separate listener, which needs this dialog for its
        // DataManager and to close it.
        mDialogConfirmTv.setOnClickListener(new SwitchAreaClickListener(this));

        mDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mNormalDialogInfoTv.setText(getString(R.string.switch_area_hint));
    }

    /**
     * Handle close button click.
     */
    @Override
    public void onCloseClick() {
        finish();
    }


    /**
     * Handle confirm button click.
     */
    @Override
    public void onConfirmClick() {
        finish();
    }

    @Override
    public void onCancelClick() {
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
