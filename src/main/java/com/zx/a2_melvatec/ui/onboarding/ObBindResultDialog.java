/*
 * Shows the outcome of a bind attempt from an ObBindResultBean and runs an optional action after
 * the user confirms. initView picks the text. A server-supplied title wins; otherwise the result
 * code selects one of four fixed string pairs.
 */
package com.zx.a2_melvatec.ui.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.onboarding.ObBindResultBean;

import androidx.annotation.NonNull;

public class ObBindResultDialog extends BaseAlertDialog {
    private final ObBindResultBean result;
    /**
     * May be null; the two-argument constructor passes null.
     */
    private final Runnable afterDismiss;

    public ObBindResultDialog(@NonNull Context context, ObBindResultBean result) {
        this(context, result, null);
    }

    public ObBindResultDialog(@NonNull Context context, ObBindResultBean result, Runnable afterDismiss) {
        super(context);
        this.result = result;
        this.afterDismiss = afterDismiss;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ob_dialog_bind_result;
    }

    @Override
    public void initView(View root) {
        TextView typeTitle = root.findViewById(R.id.tv_title);
        TextView success = root.findViewById(R.id.tv_content);
        TextView confirm = root.findViewById(R.id.tv_confirm);
        // A null result is treated as code 0, which falls through to the success texts.
        int type = result == null ? 0 : result.getCode();
        // A non-empty title shows the server message as given, even when the code is 1 to 3. For
        // example, with no title and code 2, the generic failure pair is shown.
        if (result != null && result.getTitle() != null && result.getTitle().length() > 0) {
            typeTitle.setText(result.getTitle());
            success.setText(result.getMessage());
        } else if (type == 1) {
            typeTitle.setText(R.string.ob_vip_bind_fail_already_bound_title);
            success.setText(R.string.ob_vip_bind_fail_msg_already_bound);
        } else if (type == 2) {
            typeTitle.setText(R.string.ob_vip_bind_fail_other_title);
            success.setText(R.string.ob_vip_bind_fail_msg_other);
        } else if (type == 3) {
            typeTitle.setText(R.string.ob_bind_result_code3_title);
            success.setText(R.string.ob_bind_result_code3_msg);
        } else {
            typeTitle.setText(R.string.ob_vip_bind_success_title);
            success.setText(R.string.ob_vip_bind_success_msg);
        }
        // Dismisses before running afterDismiss, so the callback sees the dialog already closed.
        // Click tracking is recorded last.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (afterDismiss != null) {
                afterDismiss.run();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
