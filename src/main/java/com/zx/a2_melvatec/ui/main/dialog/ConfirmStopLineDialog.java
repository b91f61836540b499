/*
 * Two-button dialog that reports a confirmation through ClickConfirmedListener. initView sets the
 * title and button texts from string resources and routes both buttons to onClick. OK logs a line,
 * calls the listener and dismisses, while cancel only dismisses. The back key and outside taps are
 * disabled, so a button is the only way out.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppLogger;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

/**
 * 十秒内取消加速的确认弹窗
 */
public class ConfirmStopLineDialog extends BaseAlertDialog implements View.OnClickListener {
    private Context context;
    /**
     * Called only from the OK branch, and it must be non-null by then or onClick throws.
     */
    private ConfirmStopLineDialog.ClickConfirmedListener clickConfirmed;

    public ConfirmStopLineDialog(Context context, ClickConfirmedListener clickConfirmed) {
        super(context, R.style.AppDialogTheme);
        this.context = context;
        this.clickConfirmed = clickConfirmed;
    }

    /**
     * The single callback, run once per OK tap.
     */
    public interface ClickConfirmedListener {
        void onConfirmed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initView(View view) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tvTitle = view.findViewById(R.id.tv_stop_line_title);
        tvTitle.setText(2131822173);
        TextView tvOk = view.findViewById(R.id.tv_stop_line_ok);
        TextView tvCancel = view.findViewById(R.id.tv_stop_line_cancel);
        tvOk.setText(2131820867);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCancel.setText(2131820732);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_stop_line_dialog_006e;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_line_ok:
                AppLogger.log("十秒内取消加速弹窗确认");
                // The listener runs before dismiss, while the dialog is still showing.
                clickConfirmed.onConfirmed();
                dismiss();
                break;
            case R.id.tv_stop_line_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Every click, including ids the switch does not match, is reported to the tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
