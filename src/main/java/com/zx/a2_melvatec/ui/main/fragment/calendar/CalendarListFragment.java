/*
 * Shows a paged, keyword-searchable list of live sessions for one calendar and lets the user
 * subscribe or unsubscribe, mirroring each change into the device calendar. The search field,
 * pull-to-refresh, load-more and the result of MyCalendarActivity all funnel into
 * loadCalendarList, which shares page, keyword, totalCount and items with hasMoreData and the
 * adapter. A tap on an item goes through onSubscribeClick to the presenter; on success
 * SubscribeCallback or UnsubscribeCallback first run requireCalendarPermission, then
 * applySubscribed or applyUnsubscribed update the beans, add or delete calendar events and redraw
 * the list.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import app.ui.adapter.LivingCarouselAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.core.bean.living.CalendarLivingResp;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;
import com.zx.a2_melvatec.ui.main.activity.MyCalendarActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LivingExpandGroupBean;

import app.contract.CalendarContract;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequest;

import app.presenter.CalendarLivingPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import androidx.activity.result.contract.ActivityResultContracts;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.CalendarHelper;

@AndroidEntryPoint
public class CalendarListFragment extends HiltCalendarListFragment<CalendarLivingPresenter>
        implements CalendarContract.CalendarListListener {
    @BindView(R.id.rcv_living)
    RecyclerView rcvLiving;
    @BindView(R.id.et_living)
    EditText etLiving;
    @BindView(R.id.refresh_calendar)
    SmartRefreshLayout refreshCalendar;
    @BindView(R.id.iv_et_clear)
    ImageView ivEtClear;

    /**
     * Null unless newInstance set it; passed unchanged to the presenter on every load.
     */
    public Long calendarId = null;
    /**
     * The adapter keeps this same list, so it must exist before the adapter is built and every
     * change must be followed by a notify call.
     */
    public List<LivingExpandGroupBean> items;
    public LivingCarouselAdapter adapter;

    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * One-based number of the next page to request; reset to 1 on refresh and raised only after a
     * response shows more rows remain.
     */
    public int page = 1;
    public final int pageSize = 10;
    /**
     * Text of the last search, read from the field only on refresh.
     */
    public String keyword = "";
    /**
     * Starts at Integer.MAX_VALUE so hasMoreData is true before the first response arrives.
     */
    public int totalCount = Integer.MAX_VALUE;

    /**
     * The id goes straight into a field, so it may be null if the caller passes null.
     */
    public static CalendarListFragment newInstance(Long id) {
        CalendarListFragment fragment = new CalendarListFragment();
        fragment.calendarId = id;
        return fragment;
    }

    @Override
    public void onBindViews() {
        // The null check keeps the launcher from being registered a second time if onBindViews
        // runs again.
        if (activityLauncher == null) {
            activityLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only RESULT_OK reloads from page one; a cancelled return leaves the list
                        // as it is.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadCalendarList(true);
                        }
                    }
            );
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_list;
    }

    @Override
    public void initData() {
        // Created here, before the adapter below, because the adapter is built around this list.
        items = new ArrayList<>();
        etLiving.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key reloads from page one with the current text, hides the keyboard and
                // returns true to consume the action; any other action falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadCalendarList(true);
                    AppUtils.hideSoftInput(activity, v);
                    return true;
                }
                return false;
            }
        });
        etLiving.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (s.length() > 0) {
                    ivEtClear.setVisibility(View.VISIBLE);
                } else {
                    ivEtClear.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text before loadCalendarList(true) makes the keyword re-read as empty, so
        // the unfiltered list loads; the click is reported to analytics by hand at the end.
        ivEtClear.setOnClickListener(view -> {
            ivEtClear.setVisibility(View.GONE);
            etLiving.setText("");
            loadCalendarList(true);
            AppUtils.hideSoftInput(activity, etLiving);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Item subscribe taps reach onSubscribeClick through this method reference.
        adapter = new LivingCarouselAdapter(activity, items, this::onSubscribeClick);
        rcvLiving.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rcvLiving.setAdapter(adapter);
        refreshCalendar.setOnRefreshListener(refreshLayout -> {
            loadCalendarList(true);
            AppUtils.hideSoftInput(activity, etLiving);
        });
        refreshCalendar.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once every row is loaded, load-more is switched off and its spinner stopped
                // without sending a request.
                if (hasMoreData()) {
                    loadCalendarList(false);
                } else {
                    refreshCalendar.setEnableLoadMore(false);
                    refreshCalendar.finishLoadMore();
                }
            }
        });

        // First load, page one with an empty keyword.
        loadCalendarList(true);
    }

    /**
     * refresh true restarts at page one and replaces items, while false appends the next page. The
     * keyword is re-read only on refresh, so load-more keeps the last searched text even if the
     * field was edited after the last search.
     */
    public final void loadCalendarList(boolean refresh) {
        // If the field is not bound, the previous keyword is reused.
        if (refresh && etLiving != null) {
            keyword = etLiving.getText().toString().trim();
        }
        if (refresh) {
            page = 1;
        }
        mPresenter.loadCalendarLiving(calendarId, keyword, page, pageSize, new ValueCallback<CalendarLivingResp>() {
            @Override
            public void onReceiveValue(CalendarLivingResp resp){
                // The matching indicator is stopped before the null check, so it stops even when
                // no data comes back.
                if (refresh) {
                    refreshCalendar.finishRefresh();
                } else {
                    refreshCalendar.finishLoadMore();
                }
                // A null response leaves items, page and totalCount unchanged.
                if (resp == null) return;
                totalCount = resp.getTotal();
                if (refresh) {
                    // Old rows are cleared only once a refresh response arrives, so the list stays
                    // filled while the refresh is in flight.
                    items.clear();
                }
                List<LivingRespBean> list = resp.getList();
                for (LivingRespBean item : list) {
                    items.add(new LivingExpandGroupBean(item));
                }

                // Example with total 23 and page size 10: page 1 gives 10 rows, 10 < 23, page
                // becomes 2; page 2 gives 20, page becomes 3; page 3 gives 23, which is not below
                // 23, so load-more is disabled and page stays 3.
                if (hasMoreData()) {
                    page++;
                    refreshCalendar.setEnableLoadMore(true);
                } else {
                    refreshCalendar.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The result comes back through the launcher registered in onBindViews, which reloads on
     * RESULT_OK.
     */
    public void openMyCalendar() {
        activityLauncher.launch(new Intent(activity, MyCalendarActivity.class));
    }

    /**
     * False while items is null; otherwise compares rows loaded so far with the server's total.
     */
    public final boolean hasMoreData() {
        return items != null && items.size() < totalCount;
    }

    /**
     * flag true acts on the whole bean (a group or standalone item), false on a single child; the
     * bean and mode travel in SubscribeCallback, and the second callback given to the presenter
     * auto-refreshes the list if its layout is still bound.
     */
    public final void subscribeLive(LivingRespBean bean, Integer calendarId, Integer liveId, boolean flag) {
        mPresenter.subscribeLiving(calendarId, liveId, new SubscribeCallback(this, bean, flag, calendarId, liveId), () ->
        {
            if (refreshCalendar != null)
                refreshCalendar.autoRefresh();
        });
    }

    /**
     * Mirror of subscribeLive, using UnsubscribeCallback and the unsubscribe call.
     */
    public final void unsubscribeLive(LivingRespBean bean, Integer calendarId, Integer liveId, boolean flag) {
        mPresenter.unsubscribeLiving(calendarId, liveId, new UnsubscribeCallback(this, bean, flag, calendarId, liveId), () ->
        {
            if (refreshCalendar != null)
                refreshCalendar.autoRefresh();
        });
    }

    /**
     * Chooses one of three modes from the bean's shape: a child of a calendar group, a group with
     * sub-lives, or a standalone item.
     */
    public final void onSubscribeClick(LivingRespBean livingRespBean) {
        // A positive liveCalendarId marks a child: the group's calendar id and the child's own id
        // are sent, with flag false.
        if (livingRespBean.getLiveCalendarId() != null && livingRespBean.getLiveCalendarId() > 0) {
            //子项预约
            if (livingRespBean.isSubscribed()) {
                //已预约，去取消预约
                unsubscribeLive(livingRespBean, livingRespBean.getLiveCalendarId(), livingRespBean.getId(), false);
            } else {
                //未预约，去预约
                subscribeLive(livingRespBean, livingRespBean.getLiveCalendarId(), livingRespBean.getId(), false);
            }
        } else if (livingRespBean.getSubLiveList() != null && !livingRespBean.getSubLiveList().isEmpty()) {
            //总项预约
            if (livingRespBean.isAllSubLivesSubscribed()) {
                //全部子项已预约，去取消预约
                unsubscribeLive(livingRespBean, livingRespBean.getId(), null, true);
            } else {
                //部分子项未预约，去预约全部
                subscribeLive(livingRespBean, livingRespBean.getId(), null, true);
            }
        } else {
            // Standalone item: its own id serves as the calendar id, liveId is null and flag is
            // true.
            if (livingRespBean.isSubscribed()) {
                //已预约，去取消预约
                unsubscribeLive(livingRespBean, livingRespBean.getId(), null, true);
            } else {
                //未预约，去预约
                subscribeLive(livingRespBean, livingRespBean.getId(), null, true);
            }
        }
    }

    //预约成功
    public final void applySubscribed(LivingRespBean livingRespBean, boolean flag) {
        // Batch mode covers both group and standalone beans.
        if (flag) {
            // For a group, every child is marked and gets its own event, using the same id offset
            // as a single-child subscription so either unsubscribe path deletes the same events.
            if (livingRespBean.getSubLiveList() != null && !livingRespBean.getSubLiveList().isEmpty()) {
                livingRespBean.setAllSubLivesSubscribed(true);
                for (LivingRespBean livingRespBean1 : livingRespBean.getSubLiveList()) {
                    livingRespBean1.setSubscribed(true);
                    // The timestamp is multiplied by 1000 as seconds turned into milliseconds;
                    // each event ends 900000 ms, that is 15 minutes, after its start.
                    long startMillis = livingRespBean1.getLiveTimestamp() * 1000L;
                    CalendarHelper.addEvent(
                            activity,
                            livingRespBean1.getId() + 2000000L,
                            getString(R.string.s_000085, livingRespBean1.getSubLiveName()),
                            livingRespBean1.getLiveTime(),
                            startMillis,
                            startMillis + 900000L,
                            0,
                            false
                    );
                }
            } else {
                // Standalone items use offset 1000000 and children 2000000, so id 57 maps to event
                // 1000057 as standalone or 2000057 as a child.
                long startMillis = livingRespBean.getLiveTimestamp() * 1000L;
                CalendarHelper.addEvent(
                        activity,
                        livingRespBean.getId() + 1000000L,
                        getString(R.string.s_000085, livingRespBean.getActivityTitle()),
                        livingRespBean.getDescription(),
                        startMillis,
                        startMillis + 900000L,
                        0,
                        false
                );
                livingRespBean.setSubscribed(true);
            }
        } else {//子项
            // The single child is marked first, so the sibling scan below counts it as subscribed.
            livingRespBean.setSubscribed(true);
            if (items != null && !items.isEmpty()) {
                for (LivingExpandGroupBean item : items) {
                    // From onSubscribeClick this branch runs only when liveCalendarId is non-null
                    // and positive, so the unboxing has a value; the match compares the group's id
                    // with the child's calendar id.
                    if (item.getParent() != null && item.getParent().getId() == livingRespBean.getLiveCalendarId().intValue()) {
                        if (item.getParent().getSubLiveList() != null && !item.getParent().getSubLiveList().isEmpty()) {
                            boolean allSubscribed = true;
                            for (LivingRespBean subBean : item.getParent().getSubLiveList()) {
                                if (!subBean.isSubscribed()) {
                                    allSubscribed = false;
                                    break;
                                }
                            }
                            // The group's all-subscribed flag is set only when every sibling is
                            // now subscribed; otherwise it is left as it was.
                            if (allSubscribed) {
                                item.getParent().setAllSubLivesSubscribed(true);
                            }
                        }
                        // Stops at the first matching group.
                        break;
                    }
                }
            }
            long startMillis = livingRespBean.getLiveTimestamp() * 1000L;
            CalendarHelper.addEvent(
                    activity,
                    livingRespBean.getId() + 2000000L,
                    getString(R.string.s_000085, livingRespBean.getSubLiveName()),
                    livingRespBean.getLiveTime(),
                    startMillis,
                    startMillis + 900000L,
                    0,
                    false
            );
        }
        // Full redraw, since flags may have changed on several rows.
        adapter.notifyDataSetChanged();
    }

    //取消预约成功
    public final void applyUnsubscribed(LivingRespBean livingRespBean, boolean flag) {
        // Mirror of applySubscribed: the same event ids are rebuilt with the same offsets and
        // deleted.
        if (flag) {
            if (livingRespBean.getSubLiveList() != null && !livingRespBean.getSubLiveList().isEmpty()) {
                livingRespBean.setAllSubLivesSubscribed(false);
                for (LivingRespBean livingRespBean1 : livingRespBean.getSubLiveList()) {
                    livingRespBean1.setSubscribed(false);
                    CalendarHelper.deleteEvent(
                            activity,
                            livingRespBean1.getId() + 2000000L
                    );
                }
            } else {
                CalendarHelper.deleteEvent(
                        activity,
                        livingRespBean.getId() + 1000000L
                );
                livingRespBean.setSubscribed(false);
            }
        } else {
            livingRespBean.setSubscribed(false);
            if (items != null && !items.isEmpty()) {
                for (LivingExpandGroupBean item : items) {
                    if (item.getParent() != null && item.getParent().getId() == livingRespBean.getLiveCalendarId().intValue()) {
                        // Removing one child means not every child is subscribed any more, so the
                        // group's flag is cleared.
                        if (item.getParent().isAllSubLivesSubscribed()) {
                            item.getParent().setAllSubLivesSubscribed(false);
                        }
                        break;
                    }
                }
            }
            CalendarHelper.deleteEvent(
                    activity,
                    livingRespBean.getId() + 2000000L
            );
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs the callback on every path: at once when the flag is set or both calendar permissions
     * are granted, otherwise after the request finishes, granted or not.
     */
    public final void requireCalendarPermission(VoidCallback callback) {
        // Constants.loggedFlag is set after a denial, so later calls skip both the check and the
        // prompt.
        if (Constants.loggedFlag) {
            callback.onCompleted();
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            callback.onCompleted();
        } else {
            // Both read and write calendar permission are requested together; the host activity is
            // cast to FragmentActivity for the request helper.
            PermissionRequest permissionRequest = new PermissionRequest((FragmentActivity) activity);
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_CALENDAR);
            permissions.add(Manifest.permission.WRITE_CALENDAR);
            // The subscription is handed to the presenter's disposables, tying it to the
            // presenter's lifetime.
            mPresenter.addDisposable(
                    permissionRequest.request(permissions.toArray(new String[0])).subscribe(granted -> {
                        // The callback runs even on denial, so the list state still updates; a
                        // denial also sets the flag and logs the event.
                        callback.onCompleted();
                        if (!granted) {
                            Constants.loggedFlag = true;
                            AppLogger.log("直播日历页面-日历权限拒绝");
                        }
                    })
            );
        }
    }

    /**
     * Server exceptions are not shown on this screen.
     */
    @Override
    public void handleServerException(ServerException ServerEx) {
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityLauncher != null) {
            // Releases the launcher registered in onBindViews.
            activityLauncher.unregister();
        }
    }

}
