/*
 * Counts down a type-6 unpaid notice started by bindUnpaidNotice, redrawing the prefix, remaining
 * time and suffix through setHighlightedText as time passes. When it finishes it asks the notice
 * interface, if there is one, to reload the bottom notice. For users who are not logged in it then
 * clears the svip flag, posts UserInfo, schedules a user-info post one second later and calls
 * onFreeAccelExpired(true, true), which also resets the cached free-time state on the limited-free
 * path.
 */
package com.zx.a2_melvatec.utils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoginState;

import event.EventBus;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;

import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;

/**
 * 未支付状态底部提示的倒计时显示
 */

public class BottomNoticeCountdownTimer extends CountDownTimer {
    public final TextView view;   // 主提示文本
    public final String prefix;  // 倒计时前面的文字
    public final String suffix;  // 倒计时后面的文字
    public final int color;      // 普通文字颜色
    public final int highlightColor; // 高亮文字颜色
    /**
     * May be null; onFinish checks it before use.
     */
    public final SpeedIngAdNotice notice;

    /**
     * @param view             关联的TextView
     * @param countDownInterval 计时间隔
     */
    public BottomNoticeCountdownTimer(long millisInFuture, long countDownInterval, TextView view,
                                       String prefix, String suffix,
                                       int color, int highlightColor, SpeedIngAdNotice noticeInterface) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.prefix = prefix;
        this.suffix = suffix;
        this.color = color;
        this.highlightColor = highlightColor;
        this.notice = noticeInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Failures while formatting or drawing are caught and logged, so they do not propagate out
        // of the timer callback.
        try {
            // 普通的时间格式化
            String timeRemainingStr = AppUtils.formatDurationTime(millisUntilFinished);

            AccelSuccessHelper.setHighlightedText(view, prefix, timeRemainingStr, suffix,
                    color, highlightColor);
        } catch (Exception e) {
            AppLogger.log(e.toString());
        }
    }

    @Override
    public void onFinish() {
        try {
            // notice 可能为 null，需判空
            if (notice != null) {
                // Reloads the bottom notice before any login-dependent steps run.
                notice.getVipBottomNotice();
            }

            // Logged-in users stop here, so svip clearing, the delayed post and expiry handling
            // apply only when logged out.
            if (LoginState.isLoggedIn()) return;

            DataManager dataManager = MelvaTecApplication.getDataManager();
            // 倒计时结束，清除 svip 状态
            if (dataManager != null && dataManager.getUserInfo().isSvip()) {
                // Clearing svip is followed by a UserInfo event so listeners can refresh.
                dataManager.getUserInfo().setSvip(null);
                EventBus.Holder.getInstance().post(new UserInfo());
            }

            // The delayed post runs on the view's handler one second after finishing.
            view.postDelayed(BottomNoticeCountdownTimer::registerPushListener, 1000);

            // 处理免费加速到期
            AccelSuccessHelper.onFreeAccelExpired(true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts user info through UserInfoNotifier on the app's event bus.
     */
    public static void registerPushListener() {
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
    }
}
