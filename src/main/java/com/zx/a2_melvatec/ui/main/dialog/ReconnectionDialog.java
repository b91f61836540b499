/*
 * Shown when acceleration fails. Confirm and cancel both stop game acceleration and finish
 * SpeedGameV2Activity if ActivityStack holds one. Confirm can also request a log upload, and then
 * opens customer service with a title chosen from the before72 extra. The dialog registers itself
 * with ActivityStack in onCreate and removes itself in onDestroy. The speedActive flag stops
 * onDestroy from posting a second StopSpeed after a button has already sent one.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.IntentNavigator;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.NormalDIalog;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UploadLogFile;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;

public class ReconnectionDialog extends NormalDIalog {
    /**
     * Intent extra key read in initView. When the extra is missing it counts as false, which gives
     * the non-empty customer-service title on confirm.
     */
    public static final String BEFORE_72_EXTRA = "before72";

    @BindView(R.id.ll_check_box)
    LinearLayout llCheckBox;
    @BindView(R.id.iv_upload_check)
    ImageView ivUploadCheck;

    /**
     * Stays true until confirm or cancel is tapped. onDestroy posts StopSpeed only while this is
     * true, so closing any other way still stops acceleration once.
     */
    public boolean speedActive = true;
    public boolean isBefore72 = false;

    public boolean uploadLogChecked = false;

    @Override
    public void initView(View view) {
        isBefore72 = getIntent().getBooleanExtra(BEFORE_72_EXTRA, false);
        mNormalDialogCancelIv.setVisibility(View.GONE);
        mDialogConfirmTv.setText(getResources().getString(R.string.suggest));
        mDialogCancelTv.setText(getResources().getString(R.string.cancel));
        // The config value sets the checkbox. 0 hides it and leaves uploadLogChecked false, 1
        // shows it pre-checked, and any other value shows it unchecked.
        int uploadSwitch = MelvaTecApplication.getDataManager().getAppConfig().getIssueLogUploadSwitch();
        if (uploadSwitch == 0) {
            llCheckBox.setVisibility(View.GONE);
        } else {
            llCheckBox.setVisibility(View.VISIBLE);
            uploadLogChecked = uploadSwitch == 1;
        }
        // Called after the switch so the icon matches the starting state, even when the row is
        // hidden.
        updateUploadCheck();
        mNormalDialogCancelTv.setText(getResources().getString(R.string.dialog_tips_title));
        mNormalDialogInfoTv.setText(getResources().getString(R.string.faild));
        mNormalDialogWarninglIv.setVisibility(View.GONE);

        // Each tap on the row flips the flag and redraws the icon, so an even number of taps
        // restores the starting state.
        llCheckBox.setOnClickListener(__ -> {
            uploadLogChecked = !uploadLogChecked;
            updateUploadCheck();
        });
    }

    @Override
    public void onConfirmClick() {
        // Cleared before finishing so onDestroy does not post StopSpeed a second time.
        speedActive = false;
        EventBus.BusHolder.getInstance().post(StopSpeed.forGameAccel());
        // The upload event is posted only when the box is checked, and always after StopSpeed.
        if (uploadLogChecked) {
            EventBus.BusHolder.getInstance().post(new UploadLogFile());
        }
        Activity activity = ActivityStack.StackHolder.getInstance().findActivity(SpeedGameV2Activity.class);
        if (activity != null) {
            activity.finish();
        }
        // The title is empty when the before72 extra was true and the fixed tag otherwise.
        String title = isBefore72 ? "" : "卡72";
        //建议
        IntentNavigator.openCustomerService(this, title, "加速失败弹窗");
        finish();
    }

    @Override
    public void onCancelClick() {
        // Same reason as in confirm: cleared so onDestroy sends no second StopSpeed.
        speedActive = false;
        EventBus.BusHolder.getInstance().post(StopSpeed.forGameAccel());
        finish();
        Activity activity = ActivityStack.StackHolder.getInstance().findActivity(SpeedGameV2Activity.class);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    /**
     * Shows the selected or unselected icon for uploadLogChecked. Call it after every change to
     * that flag.
     */
    public final void updateUploadCheck() {
        ivUploadCheck.setImageResource(uploadLogChecked ? R.mipmap.icon_selected : R.drawable.icon_not_selected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityStack lookups see this dialog. onDestroy undoes it.
        ActivityStack.StackHolder.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        if (speedActive) {
            EventBus.BusHolder.getInstance().post(StopSpeed.forGameAccel());
        }
        ActivityStack.StackHolder.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
