/*
 * A notice dialog that cannot be cancelled. It sets the base dialog's widthRatio to 0.7493333 and
 * inflates dialog_ob_scope_notice, and only its confirm text closes it.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

public class ObScopeNoticeDialog extends BaseAlertDialog {

    public ObScopeNoticeDialog(@NonNull Context context) {
        super(context, R.style.LoadingDisDialog);
        widthRatio = 0.7493333f;
    }

    @Override
    public void initView(View view) {
        // Outside taps and the back key are both ignored, so the confirm text is the only exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((TextView) view.findViewById(R.id.tv_ob_scope_confirm)).setOnClickListener(v -> {
            // Dismisses first, then reports the click to Sensors tracking.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ob_scope_notice;
    }
}
