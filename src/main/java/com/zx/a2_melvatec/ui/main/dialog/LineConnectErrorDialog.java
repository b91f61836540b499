/*
 * Shows a line-connection error message chosen by LineConnectError's error mode, then closes
 * itself after three seconds.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.ServiceLocator;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.savePing.LineConnectError;

public class LineConnectErrorDialog extends BaseDialog {

    @BindView(R.id.tv_close)
    protected TextView close;
    @BindView(R.id.error_tv)
    protected TextView errorTv;

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public int getLayoutId() {
        return R.layout.dialog_line_error;
    }


    @Override
    public void initView(View view) {
        LineConnectError lineConnectError = ServiceLocator.resolve(LineConnectError.class);
        // Mode 1 shows a line-assignment message. Mode 2 hides the close text and asks the user to
        // stop battery optimization. Other modes keep the layout's own text.
        if (lineConnectError.getErrorMode() == 1){
            errorTv.setText("当前线路分配遇到问题，请联系客服寻求帮助");
        }else if (lineConnectError.getErrorMode() == 2){
            close.setVisibility(View.GONE);
            errorTv.setText("请允许停止优化电池使用量，以保证QuickFox在后台时的加速效果");
        }
        // Consumes the mode by resetting it to 0 right after reading it.
        lineConnectError.setErrorMode(0);
        // Finishes 3000 ms after initView, whether or not the user has closed it first.
        handler.postDelayed(this::finish,3000);
    }
}
