/*
 * Shows a short notice asking the user to accept the terms first and closes itself after one
 * second.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;

public class TermsDialog extends BaseDialog {

    @BindView(R.id.error_tv)
    protected TextView errorTv;
    @BindView(R.id.tv)
    protected TextView tv;

    /**
     * Main-looper handler used for the delayed finish posted in initView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.dialog_terms;
    }

    @Override
    public void initView(View view) {
        errorTv.setText("请先阅读并同意服务条款及协议");
        // The second text view is hidden, leaving only the error message.
        tv.setVisibility(View.GONE);

        // finish runs 1000 ms after initView, and nothing here removes the pending post.
        handler.postDelayed(this::finish, 1000);
    }
}
