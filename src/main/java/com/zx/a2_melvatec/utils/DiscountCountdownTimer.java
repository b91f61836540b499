/*
 * Counts down a type-6 upgrade notice built by bindUpgradeNotice. Each tick rebuilds the whole
 * spannable: the text before "{", the remaining time in warnRed, the suffix, and a blue clickable
 * link over the click text that posts GotoMemberPage. When it finishes it reloads the bottom
 * notice. For users who are not logged in it also clears the svip flag, schedules a user-info post
 * and calls onFreeAccelExpired(false, false), which either only logs for limited-free users or
 * stops acceleration.
 */
package com.zx.a2_melvatec.utils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoginState;

import app.analytics.AnalyticsTracker;

import event.EventBus;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;

import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;

import androidx.annotation.NonNull;

/**
 * 底部广告特惠倒计时提示
 */

public class DiscountCountdownTimer extends CountDownTimer {
    public final Activity activity; // 上下文
    public final TextView view;   // 主提示文本
    /**
     * Only index 0, the text before the first "{", is read by this class.
     */
    public final String[] parts; // 以 "{" 切分后的原文
    public final String suffix;  // 倒计时后的文字
    /**
     * Supplies the click text that is appended after the suffix on each tick.
     */
    public final VipBottomNoticeBean bean; // 文本数据
    public final SpeedIngAdNotice notice;

    public DiscountCountdownTimer(long millisInFuture, long countDownInterval, String[] parts, String suffix, VipBottomNoticeBean bean,
                                  Activity activity, TextView view, SpeedIngAdNotice noticeInterface) {
        super(millisInFuture, countDownInterval);
        this.parts = parts;
        this.suffix = suffix;
        this.bean = bean;
        this.activity = activity;
        this.view = view;
        this.notice = noticeInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // 普通的时间格式化
            String timeRemainingStr = AppUtils.formatDurationTime(millisUntilFinished);

            // Example: a prefix of length 14 and a time text of length 5 put the red span at
            // positions 14..19. The link then starts after the suffix.
            String text = parts[0] + timeRemainingStr + suffix;
            SpannableString spannableString = new SpannableString(text + bean.getClickContent());
            // 倒计时部分显示为红色
            int start = parts[0].length();
            int end = (parts[0] + timeRemainingStr).length();
            spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.warnRed)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A new span object is made on every tick because the spannable is rebuilt from
            // scratch each time.
            ClickableSpan clickableSpan0 = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    EventBus.Holder.getInstance().post(new GotoMemberPage());
                    AnalyticsTracker.Holder.INSTANCE.init(activity,
                            "APP_JiaSuSuccess_BuySVIP_Click",
                            "\u52a0\u901f\u6210\u529f\u9875\u5e95\u90e8\u5185\u5bb9\u533a\u57df\uff0c\u7528\u6237\u5728\u201c\u4f1a\u5458\u72b6\u6001\u201d\u72b6\u6001\u4e0b\u70b9\u51fb\u201c\u7acb\u5373\u5347\u7ea7\u4eab\u60ca\u559c\u6298\u6263\u201d\u6216\u201c\u7acb\u5373\u7eed\u8d39\u4eab\u60ca\u559c\u6298\u6263\u201d");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.colorBlue)); // 设置文本颜色
                }
            };
            // The link covers only the appended click text, the same range bindUpgradeNotice used
            // for the first frame.
            spannableString.setSpan(clickableSpan0, text.length(), (text + bean.getClickContent()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            view.setText(spannableString);
            view.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
            // Set again on every tick alongside the new text, keeping the link tappable after each
            // redraw.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            AppLogger.log(e.toString());
            AppLogger.log("-------bottom-->");
        }
    }

    @Override
    public void onFinish() {
        try {
            // Reloads the bottom notice first, before the login check.
            notice.getVipBottomNotice();

            // Logged-in users stop here; the remaining steps run only when logged out.
            if (LoginState.isLoggedIn()) return;

            DataManager dataManager = MelvaTecApplication.getDataManager();
            // 倒计时结束，清除 svip 状态
            if (dataManager.getUserInfo().isSvip()) {
                dataManager.getUserInfo().setSvip(null);
                EventBus.Holder.getInstance().post(new UserInfo());
            }

            // One second after finishing, user info is posted through the view's handler. Expiry
            // is then handled with both flags false, so the limited-free path neither resets the
            // cache nor posts a cancel event.
            view.postDelayed(DiscountCountdownTimer::registerPushListener, 1000);

            // 处理免费加速到期
            AccelSuccessHelper.onFreeAccelExpired(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerPushListener() {
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
    }
}
