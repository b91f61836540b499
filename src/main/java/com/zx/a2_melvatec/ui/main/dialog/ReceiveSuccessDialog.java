/*
 * Shows a membership-granted message built from the launching Intent's extras, and any button
 * closes it. initView reads the end time, member info and grade, picks a badge icon from the
 * grade, builds the body text and switches to a one-button layout. The single button and the three
 * base-class callbacks all just finish the activity.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.os.BaseBundle;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class ReceiveSuccessDialog extends NormalDIalog {
    @Override
    public void initView(View view) {
        BaseBundle bundle = getIntent().getExtras();
        String time = "";
        String info = "";
        // These are the defaults when the Intent has no extras. Grade 0 fails the limit == 1 test,
        // so the gold icon is shown.
        int limit = 0;
        if (bundle != null) {
            String startTime = (String) bundle.get("startTime");
            time = (String) bundle.get("endTime");
            info = (String) bundle.get("memberinfo");
            limit = (int) bundle.get("grade");
        }
        if (limit == 1) {
            mNormalDialogWarninglIv.setImageResource(R.mipmap.icon_dia_bron);
        } else {
            mNormalDialogWarninglIv.setImageResource(R.mipmap.icon_dia_gold);
        }
        // The body is the title string, then the member info, then dialog_info formatted with the
        // end time. For example, info "X" and end time "T" give the title, then "X", then
        // dialog_info with T in place of its format slot.
        StringBuffer buffer = new StringBuffer(getResources().getString(R.string.dialog_info_title));
        buffer.append(info);
        buffer.append(String.format(getResources().getString(R.string.dialog_info), time));
        mNormalDialogCancelTv.setText(getResources().getString(R.string.community_ok_title));
        mNormalDialogInfoTv.setText(buffer.toString());
        // Hides the single button's image, the two-button row and the close icon, and shows the
        // single button with the copy label.
        mDialogOneButtomImage.setVisibility(View.GONE);
        mDialogOneButtomText.setText(getResources().getString(R.string.dialog_two_button_copy));
        mDialogTwoButtom.setVisibility(View.GONE);
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onConfirmClick() {
        finish();
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }
}
