/*
 * Shows a confirm or cancel dialog after the speed-up settings change and, on confirm, restarts
 * the speed-up. Either button first saves any open AppLibraryActivity, then finishes this dialog
 * and that activity. Only confirm stops the VPN silently, posts IsDeleteLine, clears the manual
 * flag and restarts speeding along one of two paths chosen by the network mode. Destroying the
 * dialog also finishes any open ModeSettingActivity and MoreSettingActivity, and every activity is
 * looked up through ActivityStack.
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
import com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.MoreSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

public class SpeedingSettingDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speeding_setting;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Both buttons arrive here. saveAndExit runs before the switch, so library changes are saved
     * even on cancel, and the library screen is finished only after this dialog's own finish call.
     */
    @OnClick({R.id.confirmButton, R.id.cancelButton})
    public void onViewClicked(View view) {
        AppLibraryActivity appLibraryActivity = ActivityStack.instance().findActivity(AppLibraryActivity.class);
        if (appLibraryActivity != null) {
            appLibraryActivity.saveAndExit();
        }
        switch (view.getId()) {
            case R.id.confirmButton:
                AppLogger.log("加速配置修改后重新加速");
                // The VPN is stopped with the SILENT policy before the line is dropped, so the
                // restart below begins from a stopped state.
                VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
                EventBus.instance().post(new IsDeleteLine());
                // Clears the manual flag on the shared Manual instance resolved from
                // ServiceLocator.
                ServiceLocator.resolve(Manual.class).setManual(false);
                // Net mode code 1 takes the game-activity path; any other code replaces the home
                // fragment with a new SpeedModeFragment built with false.
                if (AppUtils.getNetModeCode() != Integer.parseInt("1")) {
                    MainActivity mainActivity = ActivityStack.sInstance.findActivity(MainActivity.class);
                    SpeedModeFragment speedModeFragment = SpeedModeFragment.newInstance(false);
                    mainActivity.switchHomeFragment(speedModeFragment);
                    // The follow-up work is posted to the main looper 300 ms later, after the
                    // fragment switch has been requested.
                    new Handler(Looper.getMainLooper()).postDelayed(new SpeedingSettingRunnable(0), 300);
                } else {
                    SpeedGameV2Activity speedGameV2Activity = ActivityStack
                            .sInstance.findActivity(SpeedGameV2Activity.class);
                    // If no SpeedGameV2Activity is open, confirm in mode 1 only stops the VPN and
                    // posts the event, and nothing is restarted.
                    if (speedGameV2Activity != null) {
                        speedGameV2Activity.stopSpeedAndReset();
                        // stopSpeedAndReset runs now and startSpeed runs 300 ms later on the main
                        // thread; the lambda keeps the activity found at click time.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> speedGameV2Activity.startSpeed(), 300);
                    }
                }
                break;
            default:
                break;
        }
        finish();
        if (appLibraryActivity != null) {
            appLibraryActivity.finish();
        }
    }

    /**
     * Finishes the mode and more-setting screens whenever this dialog is destroyed, whichever
     * button closed it, and calls super last.
     */
    @Override
    public void onDestroy() {
        Activity modeSetting = ActivityStack.instance().findActivity(ModeSettingActivity.class);
        if (modeSetting != null) {
            modeSetting.finish();
        }
        Activity sort = ActivityStack.instance().findActivity(MoreSettingActivity.class);
        if (sort != null) {
            sort.finish();
        }
        super.onDestroy();
    }

    /**
     * Static helper that posts a StartSpeed event on the shared EventBus; it reads no dialog
     * state, so it needs no instance.
     */
    public static void postStartSpeed() {
        EventBus.instance().post(new StartSpeed());
    }
}
