/*
 * Shows a two-button prompt during game acceleration. The later button only closes it. The confirm
 * button sets a flag, reads a member level from the dialog's intent and asks the running
 * SpeedGameV2Activity to stop with that level, then closes the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppLogger;
import event.ActivityStack;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;

public class SpeedBackDialog extends BaseDialog{
    /**
     * Intent extra read in onViewClicked; a missing extra or a null intent leaves the level at -1.
     */
    public static final String GOTO_MEMBER_KEY = "goto_member";
    @BindView(R.id.tv_speed_content)
    TextView contentTv;
    @BindView(R.id.bt_speed_time)
    TextView speedTimeBt;
    @BindView(R.id.tv_speed_later)
    TextView speedLaterTv;

    /**
     * Public flag that starts false, is set only by the confirm button and is never reset here.
     */
    public boolean speedBackClicked = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_back;
    }
    @Override
    public void initView(View rootView) {
        contentTv.setText(getString(R.string.key_sptip_01_10));
        speedTimeBt.setText(getString(R.string.key_ft_speed_pop_01_02));
        speedLaterTv.setText(getString(R.string.key_sptip_04_02));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.bt_speed_time,R.id.tv_speed_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed_later:
                break;
            case R.id.bt_speed_time:
                AppLogger.log("游戏模式加速中返回");
                speedBackClicked = true;
                int gotoMemberLevel = -1;
                Intent intent = getIntent();
                if (intent != null) {
                    gotoMemberLevel = intent.getIntExtra(GOTO_MEMBER_KEY, -1);
                }
                // The activity is looked up on the activity stack rather than held, so nothing is
                // stopped when it is not running.
                Activity activity = ActivityStack.Holder.getInstance().getActivity(SpeedGameV2Activity.class);
                if (activity != null) {
                    ((SpeedGameV2Activity)activity).requestStop(gotoMemberLevel);
                }
                break;
        }
        // Both bound buttons reach this call, so each click closes the dialog.
        finish();
    }
}
