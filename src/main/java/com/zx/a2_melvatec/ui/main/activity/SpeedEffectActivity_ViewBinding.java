/*
 * Binds SpeedEffectActivity's views and click targets. The constructor looks up five required
 * views by id and writes them into the activity's fields, then wires three clickable views to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once,
 * since it nulls target and throws on a second call.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.zx.a2_melvatec.R;

public class SpeedEffectActivity_ViewBinding implements Unbinder {
    public SpeedEffectActivity target;

    public View clickViewFirst;

    public View clickViewSecond;

    public View clickViewThird;

    @UiThread
    public SpeedEffectActivity_ViewBinding(SpeedEffectActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedEffectActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGameIcon = null;
        target.mTvGameName = null;
        target.radarChart = null;
        target.tvImproveNum = null;
        target.tvSpeedEffectWord = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        clickViewFirst.setOnClickListener(null);
        clickViewFirst = null;
        clickViewSecond.setOnClickListener(null);
        clickViewSecond = null;
        clickViewThird.setOnClickListener(null);
        clickViewThird = null;
    }

    @UiThread
    public SpeedEffectActivity_ViewBinding(final SpeedEffectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error.
        target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.radarChart = Utils.findRequiredViewAsType(source, R.id.radarChart, "field 'radarChart'", RadarChart.class);
        target.tvImproveNum = Utils.findRequiredViewAsType(source, R.id.tvImproveNum, "field 'tvImproveNum'", TextView.class);
        target.tvSpeedEffectWord = Utils.findRequiredViewAsType(source, R.id.tv_speed_effect_word, "field 'tvSpeedEffectWord'", TextView.class);
        View view;
        // All three views route to the same onViewClicked, which dispatches by id; the debouncing
        // listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.tv_write_opinion, "method 'onViewClicked'");
        clickViewFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smart_accelerate, "method 'onViewClicked'");
        clickViewSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        clickViewThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
