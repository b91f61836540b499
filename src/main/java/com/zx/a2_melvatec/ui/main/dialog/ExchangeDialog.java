/*
 * Shows the dialog_exchange layout with no setup of its own. Close and done both only finish the
 * dialog, so it serves as a static notice.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class ExchangeDialog extends BaseDialog {

    @BindView(R.id.close)
    protected ImageView undone;
    @BindView(R.id.done)
    protected TextView done;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange;
    }

    /**
     * Nothing is set up here; the layout's content is shown as it stands.
     */
    @Override
    public void initView(View view) {

    }

    @OnClick({ R.id.close,R.id.done})
    public void onViewClicked(View view) {
        // Both branches end in finish, so either button simply closes the dialog.
        switch (view.getId()) {
            case R.id.close:
                {
                finish();
                break;
            }
            case R.id.done:
                {
                finish();
                break;
            }
        }
    }
}
