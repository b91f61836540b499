/*
 * Runs a profile-style menu page that shows the user's name, UID, register-day hint and VIP badge,
 * an ad carousel that scrolls on a timer, and two menus configured by the server. The first menu
 * group fills a grid, and the remaining groups fill a list in which each group's title row is
 * followed by its children. initData and onRefreshCallback ask the presenter for the menu config,
 * the ads under key "11" and the unread message count. The presenter's callbacks (onMenuLoaded,
 * showCarousel, updateMsgCount, refreshVerifyStatus) then fill the views. Taps from both menus go
 * to onMenuItemClick, which handles tracking, sends guests to login, or runs a quick action or a
 * path jump. Auto-scroll shares carouselCount, isDragging and a main-thread handler that uses
 * message code 0.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.R;
import app.util.IntentNavigator;
import app.util.AppUtils;
import app.util.JumpHelper;
import app.util.LoginState;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.SyncLock;
import app.analytics.AnalyticsTracker;
import app.ui.adapter.AdBannerPagerAdapter;
import app.presenter.ExceptionLogger;
import app.presenter2.MainPresenter;
import contract.MainContract;
import event.EventBus;
import dagger.hilt.android.AndroidEntryPoint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.sidebar.MenuListBean;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MoreSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanActivity;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivity;
import com.zx.a2_melvatec.ui.main.activity.TroubleActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.MenuAdapter;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.MenuBadgeAdapter;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class FuliPagerFragment extends BaseHiltFragment<MainPresenter> implements MainContract.MainView {

    /**
     * Views bound by ButterKnife, some by raw resource ids. carouselRl wraps the ad carousel and
     * is hidden for logged-in users or when there are no ads.
     */
    @BindView(2131296826)
    View           carouselRl;
    @BindView(2131296827)
    CirclePageIndicator   indicatorPi;
    @BindView(2131296828)
    ViewPager pagerVp;
    @BindView(R.id.person_center_phonenum_tv)
    TextView mPersonCenterPhonenumTv;
    @BindView(2131297204)
    TextView showUid;
    @BindView(2131298193)
    TextView mTvRegisterDaysHint;
    @BindView(R.id.bi_right_banner)
    View        rightBanner;
    @BindView(2131296829)
    RecyclerView      topBarRv;
    @BindView(2131296825)
    RecyclerView      bottomBarRv;
    @BindView(R.id.iv_edit_end)
    ImageView mIvEditEnd;
    @BindView(2131297069)
    ImageView mIvStoneStart;

    /**
     * Both adapters are built again on each onMenuLoaded call, while the two lists below are
     * cleared and refilled in place.
     */
    public       MenuBadgeAdapter         topAdapter;
    public       MenuAdapter              adapter;
    /**
     * onMenuItemClick tells which menu a tap came from by reference equality against these two
     * lists, so they must stay the same objects and never be reassigned.
     */
    public       List<MenuListBean> topMenuListBeans  = new ArrayList<>();
    public       List<MenuListBean> bottomListBeans = new ArrayList<>();
    /**
     * Name of the first menu group. It is set in onMenuLoaded and sent as the tracking group for
     * taps in the top grid.
     */
    public       String groupName;

    /**
     * True only between the start of a user drag and the next idle state, so that an idle state
     * reached by a programmatic scroll does not schedule a second tick.
     */
    public boolean isDragging = false;
   /**
    * Each message 0 moves the carousel one page forward and then schedules the next message, which
    * makes a 3-second loop until something removes message 0. For example, with carouselCount 3,
    * page 1 animates to page 2, and page 2 jumps back to page 0.
    */
   public final Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Returning here without rescheduling ends the loop when the pager is unbound, has no
            // adapter, or has a single page.
            if (pagerVp == null || pagerVp.getAdapter() == null ||
                    pagerVp.getAdapter().getCount() <= 1) {
                return;
            }

            int currentItem = pagerVp.getCurrentItem();
            int nextItem = currentItem;

            // Wrap around to the first page after the last one
            if (nextItem >= carouselCount - 1) {
                // Passing false turns off smooth scrolling, so the wrap back to page 0 jumps
                // straight there instead of animating back through every page.
                pagerVp.setCurrentItem(0, false);
            } else {
                pagerVp.setCurrentItem(nextItem + 1);
            }
            // Rescheduling on every tick keeps the loop running. Without it the carousel would
            // advance only once.
            scheduleAutoScroll();
        }
    };

     /**
      * Number of ads from the last showCarousel call. It stays 0 until ads arrive, so an earlier
      * scheduleAutoScroll, such as the one in onResume, schedules nothing.
      */
     public int carouselCount = 0;


    /**
     * @return a new instance of FuliPagerFragment
     */
    public static FuliPagerFragment newInstance() {
        // The arguments bundle is empty, because the fragment reads all of its data from the
        // presenter.
        FuliPagerFragment fragment = new FuliPagerFragment();
        Bundle     args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Steps run in this order: a generic click event, the item's own click event, function
     * tracking for non-title rows, and the guest gate. Next, type 2 clears the unread count
     * locally and broadcasts it, then falls through. Type 3 opens face verification only when the
     * user is unverified and always returns. Last comes a numeric quick action or a jump by path.
     */
    private void onMenuItemClick(View view, int position, List<MenuListBean> menuListBeans) {
        MenuListBean menuListBean;
        // The position comes from the adapter that renders this same list, so it indexes the list
        // passed in.
        menuListBean = menuListBeans.get(position);
        AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_More_Item_Click", "APP\u66f4\u591a\u9875\u9879\u76ee\u70b9\u51fb");
        if (menuListBean != null) {
            AnalyticsTracker.Holder.INSTANCE.init(activity, menuListBean.getClickTracking(), menuListBean.getClickTracking());
            if (!menuListBean.isTitle()) {
                String title = menuListBean.getName();
                String targetTag = menuListBean.getSign();
                if (menuListBeans == topMenuListBeans) {
                    SensorTracker.trackMePageFunctionClick(groupName, title, targetTag);
                } else if (menuListBeans == bottomListBeans) {
                    // A bottom row takes its group name from the nearest title row at or before
                    // it. This local variable hides the field, which holds only the top grid's
                    // group.
                    String groupName = findTitleName(bottomListBeans, position);
                    SensorTracker.trackMePageFunctionClick(groupName, title, targetTag);
                }
            }
            // Guests tapping an entry whose isLoginDisplay is 0 go to login with request code 2.
            // applyVerifyState sets this flag to 0 on every verification entry.
            if (LoginState.isGuest() && menuListBean.getIsLoginDisplay() == 0){
                LoginActivity.start(activity, 2);
                return;
            }
            // The type 2 branch does not return, so after the unread count is reset the entry's
            // url is still dispatched below.
            if (menuListBean.getType() == 2) {
                updateMsgCount(0);
                MsgCountBean msgCountBean = new MsgCountBean();
                msgCountBean.setCount(0);
                EventBus.Holder.getInstance().post(msgCountBean);
            } else if (menuListBean.getType() == 3) {
                // A verified value of 1 means the user is already verified. The tap then does
                // nothing except return.
                if (mPresenter.getUserInfo().getVerified() != 1) {
                    AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_More_Item_Click", "\u6211\u7684-\u8eab\u4efd\u6821\u9a8c\u5165\u53e3\u6309\u94ae\u70b9\u51fb");
                    Intent intent = new Intent(activity, FaceVerifyActivity.class);
                    startActivity(intent);
                }
                return;
            }
            String menuListBeanUrl = menuListBean.getUrl();
            menuListBean.toString();
            synchronized (SyncLock.class) {
            }

            // Numeric urls 0..10 and "17" are built-in quick actions
            if ((RegexUtils.matches("[0-9]+", menuListBeanUrl) && Integer.parseInt(menuListBeanUrl) <= 10 && Integer.parseInt(menuListBeanUrl) >= 0)||"17".equals(menuListBeanUrl)) {
                // The && short-circuit stops parseInt from running on urls that are not all
                // digits. "7" passes and runs its action, while "12" fails the range check and
                // "abc" fails the regex, so both reach JumpHelper below.
                dispatchQuickAction(menuListBeanUrl);
                return;
            }

            // Any other url is passed on with its jump type, original id and inner link, plus 0
            // and a fixed source label.
            JumpHelper.jumpWithPath(activity, menuListBean.getUrl(), menuListBean.getJumpType(), menuListBean.getOriginalId(), menuListBean.getInnerLink(), 0,"\u798f\u5229\u9875");
        }
    }

    /**
     * Walks backward from position, including position itself, to the nearest title row. Given
     * [TitleA, a1, a2, TitleB, b1], position 2 gives TitleA's name and position 3 gives TitleB's.
     * It returns null for a null list or when no title row comes before position.
     */
    public final String findTitleName(List<MenuListBean> listBeans, int position) {
        if (listBeans == null || position > listBeans.size()) {
            return null;
        }
        while (position >= 0) {
            MenuListBean menuListBean = listBeans.get(position);
            if (menuListBean != null && menuListBean.isTitle()) {
                return menuListBean.getName();
            }
            position--;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fuli_pager_fragment_00b4;
    }


    @Override
    public void refreshVerifyStatus() {
        // Runs on every resume so that verification labels follow the latest user info. It does
        // nothing until the bottom menu has been built.
        if (adapter == null || bottomListBeans == null
                || bottomListBeans.isEmpty()) {
            return;
        }
        final int size = bottomListBeans.size();
        for (int i = 0; i < size; i++) {
            if (bottomListBeans.get(i).getType() == 3) {
                // The verified flag is read from the presenter each time, and only the changed
                // rows are redrawn.
                applyVerifyState(bottomListBeans.get(i),mPresenter.getUserInfo().getVerified() == 1);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onMenuLoaded(MenuBean menuBean) {
            // A null menu returns before any clearing, so the menus already shown stay as they
            // are.
            if (menuBean == null) return;
        try {
            // Clearing in place keeps the list identities that the click handler compares against.
            topMenuListBeans.clear();
            bottomListBeans.clear();
            List<MenuListBean> menuListBeanList = menuBean.getList();


            // In audit mode, drop menus and sub menus that are not shown during audit
            if (mPresenter.getAppConfig() != null && mPresenter.getAppConfig().getAuthMode() == 0) {
                // Hidden items are collected first and removed after the loop. Removing them
                // inside the for-each loops would throw ConcurrentModificationException.
                List<MenuListBean> hideMenuList = new ArrayList<>();
                for (MenuListBean menu : menuListBeanList) {

                    if (menu.getIsAuditDisplay() == 0) {
                        hideMenuList.add(menu);
                    } else {
                        List<MenuListBean> hideSubMenuList = new ArrayList<>();
                        List<MenuListBean> subMenuList = menu.getChildList();
                        if (subMenuList != null && !subMenuList.isEmpty()) {
                            for (MenuListBean subMenu : subMenuList) {
                                if (subMenu.getIsAuditDisplay() == 0) {
                                    hideSubMenuList.add(subMenu);
                                }
                            }
                            if (!hideSubMenuList.isEmpty()) {
                                for (MenuListBean hideSubMenu : hideSubMenuList) {
                                    subMenuList.remove(hideSubMenu);
                                }
                            }
                        }
                    }
                }
                if (!hideMenuList.isEmpty()) {
                    for (MenuListBean hideMenu : hideMenuList) {
                        menuListBeanList.remove(hideMenu);
                    }
                }
            }

            int i;
            int j;
            MenuListBean menuWork;
            List<MenuListBean> childListLists;
            // Total height of the bottom list in dp
            int heightAll = 0;

            // Index 0 fills the top grid, and every later group becomes a title row plus its
            // children in the bottom list.
            for (i = 0; i < menuListBeanList.size(); i++) {
                j = menuListBeanList.size();

                if (i == 0) {
                    // The first group fills the top grid
                    childListLists = menuListBeanList.get(i).getChildList();
                    if (childListLists != null && !childListLists.isEmpty()) {
                        // groupName changes only when the first group has children. Otherwise it
                        // keeps its earlier value.
                        groupName = menuListBeanList.get(i).getName();
                        topMenuListBeans.addAll(childListLists);

                    }
                } else {
                    // Other groups go to the bottom list as a title followed by its children
                    menuWork = menuListBeanList.get(i);
                    // Marking a group as a title row excludes it from function tracking and makes
                    // it the row that findTitleName returns.
                    menuWork.setTitle(true);
                    bottomListBeans.add(menuWork);
                    // Each title row adds 54 dp and each child adds 56 dp. Two groups with 1 and 3
                    // children give 2*54 + 4*56 = 332 dp.
                    heightAll += 54;
                    childListLists = menuWork.getChildList();
                    if (childListLists != null && !childListLists.isEmpty()) {
                        bottomListBeans.addAll(childListLists);
                        int childListSize = childListLists.size();

                        if (childListSize == 1) {
                            // A group with one child marks that child as mid. Longer groups mark
                            // the first child top and the last child bottom, and the children in
                            // between get no flag.
                            childListLists.get(0).setMid(true);
                        } else {
                            childListLists.get(0).setTop(true);
                            childListLists.get(childListSize - 1).setBottom(true);
                        }

                        for (MenuListBean childListList : childListLists) {
                            new Gson().toJson(childListList);
                            synchronized (SyncLock.class) {
                            }
                            if (childListList.getType() == 3) {
                                // Type 3 children get the verification label. Type 4 children show
                                // their superscript text as a right-side word only for the
                                // preferred language.
                                applyVerifyState(childListList,mPresenter.getUserInfo().getVerified() == 1);
                            } else if(childListList.getType() == 4 && AppUtils.isPreferredLanguageCode()){
                                childListList.setRightWord(childListList.getSuperscriptText());
                                childListList.setRightWordColor(activity.getColor(2131099850));
                            }

                            heightAll += 56;
                        }
                    }
                }

            }
            LinearLayoutManager layoutManager;
            // The grid has 8 columns in landscape and 4 otherwise. Vertical scrolling is turned
            // off in both grids.
            if (AppUtils.isLandscape(activity)){
                layoutManager = new GridLayoutManager(getActivity(), 4+4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            }
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            topBarRv.setLayoutManager(layoutManager);

            topAdapter = new MenuBadgeAdapter(R.layout.fuli_pager_fragment_00f9, topMenuListBeans, activity);
            // The listeners capture the fragment and read its current list fields. Each reload
            // replaces the listeners together with the adapters.
            final FuliPagerFragment activityThis = this;
            topAdapter.setOnItemClickListener(
                    (adapter, view, position) -> activityThis.onMenuItemClick(view, position,activityThis.topMenuListBeans));
            topBarRv.setAdapter(topAdapter);

            adapter = new MenuAdapter(R.layout.menu_adapter_00d8, bottomListBeans, activity);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            bottomBarRv.setLayoutManager(layoutManager1);

            adapter.setOnItemClickListener((adapter, view, position) ->
                activityThis.onMenuItemClick(view, position, activityThis.bottomListBeans)
            );
            bottomBarRv.setAdapter(adapter);

            // Because the list refuses vertical scrolling, this minimum height, converted from dp
            // to px, leaves room for every row counted above.
            bottomBarRv.setMinimumHeight(AppUtils.dpToPx(heightAll));

        } catch (Exception e) {
            // Any failure while building is logged with a fixed prefix. The lists and views keep
            // whatever was built before the failure.
            ExceptionLogger.logException(e, new StringBuilder("\u4e5d\u5bab\u683c\u914d\u7f6e\u95ee\u9898:"));
        }
    }

    @Override
    public void onRefreshCallback(boolean isFirstShow) {
        // The menu version timestamp is set to empty before the config is requested again.
        mPresenter.setMenuVersionTimestamp("");
        mPresenter.loadMenuConfig();
        mPresenter.loadAd("11");
        // Posting to the main-looper handler runs these view updates on the main thread after the
        // current work. The first show fetches the count, and later refreshes set each message
        // entry's count to 1.
        autoScrollHandler.post(() -> {
            if (isFirstShow) {
                mPresenter.loadMsgCount();
            } else {
                updateMsgCount(1);
            }

            updateCarouselVisibility();
            updatePersonalInfo();
        });
    }

    /**
     * Returns one of three fixed category strings when the name contains that keyword, checked in
     * the order shown. A blank or null name gets the default, and any other name comes back
     * unchanged. A name containing two keywords gets the category checked first.
     */
    public final String classifyCategory(String name) {
        if (AppUtils.isBlankOrNull(name)) {
            return "\u529f\u80fd";
        }
        if (name.contains("\u8d26\u6237")) {
            return "\u8d26\u6237";
        }
        if (name.contains("\u5176\u4ed6")) {
            return "\u5176\u4ed6";
        }
        if (name.contains("\u529f\u80fd")) {
            return "\u529f\u80fd";
        }
        return name;
    }

    @Override
    public void initData() {

        // The cached config is drawn at once, before the network reload arrives. onMenuLoaded
        // ignores a null config.
        onMenuLoaded(mPresenter.getMenuConfig());

        mPresenter.loadMenuConfig();
        mPresenter.loadAd("11");
        mPresenter.loadMsgCount();
        updateCarouselVisibility();
        updatePersonalInfo();
    }

    @Override
    public void showCarousel(AdBean carouselBean) {
        // updateCarouselVisibility also sets visibility as a side effect. A logged-in user, a null
        // ad list or an empty ad list hides the carousel and leaves the scroll loop unscheduled.
        if (carouselBean.getList() == null
                || carouselBean.getList().size() == 0 || updateCarouselVisibility()) {
            carouselRl.setVisibility(View.GONE);
            return;
        }

        // carouselCount is set before scheduleAutoScroll runs below, because scheduling checks it.
        carouselCount = carouselBean.getList().size();
        carouselRl.setVisibility(View.VISIBLE);

        AdBannerPagerAdapter adapter = new AdBannerPagerAdapter(activity);
        adapter.addAds(carouselBean.getList());

        isDragging = false;

        // Clearing all listeners first keeps repeated calls from stacking drag listeners. The
        // indicator is then removed and added again, so it is registered only once.
        pagerVp.clearOnPageChangeListeners();

        pagerVp.setAdapter(adapter);
        indicatorPi.setViewPager(pagerVp);
        indicatorPi.setSnap(true);

        pagerVp.removeOnPageChangeListener(indicatorPi);
        pagerVp.addOnPageChangeListener(indicatorPi);
        pagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Pause auto scroll while the user drags
                    isDragging = true;
                    // Removing message 0 pauses the loop while the user's finger moves the pages.
                    autoScrollHandler.removeMessages(0);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && isDragging) {
                    // Resume auto scroll after the drag ends
                    isDragging = false;
                    scheduleAutoScroll();
                }
            }
        });

        // Starts the loop for the new ads. Any earlier pending tick is removed first.
        scheduleAutoScroll();
    }


    @Override
    public void onUserLogout() {
        // User info is cleared even when the view is not bound. Everything after the pagerVp check
        // runs only while the views exist.
        super.cleanUserInfo();
        if (pagerVp == null) return;
        mPresenter.loadMenuConfig();
        mPresenter.loadAd("11");
        activity.runOnUiThread(new FuliPagerInitRunnable(this));
        updateCarouselVisibility();
        updatePersonalInfo();
    }

    /**
     * Sets the unread message count on the message entries of the top grid.
     *
     * @param unMsgCount unread message count
     */
    @Override
    public void updateMsgCount(int unMsgCount) {
        // Does nothing until the top grid has been built.
        if(null == topAdapter || topMenuListBeans==null) return ;


        for (int i = 0; i < topMenuListBeans.size(); i++) {
            MenuListBean menuListBean = topMenuListBeans.get(i);

            // Every type 2 entry gets the count. The redraw is posted to the UI thread with a
            // bounds check, since the list may shrink before the post runs.
            if (menuListBean.getType() == 2) {
                menuListBean.setNum(unMsgCount);
                final int position = i;
                activity.runOnUiThread(() -> {
                    if (topAdapter != null && position < topAdapter.getItemCount()) {
                        topAdapter.notifyItemChanged(position);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clear any pending messages to avoid memory leaks
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVerifyStatus();
        updatePersonalInfo();
        // Scheduling in onResume and removing message 0 in onStop pause the carousel while the
        // page is hidden.
        scheduleAutoScroll();

    }


    public final void scheduleAutoScroll() {
        // Removing first leaves at most one pending tick. Repeated calls from resume, drag end or
        // showCarousel therefore restart the 3-second delay instead of speeding the carousel up.
        autoScrollHandler.removeMessages(0);
        // Auto scroll only when there is more than one page
        if (carouselCount > 1) {
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        autoScrollHandler.removeMessages(0);
    }


    @OnClick(value = {R.id.bi_right_banner, 2131296915, 2131297521,
            R.id.iv_edit_end, R.id.person_center_phonenum_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_center_phonenum_tv:
            // These taps only send guests to login. A logged-in user's tap does nothing.
            case 2131297521:
                if (LoginState.isGuest()) {
                    LoginActivity.start(activity, 2);
                }
                break;
            case 2131296468:
                if (LoginState.isGuest()) {
                    LoginActivity.start(activity, 2);
                } else {
                    EventBus.Holder.getInstance().post(new GotoMemberPage());
                }
                break;
            case 2131296915:
                // Guests go to login and the scanner is never opened.
                if (LoginState.isGuest()) {
                    LoginActivity.start(activity, 2);
                    return;
                }
                Intent intent = new Intent(activity, ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.bi_right_banner:
                // Copy the UID to the clipboard
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the UID from the user config as plain text, then shows a toast that
                // starts with "UID".
                ClipData text = ClipData.newPlainText("text", mPresenter.getUserConfig().getUid());
                cm.setPrimaryClip(text);
                AppUtils.showToastOnUiThread(activity, "UID " + getString(2131820846));
                break;
            case R.id.iv_edit_end:
                startActivity(new Intent(activity, ChangeUsernameActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Returns before the views are bound. It sets the VIP badge, name, UID and register-day text,
     * shows every identity view, and then hides them again for guests. Showing everything first
     * means a change from guest to logged in restores the views.
     */
    public final void updatePersonalInfo() {
        if (mPersonCenterPhonenumTv == null) {
            return;
        }
        updateVipIcon();
        mPersonCenterPhonenumTv.setText(mPresenter.getUserName());

        BaseUserInfo.UserParamBean user = mPresenter.getUserConfig();
        if(user != null) {
            showUid.setText("UID:" + user.getUid());
            // Fills a string resource's format placeholder with the user's day count.
            String registerTime = String.format(getResources().getString(2131820619), user.getDay());
            mTvRegisterDaysHint.setText(registerTime);
        }
        rightBanner.setVisibility(View.VISIBLE);
        mIvEditEnd.setVisibility(View.VISIBLE);
        mTvRegisterDaysHint.setVisibility(View.VISIBLE);
        showUid.setVisibility(View.VISIBLE);
        if (LoginState.isGuest()) {
            mPersonCenterPhonenumTv.setText(getResources().getString(2131820762));
            showUid.setText("");
            showUid.setVisibility(View.GONE);
            rightBanner.setVisibility(View.GONE);
            mIvStoneStart.setVisibility(View.GONE);
            mIvEditEnd.setVisibility(View.GONE);
            mTvRegisterDaysHint.setVisibility(View.GONE);
        } else {
            // The parsed value is never used. The only visible effect is in the name text and view
            // visibility set above.
            if (!AppUtils.isBlankOrNull(mPresenter.getUserInfo().getVipDay())) {
                int day = Integer.parseInt(mPresenter.getUserInfo().getVipTime());
            }
        }
    }

    /**
     * A verified entry gets one label and color and hides its right arrow. An unverified entry
     * gets another label and color, and its arrow flag is left as it was. Both cases set
     * isLoginDisplay to 0, so a guest tapping the entry is sent to login.
     */
    public final void applyVerifyState(MenuListBean menuListBean, boolean isVerify) {
        if(isVerify) {
            menuListBean.setRightWord(activity.getString(2131822357));
            menuListBean.setRightWordColor(activity.getColor(2131099850));
            menuListBean.setHideRightArrow(true);
        } else {
            menuListBean.setRightWord(activity.getString(2131822296));
            menuListBean.setRightWordColor(activity.getColor(2131100294));
        }
        menuListBean.setIsLoginDisplay(0);
    }

    /**
     * Returns the login state and also sets the carousel's visibility to match. showCarousel uses
     * the returned value to decide whether to stop.
     */
    public final boolean updateCarouselVisibility() {
        final boolean isLogin = LoginState.isLoggedIn();
        if (carouselRl != null) {
            if (isLogin) {
                carouselRl.setVisibility(View.GONE);
            } else {
                carouselRl.setVisibility(View.VISIBLE);
            }
        }
        return isLogin;
    }

    /**
     * Runs the built-in action bound to a numeric menu url.
     */
    public final void dispatchQuickAction(String _id) {

        synchronized (SyncLock.class) {
        }

        // Each known id runs one action, and unknown ids do nothing. "2" and "10" open articles by
        // fixed keys, and "10" sets the auth source first. "4" opens sharing only when the app
        // config has loaded.
        switch (_id) {
            case "0":
                EventBus.Holder.getInstance().post(new GotoMemberPage());
                break;
            case "1":
                EventBus.Holder.getInstance().post(new GotoMainPage());
                break;
            case "2":
                IntentNavigator.openArticleWithLink(activity, "", "welfare");
                break;
            case "3":
                EventBus.Holder.getInstance().post(new CustomerService("\u798f\u5229\u9875"));
                break;
            case "4":
                if (mPresenter.getAppConfig() != null) {
                    AppUtils.showShareDialogWithLogin(activity, this, 4);
                }
                break;
            case "5":
                Intent intent = new Intent(activity, ScanActivity.class);
                startActivity(intent);
                break;
            case "6":
                startActivity(new Intent(activity, PersonalCenterActivity.class));
                break;
            case "7":
                startActivity(new Intent(activity, MoreSettingActivity.class));
                break;
            case "8":
                startActivity(new Intent(activity, TroubleActivity.class));
                break;
            case "9":
                startActivity(new Intent(activity, ThemeActivity.class));
                break;
            case "10":
                SensorTracker.setAuthSource("\u8bbe\u5907");
                IntentNavigator.openArticleWithLink(activity, "", "equipmentManage");
                break;
            case "17":
                activity.startActivity(new Intent(activity, LivingCalendarActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Non-free users see the badge, with one image for an svip time above 0 and another image
     * otherwise. Free users get a third image, but the badge is hidden.
     */
    public void updateVipIcon(){
        if(mIvStoneStart == null)return;
        ConfigVersionBean config = mPresenter.getAppConfig();
        BaseUserInfo userInfo = mPresenter.getUserInfo();
        if (config != null) config.toString();
        synchronized (SyncLock.class) {
        }

        if(!userInfo.isFreeUser()) {
            mIvStoneStart.setVisibility(View.VISIBLE);
            if(userInfo.getSvip() != null && userInfo.getSvip().getSvipTime() > 0) {
                mIvStoneStart.setImageResource(2131624175);
            } else {
                mIvStoneStart.setImageResource(2131624083);
            }
        } else {
            mIvStoneStart.setImageResource(2131624216);
            mIvStoneStart.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a diagonal gradient from the top-left corner to the bottom-right using the view's
     * current size. It therefore needs a laid-out view, because width and height are 0 before
     * layout.
     */
    public final void applyGradient(AppCompatTextView view) {
        int startColor = Color.parseColor("#89521B");
        int endColor = Color.parseColor("#CC9661");
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, view.getWidth(), view.getHeight(), startColor,
                endColor, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(gradient);
        view.setLayerPaint(paint);
    }
}
