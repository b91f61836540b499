/*
 * Tells the user that the payment result could not be obtained. It sets a hard-coded message and
 * closes when the close view is clicked.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class PayFailDialog extends BaseDialog {
    @BindView(R.id.content)
    protected TextView content;

    @Override
    public int getLayoutId() {
        return R.layout.pay_fail_dialog;
    }

    @Override
    public void initView(View v) {
        content.setText("请重新进入应用，获取支付结果");
    }

    @OnClick(R.id.close)
    @SensorsDataInstrumented
    public void onClick(View view){
        // Only the close id is bound to this handler, but every click it receives is still
        // tracked.
        if (view.getId() == R.id.close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
