/*
 * Builds the bottom notice area of the acceleration-success page from a VipBottomNoticeBean, and
 * handles the end of free acceleration time. bindAccelSuccessNotice first hides the three notice
 * bars, then uses the bean's type and paid flag to show one of them. It fills that bar through
 * bindUnpaidNotice, bindTimedNotice or bindBottomNotice, or starts a free-time countdown through
 * startRemainingCountdown, and it returns any started timer for the caller to cancel. Notice
 * content follows a "prefix{value}suffix" pattern: the braced part is coloured, and for type 6 it
 * is read as seconds for a timer whose ticks redraw the same text. Click handlers post
 * GotoMemberPage on the EventBus and record analytics, while onFreeAccelExpired, called from the
 * timers' onFinish, either keeps limited-free acceleration running or posts events that stop it;
 * expiry state is shared through DataManager and a FreeTimeExpireBean registered in
 * ServiceLocator.
 */
package com.zx.a2_melvatec.utils;

import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;

import app.analytics.AnalyticsTracker;

import event.EventBus;

import android.app.Activity;
import android.graphics.Paint;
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
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.CancelFreeAccelCountdown;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;

import androidx.annotation.NonNull;

/**
 * 游戏加速成功页底部提示的静态工具方法集合。
 */
public class AccelSuccessHelper {

    // ==================== 点击事件处理 ====================

