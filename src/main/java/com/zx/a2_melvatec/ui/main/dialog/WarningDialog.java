/*
 * Shows a confirmation dialog with a title, a description, an optional tip, and close, cancel and
 * sure buttons. Texts can be stored beforehand through the setters, which initView applies, or
 * passed to showByInfo, which writes them into the views after show. Every button dismisses the
 * dialog first. Cancel and sure then run their callback if one is set, while close runs none.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

public class WarningDialog extends BaseAlertDialog {

    private Button btnCancel;
    private Button btnSure;
    private ImageView ivClose;
    private String descStr;
    private String titleStr;
    private TextView tvWarningDesc;
    private TextView tvWarningTitle;
    private TextView tvWarningTip;
    /**
     * Both callbacks may be null, and the listeners then only dismiss.
     */
    private VoidCallback cancelClick;
    private VoidCallback sureClick;

    public WarningDialog(@NonNull Context context) {
        super(context, R.style.BaseAlert);
    }

    /**
     * Each callback runs after dismiss, so it sees the dialog already closing.
     */
    private void initListener() {
        ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelClick != null) {
                cancelClick.onCompleted();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnSure.setOnClickListener(v -> {
            dismiss();
            if (sureClick != null) {
                sureClick.onCompleted();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initView(View root) {
        // The view fields stay null until this runs, which is why showByInfo checks them.
        tvWarningDesc = (TextView) root.findViewById(R.id.tv_warning_desc);
        tvWarningTitle = (TextView) root.findViewById(R.id.tv_warning_title);
        btnCancel = (Button) root.findViewById(R.id.btn_left_button);
        btnSure = (Button) root.findViewById(R.id.btn_right_button);
        ivClose = (ImageView) root.findViewById(R.id.iv_warning_close);
        tvWarningTip = root.findViewById(R.id.tv_warning_tip);

        // A blank or null title or description leaves the layout's own text in place. The tip view
        // is not touched here, so it keeps its layout state until showByInfo.
        if (!AppUtils.isBlankOrNull(titleStr)) {
            tvWarningTitle.setText(titleStr);
        }

        if (!AppUtils.isBlankOrNull(descStr)) {
            tvWarningDesc.setText(descStr);
        }
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_warning_layout;
    }

    /**
     * The stored callback is read at click time, so it can be replaced even after show.
     */
    public void setCancelClick(VoidCallback cancelClick) {
        this.cancelClick = cancelClick;
    }

    /**
     * descStr and titleStr are read only in initView, so setting them after the views are built
     * does not change what is shown.
     */
    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public void setSureClick(VoidCallback sureClick) {
        this.sureClick = sureClick;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * Calls show before touching the views and skips any view that is still null. A blank title or
     * description keeps the current text. The tip becomes visible only when a non-blank tip is
     * given. The stored titleStr and descStr are left unchanged.
     */
    public void showByInfo(String title, String desc, String tip, VoidCallback sureClick) {
        show();
        this.sureClick = sureClick;
        if (!AppUtils.isBlankOrNull(title)) {
            if (this.tvWarningTitle != null) {
                this.tvWarningTitle.setText(title);
            }
        }
        if (!AppUtils.isBlankOrNull(desc)) {
            if (this.tvWarningDesc != null) {
                this.tvWarningDesc.setText(desc);
            }
        }
        if (!AppUtils.isBlankOrNull(tip)) {
            if (this.tvWarningTip != null) {
                this.tvWarningTip.setText(tip);
                this.tvWarningTip.setVisibility(View.VISIBLE);
            }
        }
    }
}
