/*
 * Shows a free user's remaining free acceleration time, started by startRemainingCountdown. Each
 * tick writes a string resource with the trimmed remaining time in warnOrange. When it finishes it
 * clears the local countdown, the expired-free flags and the registered FreeTimeExpireBean before
 * the login check, so this reset happens for every user. It then reloads the bottom notice, and
 * for logged-out users clears svip, schedules a user-info post and calls onFreeAccelExpired(true,
 * false).
 */
package com.zx.a2_melvatec.utils;

import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoginState;
import app.util.ServiceLocator;

import event.EventBus;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;

import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;

/**
 * 免费用户免费加速剩余时间的倒计时显示
 */

public class FreeAccelCountdownTimer extends CountDownTimer {
    public final Activity activity; // 上下文
    public final TextView view;   // 主提示文本
    public final SpeedIngAdNotice notice;

    /**
     * @param view             关联的TextView
     * @param countDownInterval 计时间隔
     */
    public FreeAccelCountdownTimer(long millisInFuture, long countDownInterval, TextView view,
                                   Activity activity, SpeedIngAdNotice noticeInterface) {
        super(millisInFuture, countDownInterval);

        this.view = view;
        this.activity = activity;
        this.notice = noticeInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // 普通的时间格式化
            String timeRemainingStr = AppUtils.formatDurationTime(millisUntilFinished);
            // Uses the same resource and trimming as the first frame in startRemainingCountdown,
            // so the ticks look like that first frame.
            String textStr = activity.getString(R.string.app_modelAccelSuccess_bottomNotice_noTimeNoPaidText, timeRemainingStr.trim());

            view.setText(textStr);
            view.setTextColor(ContextCompat.getColor(activity, R.color.warnOrange));
        } catch (Exception e) {
            AppLogger.log(e.toString());
        }
    }

    @Override
    public void onFinish() {
        try {
            // 倒计时结束：清除免费加速倒计时
            DataManager dm = MelvaTecApplication.getDataManager();
            if (dm != null) {
                // The local countdown record is cleared first, so a later bindAccelSuccessNotice
                // finds no remaining seconds.
                dm.clearFreeAccelCountdown();
            }
            // 重置免费加速标记
            AccelCacheHelper.resetExpiredFreeFlags();

            // 重置 ServiceLocator 中的过期标记
            com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean expired =
                new com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean();
            // A fresh bean replaces the registered expiry, so the fallback in
            // bindAccelSuccessNotice no longer sees the timestamp registered when this countdown
            // started.
            ServiceLocator.register(com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean.class, expired);

            // notice 可能为 null，需判空
            if (notice != null) {
                notice.getVipBottomNotice();
            }

            // Logged-in users stop after the cache reset and notice reload.
            if (LoginState.isLoggedIn()) return;

            // 倒计时结束，清除 svip 状态
            if (dm != null && dm.getUserInfo().isSvip()) {
                dm.getUserInfo().setSvip(null);
                EventBus.Holder.getInstance().post(new UserInfo());
            }

            // The clearCache flag is false because the cache was already reset at the top of this
            // method.
            view.postDelayed(FreeAccelCountdownTimer::registerPushListener, 1000);

            // 处理免费加速到期
            AccelSuccessHelper.onFreeAccelExpired(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerPushListener() {
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
    }
}
