/*
 * Full-screen guide overlay that inflates its layout, colors part of the title text and shows its
 * embedded bottom circle as checked. Taps on any of five child views go to one dismiss handler.
 * That handler reports a tutorial-complete event, stores the navigation status as true, and hides
 * the overlay. It then shows and clicks the outside circle view if one was set, and runs the
 * finish callback once. Set the circle view and the callback before the user can tap, because the
 * handler reads them only at click time.
 */
package com.zx.a2_melvatec.ui.view;

import app.util.StatReporter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import androidx.annotation.Nullable;

public class GuidViewV2 extends LinearLayout {

    HomeBottomCircle ll_home_bt_circle;
    View view_bg_guid;
    TextView tvSwitchTitle;
    TextView tvSwitchHint;
    TextView tvGuidClickTry;
    Runnable onFinished;
    View mHomeBtCircle;


    public GuidViewV2(Context context) {
        this(context, null);
    }


    /**
     * Colors the first match of the highlight string inside the full title with the theme color.
     * If the highlight text is absent, indexOf gives -1 and the title is set with no span. For
     * example, title "Tap to switch" with highlight "switch" gives start 7 and a span over 7..13.
     */
    private void applyHighlightSpan() {
        String fullTitle = getResources().getString(R.string.co_user_launch_click_2_change_line_v2);
        String mode = getResources().getString(R.string.co_user_launch_click_2_change_line_v2_highlight);

        SpannableString spannable = new SpannableString(fullTitle);
        int start = fullTitle.indexOf(mode);
        if (start >= 0) {
            int color = ContextCompat.getColor(getContext(), R.color.main_theme);
            spannable.setSpan(new ForegroundColorSpan(color), start, start + mode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSwitchTitle.setText(spannable);
    }

    public GuidViewV2(Context context,  @Nullable  AttributeSet attrs) {
        super(context, attrs);

        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.view_guid_v2, this, true);

        ll_home_bt_circle =findViewById(R.id.ll_home_bt_circle);
        view_bg_guid =findViewById(R.id.view_bg_guid);
        tvSwitchTitle =findViewById(R.id.tv_switch_title);
        tvSwitchHint =findViewById(R.id.tv_switch_hint);
        tvGuidClickTry =findViewById(R.id.tv_guid_click_try);

        applyHighlightSpan();
        ll_home_bt_circle.setCheck(true);
        final GuidViewV2 that = this;
        // One listener is shared by all five views, so a tap anywhere on the overlay finishes the
        // guide.
        OnClickListener onclick = v -> {
            StatReporter.trackNewUserTutorialClick("complete");
            MelvaTecApplication.getDataManager().setNavigationStatus(true);
            that.setVisibility(View.GONE);
            // Runs only after setmHomeBtCircle was called; performClick fires that view's own
            // click listener.
            if (that.mHomeBtCircle != null) {
                that.mHomeBtCircle.setVisibility(View.VISIBLE);
                that.mHomeBtCircle.performClick();

            }
            if (that.onFinished != null) {
                // 先清空再回调，保证只执行一次
                Runnable finished = that.onFinished;
                that.onFinished = null;
                finished.run();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        ll_home_bt_circle.setOnClickListener(onclick);
        view_bg_guid.setOnClickListener(onclick);
        tvSwitchTitle.setOnClickListener(onclick);
        tvSwitchHint.setOnClickListener(onclick);
        tvGuidClickTry.setOnClickListener(onclick);

    }


    public void showStep(int step) {


    }

    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    public void setmHomeBtCircle(View mHomeBtCircle) {
        this.mHomeBtCircle = mHomeBtCircle;
    }
}
