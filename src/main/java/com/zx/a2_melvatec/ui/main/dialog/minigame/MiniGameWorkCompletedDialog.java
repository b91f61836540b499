/*
 * Shows a dialog saying that a given time amount has been credited, with the time part coloured.
 * The text is built in onCreate from the string given to the constructor, and the dialog cannot be
 * cancelled by the user, only closed through the close icon.
 */
package com.zx.a2_melvatec.ui.main.dialog.minigame;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;

import androidx.annotation.NonNull;

public class MiniGameWorkCompletedDialog extends AlertDialog {
    private String timeStr;

    public MiniGameWorkCompletedDialog(@NonNull Context context) {
        // Delegates with an empty time, which gives just the suffix and a zero-length coloured
        // span.
        this(context, "");
    }

    public MiniGameWorkCompletedDialog(@NonNull Context context, String time) {
        super(context, R.style.RectDialogTheme);
        this.timeStr = time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches and the back key are both disabled, so the close icon is the only way to
        // dismiss from the dialog's own UI.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_dialog_work_completed, null);
        setContentView(view);
        TextView contentTip = view.findViewById(R.id.content_tip);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            MiniGameWorkCompletedDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 创建 SpannableString 并设置颜色范围
        SpannableString spannable = new SpannableString(timeStr+"已到账");

        // 给时间部分设置颜色
        spannable.setSpan(
                new ForegroundColorSpan(getContext().getColor(R.color.color_1d5ff4)),
                0,
                timeStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        contentTip.setText(spannable);
    }
}
