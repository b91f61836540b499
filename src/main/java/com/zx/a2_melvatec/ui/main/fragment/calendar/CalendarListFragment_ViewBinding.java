/*
 * Binds CalendarListFragment's search field, list, refresh layout and clear icon from the inflated
 * root, and clears them again on unbind. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or has the wrong view type. unbind drops the target before nulling its fields, so a
 * second call throws IllegalStateException instead of running twice.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

public class CalendarListFragment_ViewBinding implements Unbinder {
    public CalendarListFragment target;

    @UiThread
    public CalendarListFragment_ViewBinding(CalendarListFragment target, View root) {
        this.target = target;
        target.etLiving = Utils.findRequiredViewAsType(root, R.id.et_living, "field 'etLiving'", EditText.class);
        target.rcvLiving = Utils.findRequiredViewAsType(root, R.id.rcv_living, "field 'rcvLiving'", RecyclerView.class);
        target.refreshCalendar = Utils.findRequiredViewAsType(root, R.id.refresh_calendar, "field 'refreshCalendar'", SmartRefreshLayout.class);
        target.ivEtClear = Utils.findRequiredViewAsType(root, R.id.iv_et_clear, "field 'ivEtClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarListFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etLiving = null;
            target.rcvLiving = null;
            target.refreshCalendar = null;
            target.ivEtClear = null;
        }
    }
}
