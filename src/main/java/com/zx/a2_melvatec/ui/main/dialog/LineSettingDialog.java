package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.OnClick;

import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class LineSettingDialog extends BaseDialog  {

    @Override
    public int getLayoutId() {
        return 2131493031;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Only this id is bound. Its case closes the dialog, and any other id falls through the switch
     * doing nothing.
     */
    @OnClick({2131297896})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297896:
                finish();
                break;
        }
    }

}
