/*
 * Asks the user to restart acceleration after a setting change. Confirming silently stops the VPN,
 * posts a line-deletion event and turns off manual mode. It then restarts acceleration 300 ms
 * later, and the network mode code decides the path: either the home fragment with a StartSpeed
 * event, or SpeedGameV2Activity directly. On destroy, open mode-setting and more-setting
 * activities are finished before the base cleanup.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.MoreSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

public class SpeedSettingDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_speed_setting;
    }
    @Override
    public void initView(View rootView) {
    }
    @Override
    public void onDestroy() {
        // Each settings activity is finished only if the activity stack still holds one.
        Activity modeActivity = ActivityStack.Holder.getInstance().getActivity(ModeSettingActivity.class);
        if (modeActivity != null) {
            modeActivity.finish();
        }
        Activity moreActivity = ActivityStack.Holder.getInstance().getActivity(MoreSettingActivity.class);
        if (moreActivity != null) {
            moreActivity.finish();
        }
        super.onDestroy();
    }
    @OnClick({R.id.bt_speed_time,R.id.tv_speed_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed_later:
                break;
            case R.id.bt_speed_time:
                AppLogger.log("加速配置修改后重新加速");
                // The old session is torn down first, so the delayed start below begins from a
                // stopped state.
                VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
                EventBus.Holder.getInstance().post(new IsDeleteLine());
                ServiceLocator.resolve(Manual.class).setManual(false);
                // Any code other than 1 takes the fragment path; code 1 restarts the game activity
                // in place.
                if (AppUtils.getNetModeCode() != Integer.parseInt("1")) {
                    ActivityStack.Holder.getInstance().getActivity(MainActivity.class).switchHomeFragment(SpeedModeFragment.newInstance(false));
                    // Posting to the main looper with a 300 ms delay lets the fragment switch run
                    // before the StartSpeed event is sent.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> postStartSpeed(), 300);
                }
                else {
                    final SpeedGameV2Activity activity =
                            ActivityStack.Holder.getInstance().getActivity(SpeedGameV2Activity.class);
                    // When no SpeedGameV2Activity is running, this branch does nothing beyond the
                    // steps above.
                    if (activity != null) {
                        activity.stopSpeedAndReset();
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> activity.startSpeed(), 300);
                    }
                }
                break;
        }
        // Reached by both buttons, so the later button simply closes the dialog.
        finish();
    }
    /**
     * Posts a fresh StartSpeed event; because the method is static, the delayed lambda that calls
     * it does not capture the dialog.
     */
    public static void postStartSpeed() {
        EventBus.Holder.getInstance().post(new StartSpeed());
    }
}
