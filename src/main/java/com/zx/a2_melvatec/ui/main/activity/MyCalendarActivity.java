/*
 * Lists the user's live entries from the presenter in a vertical RecyclerView, with
 * pull-to-refresh reloading and an empty-state group when there is nothing to show. livingList is
 * the adapter's backing list, and loadCalendarData replaces its contents on each non-null
 * response. removeLivingItem drops one entry in the presenter's first callback and asks
 * CalendarHelper to delete the event keyed for that entry. A removal sets hasChanges, which makes
 * back navigation return RESULT_OK.
 */
package com.zx.a2_melvatec.ui.main.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.AppUtils;
import app.util.CalendarHelper;
import app.util.LoadingDialogManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.CalendarContract;

import app.presenter.CalendarLivingPresenter;

import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.living.CalendarLivingResp;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.LivingListAdapter;

@AndroidEntryPoint
public class MyCalendarActivity extends Hilt_MyCalendarActivity<CalendarLivingPresenter> implements CalendarContract.CalendarListListener {


    @BindView(R.id.group_not_data)
    Group groupNotData;
    @BindView(R.id.rcv_living)
    RecyclerView rcvLiving;
    @BindView(R.id.refresh_calendar)
    SmartRefreshLayout refreshCalendar;

    /**
     * The adapter holds this same list, so changes to it appear on screen only after
     * notifyDataSetChanged.
     */
    public List<LivingRespBean> livingList = new ArrayList<>();
    public LivingListAdapter livingAdapter;
    /**
     * Set by any completed removal and never reset, so a single removal is enough for
     * onBackPressed to return RESULT_OK.
     */
    public boolean hasChanges = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_calendar;
    }

    @Override
    public void initViews() {
        rcvLiving.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        livingAdapter = new LivingListAdapter(this, livingList, this::removeLivingItem);
        rcvLiving.setAdapter(livingAdapter);
        refreshCalendar.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyCalendarActivity.this.loadCalendarData();
            }
        });        // 禁用上拉加载
        // Only pull-down refresh is used, because loadMyCalendar takes no page argument and
        // returns the list in one response.
        refreshCalendar.setEnableLoadMore(false);
        LoadingDialogManager.getInstance().show(this);
        loadCalendarData();
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void applyWindowInsets(int statusBarHeight,int navigationHeight) {
        super.applyWindowInsets(statusBarHeight, navigationHeight);
        // Hands the status bar height to the status bar background view and the navigation bar
        // height to the refresh layout.
        applyTopInset(findViewById(R.id.iv_status_bar_bg), statusBarHeight);
        applyBottomInset(findViewById(R.id.refresh_calendar), navigationHeight);
    }

    public final void updateEmptyState() {
        if (livingList.isEmpty()) {
            rcvLiving.setVisibility(View.GONE);
            groupNotData.setVisibility(View.VISIBLE);
        } else {
            rcvLiving.setVisibility(View.VISIBLE);
            groupNotData.setVisibility(View.GONE);
        }
    }

    public final void loadCalendarData() {
        presenter.loadMyCalendar(new ValueCallback<CalendarLivingResp>() {
            @Override
            public void onReceiveValue(CalendarLivingResp livingRespBeanResponseResult) {
                // The refresh indicator is stopped before the null check, so it also stops when
                // the response is null. A null response leaves the current list shown unchanged.
                refreshCalendar.finishRefresh();
                if (livingRespBeanResponseResult == null) return;
                // Clearing and then adding replaces the whole list instead of merging, so the
                // screen shows exactly what the latest response holds.
                livingList.clear();
                livingList.addAll(livingRespBeanResponseResult.getList());
                livingAdapter.notifyDataSetChanged();
                updateEmptyState();
            }
        });
    }

    public final void removeLivingItem(LivingRespBean livingRespBean) {
        // The presenter takes two callbacks. The first updates the list, the calendar and
        // hasChanges locally, and the second reloads the whole list from the presenter instead of
        // changing anything locally.
        presenter.unsubscribeLiving(livingRespBean.getLiveCalendarId(), livingRespBean.getSubLiveId(),
                () -> {
                    livingList.remove(livingRespBean);
                    long livingKey;
                    // The calendar event key is offset by source: 1000000 plus the calendar id
                    // when there is no sub-live name, otherwise 2000000 plus the sub-live id. For
                    // example, calendar id 42 with a blank name gives 1000042, and sub-live id 7
                    // gives 2000007.
                    if (AppUtils.isBlankOrNull(livingRespBean.getSubLiveName())) {
                        livingKey = 1000000L + livingRespBean.getLiveCalendarId();
                    } else {
                        livingKey = 2000000L + livingRespBean.getSubLiveId();
                    }
                    CalendarHelper.deleteEvent(this, livingKey);
                    livingAdapter.notifyDataSetChanged();
                    updateEmptyState();
                    // 标记数据已更改
                    hasChanges = true;
                },
                () -> loadCalendarData());
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            // 如果有数据更改，返回结果
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 界面所有点击事件（使用统一的方法进行监听）
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Sends the on-screen back button through onBackPressed, so it returns the same
                // result as the system back action.
                onBackPressed();
                break;
        }
    }


}
