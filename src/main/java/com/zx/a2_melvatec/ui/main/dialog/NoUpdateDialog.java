/*
 * Reports that no update is available using the shared NormalDIalog layout. It hides the close
 * icon and the warning icon, reuses the cancel text as a notice heading, and swaps the two-button
 * row for a single button. That button closes the dialog, as do the cancel and confirm callbacks.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class NoUpdateDialog extends NormalDIalog {

    @Override
    public void initView(View v) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mNormalDialogCancelTv.setText(getResources().getString(R.string.notice));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.no_update_quick));
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mDialogOneButtomText.setText(R.string.mine);
        mDialogTwoButtom.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        // This listener only finishes the dialog and then reports the click to the Sensors
        // tracker. Finish runs first, and the tracking call still follows.
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onConfirmClick() {
        finish();
    }
}
