/*
 * Shows the app's prompts: a real-name verification reminder, a poor-acceleration notice, a
 * living-mode toggle gated on login and SVIP, and a generic confirm dialog. They read user and
 * config data from the application's DataManager. Per-device state such as the last reminder time
 * and the living switch is kept in LocalePrefs. Button clicks are reported to Sensors Data.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.h5bean.ModeWarning;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameInhibitDialog;
import com.zx.a2_melvatec.ui.main.dialog.PoorAccelerationDialog;
import com.zx.a2_melvatec.ui.main.dialog.WarningDialog;

import app.image.LocalePrefs;

/**
 * 弹窗管理
 */
public class DialogHelper {

    public static void prepareDialogs(Context context) {
    }

    /**
     * 实名认证提醒，弹出时返回 true
     */
    public static boolean checkRealNameVerify(Context context) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        BaseUserInfo userInfo = dataManager.getUserInfo();

        int newVerifyType = userInfo.getVerifySwitch();
        dataManager.getAppConfig().getAuthMode();
        synchronized (ConfigLock.class) { // 等待配置锁释放
        }
        // Only auth mode 1 prompts; a verify switch of 0 turns the reminder off, and verified == 1
        // means the user is already verified.
        if (dataManager.getAppConfig().getAuthMode() == 1 && newVerifyType != 0 && userInfo.getVerified() != 1) {
            //未认证,有开关，弹出
            int remindInterval = userInfo.getVerifyInterval();
            long lastNoticeSample = LocalePrefs.getInstance(context).getLastNoticeVerify();
            // An interval of 0 with a stored notice becomes 3650 days, so types 3 and 4 stop
            // reminding after the first notice; with no stored notice it stays 0 and the dialog
            // shows.
            if (remindInterval == 0 && lastNoticeSample > 0) {
                remindInterval = 3650;
            }
            long curTime = System.currentTimeMillis();
            // Converts days to milliseconds; the long literal keeps the product in long, since
            // 3650 days is 315,360,000,000 ms and would overflow int.
            long remindIntervalMS = remindInterval * 86400000L;

            synchronized (ConfigLock.class) { // 等待配置锁释放
            }
            // Only switch types 3 and 4 are throttled, and types 1, 2 and others prompt on every
            // call; with an interval of 7 days, a last notice 2 days ago and type 3, this returns
            // false.
            if ((newVerifyType == 3 || newVerifyType == 4) && curTime - lastNoticeSample < remindIntervalMS) {
                return false;
            }
            // The time is stored before the dialog shows, so the next throttle window starts now
            // whether or not the user acts.
            LocalePrefs.getInstance(context).setLastNoticeVerify(curTime);
            String content = userInfo.getVerifyContent();
            Resources res = context.getResources();
            String cancel = res.getString(R.string.cancel);
            String ok = res.getString(R.string.dialog_real_name_verify_now);
            DialogHelper.showConfirmDialog(context, content, ok, cancel, view -> {
                Intent intent = new Intent(context, FaceVerifyActivity.class);
                intent.putExtra("show_id_verify", true);

                try {
                    // Switch types 1 and 3 ask for verification level 1; every other type asks for
                    // level 2.
                    if (1 == newVerifyType || 3 == newVerifyType) {
                        intent.putExtra("verify_level", 1);
                    } else {
                        intent.putExtra("verify_level", 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
                DialogHelper.trackClick(view);
            }, new ViewClickTracker(0));
            return true;
        }
        return false;
    }

    /**
     * 显示加速效果不佳弹窗
     */
    public static void showPoorAccelerationDialog(Context context) {
        // Nothing is shown when LocalePrefs' isNotNoticeUseLiving flag is set.
        if (LocalePrefs.getInstance(context).isNotNoticeUseLiving()) {
            return;
        }
        PoorAccelerationDialog dialog = new PoorAccelerationDialog(context);

        dialog.setType(1);

        dialog.show();
    }

    /**
     * 切换 living 模式开关
     */
    public static void toggleLivingMode(Context ctx, ImageView imageView) {
        // Logged-out users are sent to the login screen with argument 1 instead of toggling.
        if (!LoginState.isLoggedIn()) {
            LoginActivity.start(ctx, 1);
            return;
        }

        final DataManager dataManager = MelvaTecApplication.getDataManager();
        if (!dataManager.getUserInfo().isSvip()) {
            // 非 SVIP，显示提示窗口
            BeanCache.resolve(ModeWarning.class).setWarning("living_mode");
            Intent intent = new Intent(ctx, GameInhibitDialog.class);
            // Marks the launch as coming from the game acceleration screen when called from
            // SpeedGameV2Activity.
            if (ctx instanceof SpeedGameV2Activity) {
                intent.putExtra("from_game_accel", true);
            }
            ctx.startActivity(intent);

        } else {
            WarningDialog dialog = new WarningDialog(ctx);
            dialog.showByInfo(ctx.getString(R.string.dialog_living_mode_title),
                    ctx.getString(R.string.dialog_living_yes),
                    ctx.getString(R.string.dialog_living_later),
                    () -> {
                        // Runs on confirm: reads the current switch for this uid, shows the icon
                        // for the opposite state and stores the negated value, so the image
                        // reflects the new state.
                        boolean isLivingOn = LocalePrefs.getInstance(ctx).isLivingSwitchOn(dataManager.getUserInfo().getUid());
                        if (isLivingOn) {
                            imageView.setImageResource(R.drawable.living_mode_btn_off);

                        } else {
                            imageView.setImageResource(R.drawable.living_mode_btn_on);
                        }
                        LocalePrefs.getInstance(ctx).setLivingSwitch(dataManager.getUserInfo().getUid(), !isLivingOn);
                    });
        }
    }

    public static void trackClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * title carries the dialog's message text, as checkRealNameVerify passes the verify content
     * there.
     */
    public static void showConfirmDialog(Context context, CharSequence title, String customPositive, String customNegative, View.OnClickListener customPositiveListener, View.OnClickListener customNegativeListener) {
        CommonConfirmDialog ic = new CommonConfirmDialog(context, title, customPositive, customNegative, customPositiveListener, customNegativeListener);
        ic.show();
    }

}
