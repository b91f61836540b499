/*
 * Shows calendar lists in a tab layout over a ViewPager2: one page for all entries, plus one per
 * calendar type loaded by the presenter. initData subscribes to a GotoMemberPage event that closes
 * the screen, and asks the presenter for the types. The presenter's callback hands them to
 * bindCalendarTypes, which rebuilds the fragment list, adapter and tab titles. The fragments list
 * is shared by bindCalendarTypes, refreshCurrentPage and onDestroy, and its indexes match the
 * pager positions.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.CalendarContract;

import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter.CalendarLivingPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.living.CalendarTypeBean;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarListFragment;
import com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarPagerAdapter;

import event.EventBus;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class LivingCalendarActivity extends Hilt_LivingCalendarActivity<CalendarLivingPresenter> implements CalendarContract.CalendarListListener {

    public List<Fragment> fragments;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.viewPager_subscribe)
    ViewPager2 viewPagerSubscribe;

    @Override
    public void initData() {
        // The subscription is handed to the presenter's addDisposable rather than kept here. Any
        // GotoMemberPage posted on the event bus finishes this activity.
        presenter.addDisposable(EventBus.Holder.getInstance().toObservable(GotoMemberPage.class).subscribe(gotoMemberPage -> finish()));
        presenter.loadCalendarTypes(new ValueCallback<List<CalendarTypeBean>>() {
            @Override
            public void onReceiveValue(List<CalendarTypeBean> calendarTypeBeans) {
                bindCalendarTypes(calendarTypeBeans);
            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_of_living_calendar;
    }

    @Override
    public void applyWindowInsets(int statusBarH, int keyboardH) {
        super.applyWindowInsets(statusBarH, keyboardH);
        applyTopInset(findViewById(R.id.title_bar), statusBarH);
        // The title bar is offset by the status bar height, and the pager by the keyboard height,
        // so neither sits under system UI.
        applyBottomInset(viewPagerSubscribe, keyboardH);
    }

    @OnClick({R.id.iv_refresh_btn, R.id.iv_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_btn:
                onBackPressed();
                break;
            case R.id.iv_refresh_btn:
                refreshCurrentPage();
                break;
        }
    }
    /**
     * Asks the fragment on the visible page to reload through openMyCalendar. It does nothing
     * before the types have loaded, or after onDestroy has set fragments to null. The cast holds
     * because bindCalendarTypes adds only CalendarListFragment instances.
     */
    public final void refreshCurrentPage() {
        if (viewPagerSubscribe != null && fragments != null) {
            int currentIndex = viewPagerSubscribe.getCurrentItem();
            if (currentIndex < fragments.size()) {
                ((CalendarListFragment) fragments.get(currentIndex)).openMyCalendar();
            }
        }
    }

    /**
     * Keeps fragments and tabTexts index-aligned: position 0 is the unfiltered page, and each type
     * adds one fragment with its id and one tab with its name. With three types, both lists hold
     * four entries and the offscreen limit is four, so every page stays alive. The mediator titles
     * tabs 0 to 3 from tabTexts. A null or empty type list still yields the single unfiltered tab.
     */
    public final void bindCalendarTypes(List<CalendarTypeBean> calendarTypeBeans) {
        tabTop.setTabMode(TabLayout.MODE_AUTO);
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // The first tab is not filtered by a type
        fragments.add(CalendarListFragment.newInstance(null));
        List<String> tabTexts = new ArrayList<>();
        tabTexts.add(getString(R.string.bang_dang_quan_bu));
        if (calendarTypeBeans != null && !calendarTypeBeans.isEmpty()) {
            for (CalendarTypeBean calendarTypeBean : calendarTypeBeans) {
                fragments.add(CalendarListFragment.newInstance(calendarTypeBean.getId()));
                tabTexts.add(calendarTypeBean.getTypeName());
            }
        }
        CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(this);
        // The adapter receives this same list object, so a later clear on fragments also empties
        // the adapter's list.
        pagerAdapter.fragments = fragments;
        viewPagerSubscribe.setAdapter(pagerAdapter);
        viewPagerSubscribe.setOffscreenPageLimit(tabTexts.size());
        viewPagerSubscribe.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        new TabLayoutMediator(tabTop, viewPagerSubscribe, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTexts.get(position));
            }
        }).attach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // The list is cleared and dropped only when it holds fragments. After that,
        // refreshCurrentPage's null check keeps it from being used.
        if (fragments != null && !fragments.isEmpty()) {
            fragments.clear();
            fragments = null;
        }
        super.onDestroy();
    }


}
