/*
 * Shows the activation result layout and closes itself when either the close icon or the ok button
 * is tapped; it has no other behavior.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class ActivationResultDialog extends BaseDialog{

    @BindView(R.id.close)
    protected ImageView close;
    @BindView(R.id.ok)
    protected TextView ok;

    @Override
    public void initView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_activation_result;
    }


    /**
     * Both ids lead to finish, so the two buttons act the same; any other id is ignored.
     */
    @OnClick({R.id.close, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.ok:
                finish();
                break;
            default:
        }
    }

}
