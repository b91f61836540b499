/*
 * Asks the user to confirm a top-up using the two-button NormalDIalog layout with restyled
 * backgrounds. initView attaches its own listeners to both buttons. The confirm-styled button
 * simply closes the dialog. The cancel-styled button, labelled with the huawei_pay string, posts a
 * HuaweiPay event before closing. The base callbacks all just finish.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.HuaweiPay;
import event.EventBus;

public class OppoPayDialog extends NormalDIalog {

    @Override
    public void initView(View v) {
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.GONE);
        mDialogTwoButtom.setVisibility(View.VISIBLE);
        mNormalDialogCancelTv.setVisibility(View.GONE);
        mNormalDialogCanceRightlIv.setVisibility(View.VISIBLE);
        ll.setBackground(getDrawable(R.drawable.dialog_news_background));
        // The message is a hard-coded literal rather than a string resource, so it is not
        // localised.
        mNormalDialogInfoTv.setText(" QuickFox仅支持加速中国境内境外法律法规允许访问的内容\n无翻墙功能。\n是否确认充值?");
        mDialogCancelTv.setBackground(getDrawable(R.drawable.private_dialog_cancel_background));
        mDialogConfirmTv.setBackground(getDrawable(R.drawable.private_dialog_confirm_background));
        mDialogCancelTv.setText(getString(R.string.huawei_pay));
        mDialogConfirmTv.setText(getString(R.string.oppo_pay));
        mNormalDialogWarninglIv.setVisibility(View.GONE);
        mNormalDialogCanceRightlIv.setVisibility(View.GONE);
        // setOnClickListener holds one listener per view, so this replaces any listener set on the
        // confirm view earlier.
        mDialogConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The event is posted before finish so subscribers receive it while the dialog still
        // exists.
        mDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.Holder.get().post(new HuaweiPay());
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
        finish();
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