    /**
     * 图2"点击升级VIP" → 跳转会员页
     */
    public static void onAccelUpgradeClick(Activity activity, View view) {
        // Navigation is requested by posting GotoMemberPage on the event bus instead of starting a
        // screen here. All four click handlers share one analytics event key, and only the
        // description string tells them apart.
        EventBus.Holder.getInstance().post(new GotoMemberPage());
        AnalyticsTracker.Holder.INSTANCE.init(activity,
                "APP_JiaSuSuccess_BuySVIP_Click",
                "\u52a0\u901f\u6210\u529f\u9875\u56fe2\u70b9\u51fb\u5347\u7ea7VIP");
        // Passes the clicked view to the auto-track helper after the navigation event and
        // analytics call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 图3"立即续费" → 跳转会员页
     */
    public static void onAccelRenewThreeClick(Activity activity, View view) {
        EventBus.Holder.getInstance().post(new GotoMemberPage());
        AnalyticsTracker.Holder.INSTANCE.init(activity,
                "APP_JiaSuSuccess_BuySVIP_Click",
                "\u52a0\u901f\u6210\u529f\u9875\u56fe3\u7acb\u5373\u7eed\u8d39");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 图1蓝字点击 → 跳转会员页
     */
    public static void onAccelBlueLinkClick(Activity activity, View view) {
        EventBus.Holder.getInstance().post(new GotoMemberPage());
        AnalyticsTracker.Holder.INSTANCE.init(activity,
                "APP_JiaSuSuccess_BuySVIP_Click",
                "\u52a0\u901f\u6210\u529f\u9875\u56fe1\u70b9\u51fb\u84dd\u5b57");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 图4"立即续费" → 跳转会员页
     */
    public static void onAccelRenewFourClick(Activity activity, View view) {
        EventBus.Holder.getInstance().post(new GotoMemberPage());
        AnalyticsTracker.Holder.INSTANCE.init(activity,
                "APP_JiaSuSuccess_BuySVIP_Click",
                "\u52a0\u901f\u6210\u529f\u9875\u56fe4\u7acb\u5373\u7eed\u8d39");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ==================== 对外入口 ====================

    /**
     * 免费加速过期处理（对外公开）
     */
    public static void stopFreeAccelOnExpiry(boolean cancelTimer, boolean clearCache) {
        // Forwards both flags unchanged to onFreeAccelExpired; see that method for what
        // cancelTimer and clearCache control.
        onFreeAccelExpired(cancelTimer, clearCache);
    }

    /**
     * 设置高亮文字（对外公开）
     */
    public static void applyHighlightedText(TextView textView, String nonHighlight,
                                             String highlight, String afterHighlight,
                                             int normalColor, int highlightColor) {
        // Forwards to setHighlightedText with the same arguments in the same order.
        setHighlightedText(textView, nonHighlight, highlight, afterHighlight,
                normalColor, highlightColor);
    }

    /**
     * 使用 ForegroundColorSpan 设置高亮文字。
     * <p>整段文字颜色为 textColor，高亮部分颜色为 highlightColor。</p>
     */
    public static void setHighlightedText(TextView textView, String nonHighlight,
                                           String highlight, String afterHighlight,
                                           int textColor, int highlightColor) {
        // Null parts become empty strings so the concatenation below never contains the text
        // "null".
        if (nonHighlight == null) nonHighlight = "";
        if (highlight == null) highlight = "";
        if (afterHighlight == null) afterHighlight = "";

        // Only the joined text is trimmed, so leading spaces of nonHighlight and trailing spaces
        // of afterHighlight are dropped. The highlight search below uses highlight.trim(), which
        // lets a padded highlight still match. Example: "", " 5 ", "" gives fullText "5", and the
        // highlight span covers 0..1.
        String fullText = (nonHighlight + highlight + afterHighlight).trim();
        SpannableString spannableString = new SpannableString(fullText);

        // 设置全部文字使用 textColor
        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置高亮部分颜色为 highlightColor
        if (highlight.trim().length() > 0) {
            // indexOf returns the first occurrence in the full text. If the prefix already
            // contains the same characters as the highlight, the span lands on the prefix copy.
            // Example: prefix "Left 10 ", highlight "10" colours positions 5..7.
            int highlightStart = fullText.indexOf(highlight.trim());
            if (highlightStart >= 0) {
                // This span is added after the full-length textColor span, so its colour is the
                // one drawn over the highlighted range.
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, highlightStart + highlight.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Replaces the whole text on each call, which is how the countdown timers redraw every
        // tick.
        textView.setText(spannableString);
    }

    /**
     * 应用带下划线的链接样式到 TextView
     */
    public static void styleAsUnderlinedLink(Activity activity, TextView tv) {
        // Sets the link colour directly on the TextView, so it applies to all of its text, not to
        // a span.
        tv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        // OR-ing into the current flags keeps any existing paint flags while adding the underline.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    // ==================== 底部提示绑定 ====================

    /**
     * 根据底部提示类型绑定加速成功页的提示区域（同时只显示一处）
     *
     * @return 启动的倒计时计时器，无倒计时时返回 null
     */
    public static CountDownTimer bindAccelSuccessNotice(
            VipBottomNoticeBean bean, Activity activity,
            TextView countdownNoticeView, TextView countdownNoticeActionView,
            View countdownNoticeBar,
            TextView timedNoticeView, TextView timedNoticeActionView,
            View timedNoticeBar,
            TextView registerNoticeView, TextView registerNoticeActionView,
            View registerNoticeCloseView, View registerNoticeBar,
            boolean bottomNoticeBarManuallyClosed,
            SpeedIngAdNotice newFreeNotice) {
        // Returns before touching any view, so the bars keep whatever visibility they had.
        if (bean == null || activity == null) {
            return null;
        }

        // 根据 getType() 决定展示哪个区域，同时只显示一处
        hideViews(countdownNoticeBar, timedNoticeBar, registerNoticeBar);

        // Type 3 is checked before the paid flag, so the free-time countdown is shown whatever
        // isHasPaid says. Types 6 and 5 are only reached for paid beans. A paid bean of any other
        // type leaves all three bars hidden and returns null.
        if (bean.getType() == 3) {
            // 模式1：免费加速倒计时
            if (countdownNoticeBar != null) countdownNoticeBar.setVisibility(View.VISIBLE);
            // The action link is bound even when the countdown text ends up hidden below.
            if (countdownNoticeActionView != null) {
                countdownNoticeActionView.setVisibility(View.VISIBLE);
                countdownNoticeActionView.setText(activity.getString(R.string.app_modelAccelSuccess_bottomNotice_getSVIP_text3));
                styleAsUnderlinedLink(activity, countdownNoticeActionView);
                countdownNoticeActionView.setOnClickListener(v -> onAccelUpgradeClick(activity, v));
            }

            // The DataManager may be null; every use below checks it, and remainingSec > 0 can
            // only happen when it is non-null.
            DataManager dm = MelvaTecApplication.getDataManager();

            // 加速后广告模式下免费时长已用完：清除倒计时并隐藏提示
            if (dm != null && dm.getAppConfig() != null && dm.getAppConfig().isAdAfterSpeed()
                    && dm.getFreeAccelRemainingSeconds() <= 0) {
                // With ad-after-speed enabled and no seconds left, the local countdown is cleared.
                // A freshly created FreeTimeExpireBean then replaces the registered one, so the
                // expiry timestamp set at 201 on an earlier bind is no longer what ServiceLocator
                // returns.
                dm.clearFreeAccelCountdown();
                ServiceLocator.register(FreeTimeExpireBean.class, new FreeTimeExpireBean());
                if (countdownNoticeView != null) {
                    countdownNoticeView.setText("");
                    countdownNoticeView.setVisibility(View.GONE);
                }
                return null;
            }

            // Example: 90 remaining seconds registers the stored expiry timestamp and starts a
            // 90,000 ms FreeAccelCountdownTimer.
            long remainingSec = dm != null ? dm.getFreeAccelRemainingSeconds() : 0;
            if (remainingSec > 0) {
                FreeTimeExpireBean expireBean = new FreeTimeExpireBean();
                expireBean.setExpireTimestamp(dm.getFreeAccelExpireTimestamp());
                // Registering the stored timestamp lets the fallback branch at 222 rebuild the
                // same countdown on a later bind, even if the local record is gone.
                ServiceLocator.register(FreeTimeExpireBean.class, expireBean);
                return startRemainingCountdown(activity, countdownNoticeView, remainingSec, newFreeNotice);
            }

            // No seconds remain but a positive timestamp is stored, so the local record has
            // expired and is cleared. When the countdown view is null, control falls through to
            // the final return null.
            if (dm != null && dm.getFreeAccelExpireTimestamp() > 0) {
                // 本地存在已过期的记录：清除
                dm.clearFreeAccelCountdown();
                // Expired free flags are reset only for free users; paid users keep their flags.
                if (dm.getUserInfo() != null && dm.getUserInfo().isFreeUser()) {
                    AccelCacheHelper.resetExpiredFreeFlags();
                }
                if (countdownNoticeView != null) {
                    countdownNoticeView.setVisibility(View.GONE);
                    countdownNoticeView.setText("");
                    return null;
                }
            } else {
                // 本地无记录时，按 ServiceLocator 中的过期时间计算剩余秒数
                FreeTimeExpireBean expireBean = ServiceLocator.resolveOrCreate(FreeTimeExpireBean.class, false);
                long expireRemainingSec;
                if (expireBean != null && expireBean.getExpireTimestamp() > 0) {
                    // Both sides are in seconds: the registered timestamp minus the current time
                    // divided by 1000. Example: expiry 1,000,120 with now 1,000,000 gives a
                    // 120-second countdown.
                    expireRemainingSec = expireBean.getExpireTimestamp() - System.currentTimeMillis() / 1000;
                } else {
                    expireRemainingSec = 0;
                }
                // Zero or a negative value means the registered expiry has passed or was never
                // set, so the text is cleared instead.
                if (expireRemainingSec > 0) {
                    return startRemainingCountdown(activity, countdownNoticeView, expireRemainingSec, newFreeNotice);
                }
                if (countdownNoticeView != null) {
                    countdownNoticeView.setVisibility(View.GONE);
                    countdownNoticeView.setText("");
                }
            }
            return null;
        } else if (!bean.isHasPaid()) {
            // 模式2：未支付
            if (countdownNoticeBar != null) countdownNoticeBar.setVisibility(View.VISIBLE);

            // The click text is passed in so it is removed from the displayed sentence; the action
            // view below shows the link separately.
            CountDownTimer countDownTimer = bindUnpaidNotice(bean, activity, countdownNoticeView,
                    bean.getClickContent() != null ? bean.getClickContent() : "",
                    newFreeNotice);

            if (countdownNoticeActionView != null) {
                countdownNoticeActionView.setVisibility(View.VISIBLE);
                countdownNoticeActionView.setText(R.string.app_modelAccelSuccess_bottomNotice_noPayText_btn);
                styleAsUnderlinedLink(activity, countdownNoticeActionView);
                countdownNoticeActionView.setOnClickListener(v -> onAccelBlueLinkClick(activity, v));
            }

            // The timer is non-null only for a type-6 bean whose braces hold a valid number of
            // seconds.
            return countDownTimer;
        } else {
            // 已支付用户：根据类型显示不同模式
            if (bean.getType() == 6) {
                // type=6：付费倒计时
                if (timedNoticeBar != null) timedNoticeBar.setVisibility(View.VISIBLE);

                // Returns the SvipCountdownTimer from bindTimedNotice, or null when the content
                // has no positive braced seconds.
                return bindTimedNotice(bean, activity, timedNoticeView, timedNoticeActionView,
                        newFreeNotice);
            } else if (bean.getType() == 5) {
                // type=5：底部提示，用户手动关闭后不再显示
                if (bottomNoticeBarManuallyClosed) return null;
                // The manually-closed flag comes from the caller. This method never sets it, and
                // the close listener below only hides the bar, so the caller must record the
                // closure for it to persist across binds.
                if (registerNoticeBar != null) registerNoticeBar.setVisibility(View.VISIBLE);
                bindBottomNotice(bean, activity,
                        registerNoticeView, registerNoticeActionView);

                if (registerNoticeCloseView != null) {
                    registerNoticeCloseView.setOnClickListener(v -> {
                        // Hides only the register bar; the other two bars were already hidden at
                        // the start of the method.
                        if (registerNoticeBar != null) registerNoticeBar.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        }

        // Reached for paid type 5, and for paid types other than 5 and 6; none of these start a
        // timer.
        return null;
    }

    /**
     * 绑定倒计时提示（type=6）
     * <p>
     * content 格式：前缀{秒数}后缀 → 花括号内的秒数作为倒计时，以高亮颜色显示
     * </p>
     */
    public static CountDownTimer bindTimedNotice(
            VipBottomNoticeBean bean, Activity activity,
            TextView timedNoticeView, TextView timedNoticeActionView,
            SpeedIngAdNotice newFreeNotice) {
        // Null content or click text becomes empty, so the parsing below works on strings only.
        String content = bean.getContent() == null ? "" : bean.getContent();
        String clickContent = bean.getClickContent() == null ? "" : bean.getClickContent();

        // A duration of zero means no countdown. It stays zero when there are no braces or when
        // parsing fails.
        long timerLength = 0;
        String nonHighlight = "";
        String afterHighlightText = "";

        try {
            // Example: "Ends in {3600} s" splits into "Ends in " and "3600} s", giving highlight
            // "3600", after-text " s" and a duration of 3,600,000 ms. Only the first brace pair is
            // used; text after a second "}" is dropped.
            if (content.contains("{") && content.contains("}")) {
                String[] split = content.split("\\{");
                String highlight = split[1].split("\\}")[0].trim();
                String[] afterSplit = split[1].split("\\}");
                if (afterSplit.length > 1) {
                    afterHighlightText = afterSplit[1];
                }
                nonHighlight = split[0];
                // A non-numeric value throws NumberFormatException, and so does "}" before "{"
                // with no later "}" to split on. Both fall to the catch, which shows the content
                // without the link text and with no timer.
                timerLength = Long.parseLong(highlight) * 1000L;

                // 清理链接文字
                nonHighlight = removeSubstring(nonHighlight, clickContent);
                // The click text is removed from both sides, because the action view shows it as a
                // separate button.
                afterHighlightText = removeSubstring(afterHighlightText, clickContent);
            } else {
                // 没有大括号，直接显示整个内容
                nonHighlight = removeSubstring(content, clickContent).trim();
            }
        } catch (Exception e) {
            nonHighlight = removeSubstring(content, clickContent).trim();
        }

        // 获取颜色值
        int normalColor = ContextCompat.getColor(activity, R.color.textPrimary);
        // The highlight colour is used only for the countdown digits, both at first draw and on
        // every tick.
        int highlightColor = ContextCompat.getColor(activity, R.color.vipCountdownHighlight);

        // 设置倒计时文字
        CountDownTimer countDownTimer = null;
        if (timedNoticeView != null) {
            if (timerLength > 0) {
                // Draws the full duration right away. SvipCountdownTimer then redraws with the
                // same prefix, suffix and colours as time passes.
                String timeText = AppUtils.formatDurationTime(timerLength);
                setHighlightedText(timedNoticeView, nonHighlight, timeText, afterHighlightText,
                        normalColor, highlightColor);

                // The 1000 ms interval means one redraw per second.
                countDownTimer = new SvipCountdownTimer(timerLength, 1000,
                        timedNoticeView, nonHighlight, afterHighlightText, normalColor, highlightColor, newFreeNotice);
                countDownTimer.start();
            } else {
                // Without a positive duration the text is plain, in one colour, and no timer is
                // created, so null is returned.
                timedNoticeView.setTextColor(normalColor);
                timedNoticeView.setText(nonHighlight.trim());
            }
        }

        // 设置按钮文字 + 颜色 + 点击事件
        if (timedNoticeActionView != null) {
            timedNoticeActionView.setText(activity.getString(R.string.app_modelAccelSuccess_bottomNotice_getSVIPBtn_text));
            timedNoticeActionView.setTextColor(ContextCompat.getColor(activity, R.color.bottomNoticeButton));
            // The renew button goes through onAccelRenewThreeClick, which posts GotoMemberPage and
            // records the image-3 analytics description.
            timedNoticeActionView.setOnClickListener(v -> onAccelRenewThreeClick(activity, v));
        }
        return countDownTimer;
    }

    /**
     * 绑定底部广告提示
     * <p>
     * type=4 不显示；type=2/5/6 时花括号内的内容以红色显示，type=6 时花括号内为倒计时秒数；
     * 末尾的 clickContent 为可点击的链接。
     * </p>
     */
    public static CountDownTimer bindUpgradeNotice(VipBottomNoticeBean bean, Activity activity, TextView view, SpeedIngAdNotice noticeInterface, View closeView) throws Exception {
        // Unlike the other binders, nothing here is caught. For types 2, 5 and 6, content without
        // "{...}" throws ArrayIndexOutOfBoundsException, and a non-numeric type-6 value throws
        // NumberFormatException; both go to the caller through the throws clause.
        int type = bean.getType();
        DiscountCountdownTimer countDownTimer = null;
        SpannableString spannableString = null;
        // Type 4 returns before any view is touched.
        if (type == 4) {
            return null;
        }
        String text = bean.getContent();
        String clickContent = bean.getClickContent();
        CountDownTimer finalCountDownTimer;
        // Types other than 2, 5 and 6 skip brace parsing. They show content followed by click
        // text, with a clickable span over the click text.
        if (type != 5 && type != 6 && type != 2) {
            finalCountDownTimer = null;
        } else {
            // 从 "{" 和 "}" 处切开：前缀{内容}后缀
            String[] price0 = text.split("\\{");
            // Example: "Save{8.8}% now" becomes price0 ["Save", "8.8}% now"] and price1 ["8.8", "%
            // now"].
            String[] price1 = price0[1].split("\\}");
            // The braced value is padded with one space on each side, so the example text becomes
            // "Save 8.8 % now" and the red span covers " 8.8 " at positions 4..9.
            String discountPrice = " " + price1[0] + " ";
            // Content ending right after "}" has no second element, so the suffix is empty.
            String suffix = price1.length > 1 ? price1[1] : "";
            text = price0[0] + discountPrice + suffix;
            if (type == 6) {
                // The seconds in the braces become milliseconds for the timer; the formatted time
                // replaces them, and the red span covers it.
                long timerLength = Long.parseLong(discountPrice.trim()) * 1000L;
                // For type 6 the formatted time replaces the padded seconds, so the red span
                // covers the time text with no padding.
                discountPrice = AppUtils.formatDurationTime(timerLength);
                text = price0[0] + discountPrice + suffix;
                // The timer receives price0 and the suffix, so each tick rebuilds the text as
                // price0[0] + time + suffix + click text, matching the first draw.
                countDownTimer = new DiscountCountdownTimer(timerLength, 1000L, price0, suffix,
                        bean, activity, view, noticeInterface);
            }
            // Click text is appended after the parsed text, and the link span later covers exactly
            // that tail.
            spannableString = new SpannableString(text + clickContent);
            // 花括号内的部分显示为红色
            spannableString.setSpan(new ForegroundColorSpan(activity.getColor(R.color.warnRed)), price0[0].length(), (price0[0] + discountPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only type 6 leaves a non-null timer here; types 2 and 5 keep it null.
            finalCountDownTimer = countDownTimer;
        }

        // By default the link span runs from the end of the parsed text to the end of the click
        // text.
        int finalStart = text.length();
        int finalEnd = (text + clickContent).length();
        // Type 3 replaces the whole text with a string resource. The link range comes from the
        // lengths of two other resources, not from the bean's content.
        if (type == 3) {
            spannableString = new SpannableString(activity.getResources().getString(R.string.app_modelAccelSuccess_bottomNotice_canPayBtn_tipStr));
            finalStart = activity.getResources().getString(R.string.app_modelAccelSuccess_bottomNotice_canPayBtn0_text2).length();
            finalEnd = activity.getResources().getString(R.string.app_modelAccelSuccess_bottomNotice_canPayBtn0_text1).length();
        }
        // Reached by types other than 2, 3, 5 and 6, which show the raw content followed by the
        // click text.
        if (spannableString == null) {
            spannableString = new SpannableString(text + clickContent);
        }

        // Type 0 calls getReceiveVip with the bean id and does not navigate. All other types post
        // GotoMemberPage, with types 1 and 2, and types 3 and 5, also logging their own analytics
        // events.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // 点击事件的处理
                if (type == 0) {
                    // 领取会员奖励
                    noticeInterface.getReceiveVip(bean.getId());
                    // The click is handled by the notice interface here, not by posting a
                    // navigation event.
                    AnalyticsTracker.Holder.INSTANCE.init(activity,
                            "APP_JiaSuSuccess_GetSVIP_Click",
                            "\u52a0\u901f\u6210\u529f\u9875\u5e95\u90e8\u5185\u5bb9\u533a\u57df\uff0c\u7528\u6237\u5728\u201c\u53ef\u9886\u53d6\u4f1a\u5458\u201d\u72b6\u6001\u4e0b\u70b9\u51fb\u201c\u7acb\u5373\u9886\u53d6\u201d");
                } else {
                    if (type == 1 || type == 2) {
                        AnalyticsTracker.Holder.INSTANCE.init(activity,
                                "APP_JiaSuSuccess_UseDiscount_Click",
                                "\u52a0\u901f\u6210\u529f\u9875\u5e95\u90e8\u5185\u5bb9\u533a\u57df\uff0c\u7528\u6237\u5728\u201c\u6709\u53ef\u7528\u4f18\u60e0\u5238\u201d\u72b6\u6001\u4e0b\u70b9\u51fb\u201c\u7acb\u5373\u5347\u7ea7\u4eab8.8\u6298\u7279\u60e0\u201d\u6216\u7acb\u5373\u8d2d\u4e70");
                    } else if (type == 3 || type == 5) {
                        AnalyticsTracker.Holder.INSTANCE.init(activity,
                                "APP_JiaSuSuccess_BuySVIP_Click",
                                "\u52a0\u901f\u6210\u529f\u9875\u5e95\u90e8\u5185\u5bb9\u533a\u57df\uff0c\u7528\u6237\u5728\u201c\u4f1a\u5458\u72b6\u6001\u201d\u72b6\u6001\u4e0b\u70b9\u51fb\u201c\u7acb\u5373\u5347\u7ea7\u4eab\u60ca\u559c\u6298\u6263\u201d\u6216\u201c\u7acb\u5373\u7eed\u8d39\u4eab\u60ca\u559c\u6298\u6263\u201d");
                    }
                    // Types outside 0 to 3 and 5 still navigate, just without an analytics event.
                    EventBus.Holder.getInstance().post(new GotoMemberPage());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super sets the link colour and leaves out the default
                // underline.
                ds.setColor(ContextCompat.getColor(activity, R.color.colorBlue)); // 设置文本颜色
            }
        };
        // INCLUSIVE_EXCLUSIVE lets the span grow if text is inserted at its start. The text is
        // replaced whole rather than edited, so the range stays as computed.
        spannableString.setSpan(clickableSpan, finalStart, finalEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        view.setText(spannableString);
        // A transparent highlight colour removes the press background drawn over a tapped link.
        view.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it onClick never
        // fires.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // 显示bottomNotice的父控件
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
        // 启动倒计时
        if (finalCountDownTimer != null) {
            // The timer starts only after the text and link are in place, so its redraws replace a
            // complete first frame.
            finalCountDownTimer.start();
        }
        // Null for every type except 6; a non-null timer is already running and must be cancelled
        // by the caller.
        return finalCountDownTimer;
    }

    /**
     * 绑定底部广告提示（type=5）
     * <p>
     * content 格式：前缀{高亮}后缀 → 花括号内的部分以高亮颜色显示
     * </p>
     */
    public static void bindBottomNotice(VipBottomNoticeBean bean, Activity activity,
                                        TextView view, TextView closeView) {
        // Null content or click text becomes empty so the parsing below works on strings.
        String content = bean.getContent() == null ? "" : bean.getContent();
        String clickContent = bean.getClickContent() == null ? "" : bean.getClickContent();

        // An empty highlight at the end selects the plain-text path.
        String nonHighlight = "", highlight = "", afterHighlightText = "";

        try {
            // Example: "Renew{20% off} today" gives prefix "Renew", highlight "20% off" and
            // after-text " today". These are drawn as "Renew 20% off  today" with the orange span
            // on "20% off".
            if (content.contains("{") && content.contains("}")) {
                String[] split = content.split("\\{");
                String[] afterSplit = split[1].split("\\}");
                // Unlike bindTimedNotice, the highlight is not trimmed here; setHighlightedText
                // trims it only when searching.
                highlight = afterSplit[0];
                if (afterSplit.length > 1) {
                    afterHighlightText = afterSplit[1];
                }
                nonHighlight = split[0];

                // 清理链接文字
                nonHighlight = removeSubstring(nonHighlight, clickContent);
                // The click text is removed from both sides because the action view shows it as a
                // button.
                afterHighlightText = removeSubstring(afterHighlightText, clickContent);
            } else {
                // 没有大括号，直接显示整个内容
                nonHighlight = removeSubstring(content, clickContent).trim();
            }
        } catch (Exception e) {
            // 解析失败时按无高亮内容显示
            highlight = "";
        }

        // 设置主文字（普通文字使用 textPrimary，高亮部分使用 vipAccentOrange）
        if (view != null) {
            int normalColor = ContextCompat.getColor(activity, R.color.textPrimary);
            int highlightColor = ContextCompat.getColor(activity, R.color.vipAccentOrange);
            // A failed parse or content without braces leaves the highlight empty and shows the
            // content minus the click text in one colour.
            if (highlight.length() > 0) {
                setHighlightedText(view, nonHighlight,
                        " " + highlight + " ", afterHighlightText,
                        normalColor, highlightColor);
            } else {
                view.setTextColor(normalColor);
                view.setText(removeSubstring(content, clickContent).trim());
            }
        }

        // 设置按钮文字 + 颜色 + 点击事件
        if (closeView != null) {
            closeView.setText(activity.getString(R.string.app_modelAccelSuccess_bottomNotice_getSVIPBtn_text));
            closeView.setTextColor(ContextCompat.getColor(activity, R.color.bottomNoticeButton));
            // The button goes through onAccelRenewFourClick, which navigates and logs the image-4
            // description.
            closeView.setOnClickListener(v -> onAccelRenewFourClick(activity, v));
        }
    }

    /**
     * 绑定未支付状态的提示内容，type=6 时启动倒计时
     */
    public static CountDownTimer bindUnpaidNotice(VipBottomNoticeBean bean, Activity activity,
                                                   TextView textView, String clickContent,
                                                   SpeedIngAdNotice newFreeNotice) {
        // With no view or activity there is nothing to draw, and no timer is started.
        if (textView == null || activity == null) return null;

        // The view is made visible before any parsing, so a failure below still shows the fallback
        // text.
        textView.setVisibility(View.VISIBLE);

        // Null content becomes empty, which takes the plain-text path.
        String fullText = bean.getContent() == null ? "" : bean.getContent();
        int type = bean.getType();
        CountDownTimer countDownTimerB = null;
        // Both colours resolve to warnOrange, so prefix, highlight and suffix render in the same
        // colour.
        int normalColor = ContextCompat.getColor(activity, R.color.warnOrange);
        int orangeColor = ContextCompat.getColor(activity, R.color.warnOrange);

        try {
            // 检查是否包含富文本
            if (fullText.contains("{") && fullText.contains("}")) {
                // 富文本：花括号内为高亮内容，type=6 时为倒计时秒数
                String[] splitedAboutPrice0ForText = fullText.split("\\{");
                // Example: "Pay within {600} sec" splits into prefix "Pay within " and value "600"
                // with suffix " sec"; for type 6 this is a 600,000 ms countdown.
                String[] splitedAboutPrice1ForText = splitedAboutPrice0ForText[1].split("\\}");
                String discountPrice = splitedAboutPrice1ForText[0];

                // 分离前缀和后缀
                String prefixRaw = splitedAboutPrice0ForText[0];
                // Content that ends at "}" has no suffix element, so the suffix is empty.
                String suffixRaw = splitedAboutPrice1ForText.length > 1 ? splitedAboutPrice1ForText[1] : "";
                String prefix = removeSubstring(prefixRaw, clickContent);
                String suffix = removeSubstring(suffixRaw, clickContent);

                // 根据类型格式化高亮文字
                String highlight;
                // Type 6 shows the formatted duration without padding. Other types show the braced
                // value with a space on each side.
                if (type == 6) {
                    long timerLength = Long.parseLong(discountPrice.trim()) * 1000L;
                    highlight = AppUtils.formatDurationTime(timerLength);
                } else {
                    highlight = " " + discountPrice + " ";
                }

                // The first frame is drawn before the timer exists, so the text is visible before
                // the first tick.
                setHighlightedText(textView, prefix, highlight, suffix, normalColor, orangeColor);

                // 倒计时处理
                if (type == 6) {
                    // The same value is parsed again; it already parsed once above, so this cannot
                    // fail where the first call passed.
                    long timerLength = Long.parseLong(discountPrice.trim()) * 1000L;
                    countDownTimerB = new BottomNoticeCountdownTimer(timerLength, 1000,
                            textView, prefix, suffix,
                            normalColor, orangeColor, newFreeNotice);
                    countDownTimerB.start();
                    // Only a type-6 notice with braces returns a running timer; every other
                    // successful path ends at the final return null.
                    return countDownTimerB;
                }
            } else {
                // 没有大括号，直接显示整个内容
                textView.setTextColor(normalColor);
                // Without braces the click text is removed and the rest is shown trimmed, with no
                // spans.
                textView.setText(removeSubstring(fullText, clickContent).trim());
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric type-6 value or "}" before "{", shows the
            // plain content instead.
            textView.setTextColor(normalColor);
            textView.setText(removeSubstring(fullText, clickContent).trim());
            // The timer is assigned only just before its own return, so this returns null.
            return countDownTimerB;
        }

        return null;
    }

    /**
     * 隐藏 3 个互斥 NoticeBar
     */
    public static void hideViews(View countdownNoticeBar, View timedNoticeBar, View registerNoticeBar) {
        // Each bar is hidden only if present; null views are skipped.
        if (countdownNoticeBar != null) countdownNoticeBar.setVisibility(View.GONE);
        if (timedNoticeBar != null) timedNoticeBar.setVisibility(View.GONE);
        if (registerNoticeBar != null) registerNoticeBar.setVisibility(View.GONE);
    }

    /**
     * 当前网络模式是否为 "1"
     */
    public static boolean isNetModeOne() {
        DataManager dm = MelvaTecApplication.getDataManager();
        // "1".equals tolerates a null net mode and returns false for it.
        return dm != null && "1".equals(dm.getNetMode());
    }

    /**
     * 是否为免费用户且当前线路限免
     */
    public static boolean isFreeLimitedUser() {
        // True only when net mode is "1", user info exists, the user is free, and the
        // DefaultSelectLine resolved from ServiceLocator reports limited free.
        if (!isNetModeOne()) {
            return false;
        }
        DataManager dm = MelvaTecApplication.getDataManager();
        BaseUserInfo userInfo;
        if (dm == null) {
            userInfo = null;
        } else {
            userInfo = dm.getUserInfo();
        }
        if (userInfo != null && userInfo.isFreeUser()) {
            // The line is resolved only on this path, so it is not consulted for paid users or
            // other net modes.
            return ServiceLocator.resolve(DefaultSelectLine.class).isLimitedFree();
        }
        return false;
    }

    // ==================== 字符串与倒计时 ====================

    /**
     * 安全移除字符串中的指定子串
     */
    public static String removeSubstring(String original, String substringToRemove) {
        // A null original gives an empty string, so callers can trim the result without a null
        // check.
        if (original == null) return "";
        // A null or empty pattern returns the original unchanged.
        if (substringToRemove == null || substringToRemove.length() == 0) return original;
        // Every occurrence is removed, not only the first. Example: removing "Go" from "Go now Go"
        // gives " now ".
        return original.replace(substringToRemove, "");
    }

    /**
     * 启动免费加速的剩余倒计时
     *
     * @return 倒计时计时器，用于后续取消；参数无效时返回 null
     */
    public static CountDownTimer startRemainingCountdown(Activity activity, TextView countdownNoticeView,
                                                          long remainingSec,
                                                          SpeedIngAdNotice newFreeNotice) {
        // Zero or negative seconds start nothing; callers then hide or clear the view themselves.
        if (activity == null || countdownNoticeView == null || remainingSec <= 0) {
            return null;
        }

        countdownNoticeView.setVisibility(View.VISIBLE);
        // Seconds are converted to milliseconds before formatting, the same unit the timer's ticks
        // use.
        countdownNoticeView.setText(activity.getString(R.string.app_modelAccelSuccess_bottomNotice_noTimeNoPaidText, AppUtils.formatDurationTime(remainingSec * 1000L).trim()));
        countdownNoticeView.setTextColor(ContextCompat.getColor(activity, R.color.warnOrange));

        // The timer redraws the same string resource each second and clears the free countdown
        // state when it finishes.
        FreeAccelCountdownTimer timer = new FreeAccelCountdownTimer(remainingSec * 1000L, 1000L, countdownNoticeView, activity, newFreeNotice);
        timer.start();

        // Returned already started; the caller owns it and must cancel it when the page goes away.
        return timer;
    }

    /**
     * 免费加速倒计时到期处理
     * <p>
     * 逻辑：
     * - 如果是免费限制用户：忽略停止
     * - 否则：取消倒计时定时器 + 停止 VPN、线路、游戏进程
     * </p>
     */
    public static void onFreeAccelExpired(boolean cancelTimer, boolean clearCache) {
        // 先检查是否是免费限制用户
        if (isFreeLimitedUser()) {
            // For a free user on a limited-free line, acceleration is left running. Only the cache
            // and timer flags decide what else happens.
            AppLogger.log("倒计时到期，免费用户加速限免游戏，忽略停止");
            if (clearCache) {
                DataManager dm = MelvaTecApplication.getDataManager();
                if (dm != null) {
                    dm.clearFreeAccelCountdown();
                }
                // With clearCache, the local countdown, the expired-free flags and the registered
                // FreeTimeExpireBean are all reset.
                AccelCacheHelper.resetExpiredFreeFlags();
                // 重置 ServiceLocator 中的过期标记
                com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean expired =
                    new com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean();
                ServiceLocator.register(com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean.class, expired);
            }
            // CancelFreeAccelCountdown is posted only when cancelTimer is true on this path.
            if (cancelTimer) EventBus.Holder.getInstance().post(new CancelFreeAccelCountdown());
            return;
        }

        // On the stopping path both flags are ignored: the cancel event is always posted. The VPN
        // is stopped with the SERVER policy, and StopSpeed and StopRunningLine are then posted for
        // game acceleration.
        EventBus.Holder.getInstance().post(new CancelFreeAccelCountdown());
        // 停止 VPN、游戏进程
        VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
        // Posted in this order, after the VPN stop request has been issued.
        EventBus eventBus = EventBus.Holder.INSTANCE;
        eventBus.post(StopSpeed.forGameAccel());
        eventBus.post(StopRunningLine.forGameAccel());
    }
}
