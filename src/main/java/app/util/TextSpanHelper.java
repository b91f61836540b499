/*
 * Makes ranges of a TextView's text clickable. Each range gets its own color, and all share one dp
 * text size. A click runs the range's listener and then reports the view to the Sensors Data
 * tracking helper. setClickableSpan handles one range. buildSpannable builds multi-range text from
 * SpanConfig entries without touching any view, and setSpannableText applies that text. Both
 * setters also clear the highlight and install LinkMovementMethod, without which the spans never
 * receive clicks.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 文本设置成点击样式
 */
public class TextSpanHelper {


    /**
     * The span covers [start, end) of spanValue. An out-of-range index makes setSpan throw
     * IndexOutOfBoundsException. A colorRes or textSize of 0 leaves the paint's own value
     * unchanged.
     */
    public static void setClickableSpan(String spanValue, final Context context, final int colorRes, final int textSize, int start, int end, TextView textView, final OnSpanClickListener listener) {
        SpannableString ss = new SpannableString(spanValue);
        ClickableSpan clickableSpan = new ClickableSpan() {
            //如果要给字体设置字体颜色，就必须要在updateDrawState()这个函数中进行设置
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                if (colorRes != 0) {
                    ds.setColor(ContextCompat.getColor(context, colorRes));
                }
                if (textSize != 0) {
                    // textSize is taken as dp and passed through AppUtils.dpToPx before being set
                    // on the paint.
                    ds.setTextSize(AppUtils.dpToPx(textSize));
                }
            }

            //点击事件必须要重写的方法
            @Override
            @SensorsDataInstrumented
            public void onClick(@io.reactivex.annotations.NonNull View widget) {
                if (listener != null) {
                    listener.onSpanClick();
                }
                // Tracking runs on every click, after the listener, even when the listener is
                // null.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // For example, start 2 and end 5 style and click characters 2, 3 and 4.
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        //设置点击后的颜色为透明，否则会一直出现高亮
        textView.setHighlightColor(context.getColor(android.R.color.transparent));
        //SpannableString是不可以相应点击事件的，所以需要开启点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 设置多处文本点击样式
     *
     * @param textView      需要设置 ClickableSpan 的文本
     * @param context       上下文
     * @param textSize      非 0 才有效
     * @param spanConfigList 配置 ClickableSpan 的 文本中开始和结束位置、颜色和点击监听
     */
    public static void setSpannableText(TextView textView, String text, final Context context, final int textSize, List<SpanConfig> spanConfigList) {
        // Every span gets the same textSize, while color and listener come from each SpanConfig.
        textView.setText(buildSpannable(context, text, textSize, spanConfigList));
        //设置点击后的颜色为透明，否则会一直出现高亮
        textView.setHighlightColor(context.getColor(android.R.color.transparent));
        //SpannableString是不可以相应点击事件的，所以需要开启点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A null or empty list gives plain text with no spans. Overlapping configs each add their own
     * span. Each span keeps a reference to its config and reads color and listener only when
     * drawing or clicking, so later setter calls on that config take effect.
     */
    public static SpannableString buildSpannable(final Context context, String text, final int textSize, List<SpanConfig> spanConfigList) {
        SpannableString ss = new SpannableString(text);
        //存在文本多点点击监听
        if (spanConfigList != null && !spanConfigList.isEmpty()) {
            for (final SpanConfig config : spanConfigList) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    //如果要给字体设置字体颜色，就必须要在updateDrawState()这个函数中进行设置
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //设置文字颜色
                        if (config.getColorRes() != 0) {
                            ds.setColor(ContextCompat.getColor(context, config.getColorRes()));
                        }
                        if (textSize != 0) {
                            ds.setTextSize(AppUtils.dpToPx(textSize));
                        }

                    }

                    //点击事件必须要重写的方法
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@io.reactivex.annotations.NonNull View widget) {
                        if (config.getListener() != null) {
                            config.getListener().onSpanClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                };
                // start and end, unlike color and listener, are read once here. Changing them
                // afterwards does not move the span.
                ss.setSpan(clickableSpan, config.getStart(), config.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * A mutable holder for one clickable range. A colorRes of 0 keeps the default color, and a
     * null listener means a click is only tracked.
     */
    public static class SpanConfig {
        public int start;//开始位置
        public int end;//结束位置
        public int colorRes;//颜色
        public OnSpanClickListener listener;//点击监听

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public OnSpanClickListener getListener() {
            return listener;
        }

        public void setListener(OnSpanClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Called from the span's onClick for the range that was clicked.
     */
    public interface OnSpanClickListener {
        void onSpanClick();
    }
}
