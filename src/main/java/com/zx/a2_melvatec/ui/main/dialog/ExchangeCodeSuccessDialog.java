/*
 * Shows the result of a successful exchange-code redemption, using details read from the launching
 * intent's extras. memberinfo and endTime go into the info text, and grade picks the logo. The
 * base dialog is switched to a single button, and that button and all three base callbacks only
 * finish the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.os.BaseBundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;

public class ExchangeCodeSuccessDialog extends NormalDIalog {

    @Override
    public void initView(View view) {
        BaseBundle bundle=getIntent().getExtras();
        String startTime="";
        String endTime="";
        String memberinfo="";
        int grade=0;
        // Without extras, memberinfo and endTime stay empty and grade stays 0, which selects the
        // vip logo.
        if (null!=bundle){
            startTime=(String)bundle.get("startTime");
            endTime=(String)bundle.get("endTime");
            memberinfo=(String)bundle.get("memberinfo");
            grade=(Integer)bundle.get("grade");
        }

        // Grade 1 picks the green logo; any other value picks the vip logo.
        if (grade==1)
            mNormalDialogWarninglIv.setImageResource(R.mipmap.ic_dialog_logo_green_long);
        else
            mNormalDialogWarninglIv.setImageResource(R.mipmap.ic_dialog_logo_vip_long);

        // The text is the vip_time string, then memberinfo, then the endtime template with endTime
        // filled into its placeholder.
        StringBuffer mEndTime=new StringBuffer(getResources().getString(R.string.vip_time))
                .append(memberinfo).append(String.format(getResources().getString(R.string.exchange_code_success_info_endtime),
                        endTime));

        mNormalDialogCancelTv.setText(getResources().getString(R.string.exchange_code_success));
        mNormalDialogInfoTv.setText(mEndTime.toString());

        // Switches the base layout to one-button mode. The two-button row and the close icon are
        // hidden, and the single button is shown with the to_speed label.
        mDialogOneButtomImage.setVisibility(View.GONE);
        mDialogOneButtomText.setText(getResources().getString(R.string.to_speed));
        mDialogTwoButtom.setVisibility(View.GONE);

        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogOneButtom.setVisibility(View.VISIBLE);
        mDialogOneButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The button only closes the dialog and starts nothing else.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
        finish();
    }
}
