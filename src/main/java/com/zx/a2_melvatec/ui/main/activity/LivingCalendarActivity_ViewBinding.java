/*
 * Binds LivingCalendarActivity's tab layout and pager from a root view and wires both buttons to
 * onViewClicked; unbind reverses this. The one-argument constructor uses the window's decor view
 * as the root. Required lookups fail at bind time if a view is missing.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LivingCalendarActivity_ViewBinding implements Unbinder {
    public LivingCalendarActivity target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    public View refreshBtnView;

    public View backBtnView;

    @UiThread
    public LivingCalendarActivity_ViewBinding(LivingCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivingCalendarActivity_ViewBinding(final LivingCalendarActivity target, View source) {
        this.target = target;

        View view;

        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", TabLayout.class);
        target.viewPagerSubscribe = Utils.findRequiredViewAsType(source, R.id.viewPager_subscribe, "field 'viewPagerSubscribe'", ViewPager2.class);
        // Both buttons share one handler, so onViewClicked must tell them apart by view id. The
        // debouncing listener ignores clicks that come in quick succession.
        view = Utils.findRequiredView(source, R.id.iv_refresh_btn, "method 'onViewClicked'");
        refreshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * target is cleared first, so a second unbind throws. Afterwards the activity's view fields
     * are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        LivingCalendarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabTop = null;
        target.viewPagerSubscribe = null;

        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
