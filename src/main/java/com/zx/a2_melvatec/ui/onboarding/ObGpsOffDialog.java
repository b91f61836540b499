/*
 * Modal notice with a single button that only closes it. The dialog cannot be dismissed by the
 * back key or by an outside touch.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

import androidx.annotation.NonNull;

public class ObGpsOffDialog extends BaseAlertDialog {

    public ObGpsOffDialog(@NonNull Context context) {
        super(context, R.style.dialog_base);
        widthRatio = 0.7493333F;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ob_dialog_gps_off;
    }

    @Override
    public void initView(View root) {
        // Together these keep the dialog up until btnKnow is tapped.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        root.findViewById(R.id.btnKnow).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
