/*
 * Turns a MealBean into price numbers and display text, checking the channel on every call to
 * choose between Google Play fields and domestic fields. getFirstPrice and the two average getters
 * pick the number; formatPrice and formatPriceSpanned choose an average by billingType and fall
 * back to the first price; getPriceUnit and formatNumber build the text. A null bean yields 0,
 * null or an empty string rather than an exception.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.AppUtils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;

import java.util.Locale;

/**
 * 基础套餐价格展示：按 {@link AppUtils#isGoogleChannel()} 区分 Google Play 与国内价格。
 */
public final class MealPriceFormatter {

    private MealPriceFormatter() {
    }

    public static boolean isGooglePlay() {
        return AppUtils.isGoogleChannel();
    }

    /**
     * A positive first-period fee wins, otherwise the regular price is used: on the domestic
     * channel, firstFee 9.9 with price 30 gives 9.9, and firstFee null or 0 gives 30.
     */
    public static double getFirstPrice(MealBean bean) {
        if (bean == null) {
            return 0;
        }
        if (isGooglePlay()) {
            double googleFirst = bean.getGoogleFirstFee();
            if (googleFirst > 0) {
                return googleFirst;
            }
            return bean.getGooglePrice();
        }
        Double firstFee = bean.getFirstFee();
        if (firstFee != null && firstFee > 0) {
            return firstFee;
        }
        return bean.getPrice();
    }

    public static double getOriginalPrice(MealBean bean) {
        if (bean == null) {
            return 0;
        }
        if (isGooglePlay()) {
            return bean.getGoogleOriginalPrice();
        }
        // A missing domestic original price is reported as 0.
        return bean.getOriginalPrice() == null ? 0 : bean.getOriginalPrice();
    }

    /** 日均价格，缺失时返回 null。 */
    public static Double getDayAvgPriceOrNull(MealBean bean) {
        if (bean == null) {
            return null;
        }
        double v = isGooglePlay() ? bean.getDayAvgGooglePrice() : bean.getDayAvgPrice();
        // Zero or negative counts as missing, so callers fall back to the first price.
        return v > 0 ? v : null;
    }

    /** 月价格，缺失时返回 null。 */
    public static Double getAvgPriceOrNull(MealBean bean) {
        if (bean == null) {
            return null;
        }
        double v = isGooglePlay() ? bean.getAvgGooglePrice() : bean.getAvgPrice();
        return v > 0 ? v : null;
    }

    /**
     * 创建价格行 Spanned：货币符号与周期后缀 0.5×，金额加粗。
     */
    public static CharSequence formatPriceSpanned(MealBean bean, int billingType) {
        // billingType 2 shows the monthly average and 3 the daily average, each with its suffix.
        // Any other type, or a missing average, shows the first price with no suffix.
        double displayPrice = getFirstPrice(bean);
        String suffix = "";
        if (billingType == 2) {
            Double avg = getAvgPriceOrNull(bean);
            if (avg != null) {
                displayPrice = avg;
                suffix = "/月";
            }
        } else if (billingType == 3) {
            Double dayAvg = getDayAvgPriceOrNull(bean);
            if (dayAvg != null) {
                displayPrice = dayAvg;
                suffix = "/天";
            }
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String unit = getPriceUnit(bean);
        // 货币符号：0.5×，非加粗
        if (!unit.isEmpty()) {
            int start = spannable.length();
            spannable.append(unit);
            styleSmallSuffix(spannable, start);
        }
        // 金额：加粗
        int start = spannable.length();
        spannable.append(formatNumber(displayPrice));
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 周期后缀：0.5×，非加粗
        if (!suffix.isEmpty()) {
            start = spannable.length();
            spannable.append(suffix);
            styleSmallSuffix(spannable, start);
        }
        return spannable;
    }

    public static void styleSmallSuffix(SpannableStringBuilder spannable, int start) {
        // 0.5× + 非加粗
        spannable.setSpan(new RelativeSizeSpan(0.5f), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The NORMAL StyleSpan marks the unit and suffix as not bold, setting them apart from the
        // bold amount.
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static String formatPrice(MealBean bean, int billingType) {
        if (billingType == 2) {
            Double avg = getAvgPriceOrNull(bean);
            if (avg != null) {
                return formatAmount(bean, avg) + "/月";
            }
        }
        if (billingType == 3) {
            Double dayAvg = getDayAvgPriceOrNull(bean);
            if (dayAvg != null) {
                return formatAmount(bean, dayAvg) + "/天";
            }
        }
        // The first price is used when the type has no average or the average is missing.
        return formatAmount(bean, getFirstPrice(bean));
    }

    public static String formatAmount(MealBean bean, double amount) {
        return getPriceUnit(bean) + formatNumber(amount);
    }

    public static String getBottomTitleText(MealBean bean) {
        if (bean == null) {
            return "";
        }
        // The Google title is used only when it is not blank; otherwise the domestic title, or ""
        // when that is null.
        if (isGooglePlay() && !AppUtils.isBlankOrNull(bean.getGoogleBottomTitle())) {
            return bean.getGoogleBottomTitle();
        }
        return bean.getBottomTitle() == null ? "" : bean.getBottomTitle();
    }

    public static String getPriceUnit(MealBean bean) {
        // On Google Play the bean's own unit is used when not blank; otherwise getCurrencySymbol
        // applies, which is empty there, so the amount shows with no unit.
        if (isGooglePlay() && bean != null && !AppUtils.isBlankOrNull(bean.getGooglePriceUnit())) {
            return bean.getGooglePriceUnit();
        }
        return getCurrencySymbol();
    }

    public static String getCurrencySymbol() {
        return isGooglePlay() ? "" : "¥";
    }

    public static String formatNumber(double value) {
        // Whole values drop their decimals and others keep two: 30.0 gives "30" and 9.9 gives
        // "9.90". Locale.US keeps the dot as decimal separator on every device locale.
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }
}
