/*
 * Shows a dialog from a fixed layout whose only action, the OK text view, closes it; the view
 * setup step does nothing.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import android.view.View;

import butterknife.OnClick;

import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class LineSettingDialog extends BaseDialog  {

    @Override
    public int getLayoutId() {
        return R.layout.line_setting_dialog_00a7;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick({R.id.speed_history_ok_tv})
    public void onViewClicked(View view) {
        // The generated binding wires only the OK id to this method, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.speed_history_ok_tv:
                finish();
                break;
        }
    }

}
