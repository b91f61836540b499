/*
 * Butter Knife binding for MyCalendarActivity. The constructor looks up the activity's list,
 * refresh layout and empty-state group by id and stores them in its fields. It also routes
 * back-view clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyCalendarActivity_ViewBinding implements Unbinder {
    public MyCalendarActivity target;

    public View clickView;

    @UiThread
    public MyCalendarActivity_ViewBinding(MyCalendarActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set; a
        // missing id makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCalendarActivity_ViewBinding(final MyCalendarActivity target, View source) {
        this.target = target;

        View view;
        target.rcvLiving = Utils.findRequiredViewAsType(source, R.id.rcv_living, "field 'rcvLiving'", RecyclerView.class);
        target.refreshCalendar = Utils.findRequiredViewAsType(source, R.id.refresh_calendar, "field 'refreshCalendar'", SmartRefreshLayout.class);
        target.groupNotData = Utils.findRequiredViewAsType(source, R.id.group_not_data, "field 'groupNotData'", Group.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Keeps the back view so unbind can detach its listener; DebouncingOnClickListener drops a
        // click that comes too soon after one already handled.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCalendarActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvLiving = null;
        target.refreshCalendar = null;
        target.groupNotData = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
