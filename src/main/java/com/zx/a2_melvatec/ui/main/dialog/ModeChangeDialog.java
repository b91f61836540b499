/*
 * Asks the user to confirm a mode change, and on confirm stops the running session and moves to
 * another mode. Two intent extras set it up. The living flag changes the dialog texts and the
 * final step, and the target-mode string chooses between two branches. Confirm stops the VPN, sets
 * its interrupt flag, posts line and speed stop events, and clears the manual and speeding flags.
 * It then finishes the game activity, switches or refreshes MainActivity and either changes the
 * net mode or shows the mode selector. Either button closes the dialog.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;

import event.ActivityStack;
import event.EventBus;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

public class ModeChangeDialog extends BaseDialog {

    /**
     * Intent extra keys read by this dialog: is_living is read as a boolean, and target_mode as a
     * string.
     */
    public static String livingKey = "is_living";
    public static String targetModeKey = "target_mode";
    /**
     * Set from the living extra. On confirm it decides between switching to net mode "13" and
     * showing the mode selector.
     */
    public boolean living = false;

    @Override
    public int getLayoutId() {
        return R.layout.mode_change_dialog_0095;
    }

    @Override
    public void initView(View view) {
        // With the living extra present, the message and OK texts are swapped for other strings.
        if (null != getIntent() && getIntent().getBooleanExtra(livingKey, false)) {
            living = true;
            ((TextView) view.findViewById(2131298230)).setText(2131822174);
            ((TextView) view.findViewById(R.id.speed_history_ok_tv)).setText(2131822210);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.speed_history_ok_tv, R.id.speed_history_reset_tv})
    public void onViewClicked(View view) {
        int viewID = view.getId();
        // Only the OK id runs the stop sequence; the reset id falls through to finish below.
        if (viewID == R.id.speed_history_ok_tv) {
            AppLogger.log("模式切换确认");
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
            VPNUtils.Holder.INSTANCE.setInterruptFlag(true);
            EventBus.Holder.getInstance().post(new IsDeleteLine());
            ServiceLocator.resolve(Manual.class).setManual(false);
            SatusSpeed satusSpeed = ServiceLocator.resolveOrCreate(SatusSpeed.class, true);
            satusSpeed.setInSpeeding(false);
            EventBus.Holder.INSTANCE.post(StopSpeed.forGameAccel());
            EventBus.Holder.INSTANCE.post(StopRunningLine.forGameAccel());
            /**
             * 气泡游戏直接跳转游戏库
             */
            if ("1".equals(getIntent() == null ? null : getIntent().getStringExtra(targetModeKey))) {
                SpeedGameV2Activity activity = ActivityStack.Holder.getInstance().getActivity(SpeedGameV2Activity.class);
                if (activity != null) {
                    activity.stopSpeedAndReset();
                    activity.finish();
                }
                // The net mode is set to "1" before MainActivity's refresh calls, so they run
                // after the change.
                MelvaTecApplication.getDataManager().setNetMode("1");

                MainActivity mainActivity = ActivityStack.Holder.INSTANCE.getActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.refreshHomeState();
                    mainActivity.refreshCurrentMode();
                }
                AppLogger.log("气泡跳转游戏库，确认停止后进入游戏模式");
                EventBus.Holder.INSTANCE.post(new ClickSpeedButton());
            } else {
                /**
                 * 智能模式，直接切换到游戏模式，游戏模式直接finish()
                 */
                if (AppUtils.getNetModeCode() != Integer.parseInt("1")) {
                    MainActivity activity = ActivityStack.Holder.getInstance().getActivity(MainActivity.class);
                    activity.switchHomeFragment(SpeedModeFragment.newInstance(false));
                } else {
                    SpeedGameV2Activity activity = ActivityStack.Holder.getInstance().getActivity(SpeedGameV2Activity.class);
                    if (activity != null) {
                        activity.stopSpeedAndReset();
                        activity.finish();
                    }
                }
                // When living, the net mode becomes "13" and a speed-button event is posted.
                // Otherwise the main activity shows its mode selector.
                if (living) {
                    MelvaTecApplication.getDataManager().setNetMode("13");
                    EventBus.Holder.INSTANCE.post(new ClickSpeedButton());
                } else {
                    MainActivity activity = ActivityStack.Holder.getInstance().getActivity(MainActivity.class);
                    if (activity != null) {
                        activity.showModeSelect();
                    }
                }
            }
        }
        // finish runs for both buttons, whichever branch was taken.
        finish();
    }
}
