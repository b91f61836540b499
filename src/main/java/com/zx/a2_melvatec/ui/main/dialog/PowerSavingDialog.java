/*
 * Shows a non-cancelable notice whose only way out is the confirm button.
 * PowerSavingDialog_ViewBinding finds that button and wires it to onViewClicked. The click asks
 * AppUtils to request exemption from battery optimization, then dismisses.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;

public class PowerSavingDialog extends BaseAlertDialog {


    private Context context;
    /**
     * Filled by PowerSavingDialog_ViewBinding; protected so that generated class in the same
     * package can assign it.
     */
    @BindView(R.id.item_bettery_confirm)
    protected TextView confirm;

    public PowerSavingDialog(Context context) {
        super(context, R.style.XCustomPopWindowStyle);
        this.context = context;
    }

    @Override
    public void initView(View buildView) {
        // Back key and outside taps are disabled so the dialog closes only via the confirm handler
        // below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_battery_view;
    }


    /**
     * Reached through the binding's debouncing listener, not through a listener set in initView.
     */
    @OnClick(R.id.item_bettery_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_bettery_confirm:
               AppUtils.requestIgnoreBatteryOptimization(context);
                dismiss();
                break;
        }
    }

}
