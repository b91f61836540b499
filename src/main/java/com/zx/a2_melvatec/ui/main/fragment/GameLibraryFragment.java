/*
 * Shows a game list with a search box, pull-to-refresh and an ad carousel header. Lists from the
 * presenter arrive in onPackInfosLoaded, which keeps the items that have regions and hands them to
 * reloadPackInfoList on a new thread. That step matches packages, applies each app's saved area
 * and posts back to the main thread, where updateDisplayList caches and pads the list and
 * bindSearchFilter gives it to the adapter and wires the search box. A refresh broadcast reruns
 * the background step, and a global layout listener pauses the carousel while the keyboard is up.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.ui.main.activity.CharSequenceToString;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.GameListAdapter;
import com.zx.a2_melvatec.ui.view.ImageAdCarouselController;

import app.contract.AdContract;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.presenter.GameLibraryPresenter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.SyncLock;

/**
 * 游戏库列表页
 */
@AndroidEntryPoint
public class GameLibraryFragment extends HiltGameLibraryFragment<GameLibraryPresenter> implements
        AdContract.AdView2 {

    /**
     * Full list as last shown, including the head and tail placeholder items; the search box
     * restores it when the text is cleared.
     */
    public List<PackInfoList> displayPackInfos = new ArrayList<>();
    /**
     * Same items without the placeholders; searches run over this list.
     */
    public List<PackInfoList> sourcePackInfos = new ArrayList<>();
    /**
     * Registered with the activity in onCreate and unregistered in onDestroy.
     */
    public RefreshGameListReceiver refreshReceiver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * True while the keyboard is judged to be showing; onResume and showAd check it so they do not
     * restart a carousel that the keyboard paused.
     */
    public boolean carouselPaused;
    public static final String ACTION_REFRESH_GAME_LIST = "action.melvatec.refreshGameList";


    @BindView(R.id.ll_app_list_per)
    View llAppListPer;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.game_more_rv)
    RecyclerView gameMoreRv;
    @BindView(R.id.edit_cancel_iv)
    ImageView editCancelIv;
    public GameListAdapter adapter;

    public ActivityResultLauncher<String> permissionLauncher;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public io.reactivex.disposables.Disposable searchDisposable;

    public List<PackInfoList> regionPackInfos;

    /**
     * Static, holding the fragment in a plain field so detach can drop the link after
     * unregistering; once detached, onReceive does nothing.
     */
    public static class RefreshGameListReceiver extends BroadcastReceiver {
        public GameLibraryFragment fragment;

        public RefreshGameListReceiver(GameLibraryFragment fragment) {
            this.fragment = fragment;
        }

        public void detach() {
            fragment = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (ACTION_REFRESH_GAME_LIST.equals(intent.getAction()) && fragment != null) {
                synchronized (SyncLock.class) {
                }
                // Reruns the background step with the regionPackInfos kept from the last delivery;
                // before any delivery that step only logs and returns.
                fragment.loadPackInfosAsync();
            }
        }
    }

    /**
     * Asks the window insets first and falls back to the visible display frame. Example for the
     * fallback: a root height of 2000 and a visible bottom of 1400 give 600, above the 300
     * threshold, so the keyboard counts as shown; a bottom of 1900 gives 100 and counts as hidden.
     */
    public final boolean isKeyboardShown(View rootView) {
        if (isImeVisible(rootView)) {
            return true;
        }
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // A root not yet laid out has height 0 and is reported as having no keyboard.
        if (screenHeight <= 0) return false;
        // 兜底：键盘高度占比超过屏幕 15% 视为键盘弹出
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15f;
    }

    public final boolean isImeVisible(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Insets are null while the view is not attached to a window, which counts as no keyboard.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * Runs on every global layout pass, so it acts only when the keyboard state changes. The flag
     * is updated even when there is no carousel, so a carousel created later by showAd is stopped
     * to match. Resuming waits for the resumed state, so a stopped fragment does not restart it.
     */
    public final void updateCarouselVisibility(View root) {
        boolean paused = isKeyboardShown(root);
        if (paused == carouselPaused) {
            return;
        }
        carouselPaused = paused;
        if (adCarousel == null) {
            return;
        }
        if (paused) {
            adCarousel.stop();
        } else if (isResumed()) {
            adCarousel.resume();
        }
    }

    /**
     * Set in onPackInfosLoaded and cleared in reloadPackInfoList; deliveries that arrive in
     * between are dropped.
     */
    public boolean loadingPackInfos;


    /**
     * The Boolean result is not read; it shows the loading dialog and starts a fresh list load
     * either way.
     */
    public static void onResult(GameLibraryFragment fragment, Boolean result) {
        fragment.showRefreshLayout();
    }

    public static void onRootLayoutChanged(GameLibraryFragment fragment, View view) {
        fragment.updateCarouselVisibility(view);
    }

    // 手指抬起时若输入框已聚焦而键盘未弹出，则重新弹出键盘
    public static boolean onEditTextTouch(GameLibraryFragment fragment, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.isFocused() && !fragment.isImeVisible(view)) {
            // Dropping and regaining focus, then calling showSoftInput, asks for the keyboard
            // again.
            view.clearFocus();
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Returning false leaves the touch to the EditText itself, so cursor placement and normal
        // focus handling still happen.
        return false;
    }

    public void loadPackInfosAsync() {
        // Each call starts a new thread; this method does no de-duplication itself.
        new Thread(() -> reloadPackInfoList(this)).start();
    }

    /**
     * Runs on a worker thread and reads fragment fields directly; views are touched only in the
     * block posted at the end.
     */
    public static void reloadPackInfoList(GameLibraryFragment fragment) {
        if (fragment.mPresenter == null || fragment.regionPackInfos == null) {
            AppLogger.log("GameLibraryFragment packInfoList mPresenter == null || list == null 边界情况，重启APP即可");
            return;
        }

        //设置默认加速区域
        Map<Integer, Integer> gameAreas = fragment.mPresenter.getUserCacheConfig().getGameAreas();
        System.currentTimeMillis();
        synchronized (SyncLock.class) {
        }
        List<PackInfoList> list = AppUtils.matchGamePackages(fragment.regionPackInfos);
        System.currentTimeMillis();
        synchronized (SyncLock.class) {
        }
        list.size();
        synchronized (SyncLock.class) {
        }


        // The loop stops at the first item whose sort is 1000 or more; items after it are not
        // visited even if their sort is lower.
        for (PackInfoList item : list) {
            //排序值达到1000时停止
            if (item.getSort() >= 1000) {
                break;
            }

            // gameAreas maps an app id to its saved area id; an app with no saved entry or no
            // regions keeps its current selection.
            Integer areaId = gameAreas.get(item.getAppId());
            if (areaId == null) {
                continue;
            }
            List<PackInfoList.RegionListDTO> regionList = item.getRegionList();
            if (regionList == null || regionList.isEmpty()) {
                continue;
            }
            List<PackInfoList.RegionListDTO> selectedLists = new ArrayList<>();
            for (PackInfoList.RegionListDTO regionListDTO : regionList) {
                if (regionListDTO.getId() == areaId) {
                    selectedLists.add(regionListDTO);
                }
            }
            // Only the first matching region becomes the selected area; with no match the
            // selection is left as it was.
            if (!selectedLists.isEmpty()) {
                item.setSelectArea(selectedLists.get(0));
            }
        }
        // updateDisplayList adds the placeholder items to list itself, so bindSearchFilter below
        // receives them.


        fragment.loadingPackInfos = false;
        // loadingPackInfos was already cleared above on this worker thread, so a new delivery may
        // start while this block waits to run. The block also dismisses the loading dialog shown
        // by initData or showRefreshLayout.
        fragment.mainHandler.post(() -> {
            //加载完毕，回到主线程
            fragment.updateDisplayList(list, true);
            fragment.bindSearchFilter(list);
            LoadingDialogManager.getInstance().dismiss();
        });
    }

    /**
     * The cancel icon empties the search text, and the search subscription then restores the full
     * list after its one-second debounce. permissionLauncher is assigned only in onBindViews, when
     * the permission was missing.
     */
    @OnClick({R.id.edit_cancel_iv, R.id.btn_app_list_per})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_cancel_iv:
                editText.setText("");
                break;
            case R.id.btn_app_list_per:
                permissionLauncher.launch("com.android.permission.GET_INSTALLED_APPS");
                break;
            default:
                break;
        }
    }

    public static GameLibraryFragment newInstance() {
        return new GameLibraryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_library_fragment_002b;
    }

    @Override
    public void initData() {
        ((MainActivity) activity).dismissFloatView();

        if (getParentFragment() != null && getParentFragment() instanceof HomePagerFragment) {
            // 如果父Fragment是HomeFragment，则隐藏底部Banner
            ((HomePagerFragment) getParentFragment()).hideBottomBanner();
        }

        ((MainActivity) activity).refreshCurrentMode();

        ((MainActivity) activity).dismissFloatView();


        //下拉刷新列表
        mRefreshLayout.setOnRefreshListener(refreshLayout ->{
            // Pull-to-refresh reloads both the list and the ad; results come back through
            // onPackInfosLoaded and showAd, and bindSearchFilter ends the refresh spinner.
            mPresenter.loadPackInfoList();
            mPresenter.loadAd();
            AppLogger.log("GameLibraryFragment packInfoList onRefresh ");
        });

        // The adapter starts with no data; bindSearchFilter supplies the list.
        adapter = new GameListAdapter(null,
                activity, true, mPresenter);
        gameMoreRv.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false));
        gameMoreRv.setAdapter(adapter);

        //广告
        mPresenter.loadAd();

        // A cached list is shown at once with updateCache false, so it is not written back to the
        // cache it came from. With no cache and no permission, nothing is loaded here.
        List<PackInfoList> list = mPresenter.getPackInfoList();
        if (list != null && !list.isEmpty()) {
            synchronized (SyncLock.class) {
            }
            AppLogger.log("GameLibraryFragment packInfoList from SPCache");
            updateDisplayList(list, false);
            bindSearchFilter(list);
            llAppListPer.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            //首次进入，没有数据，加载数据
            if (AppUtils.hasInstalledAppsPermission(activity)) {
                LoadingDialogManager.getInstance().show(activity);
                //获取应用 包列表
                mPresenter.loadPackInfoList();
                AppLogger.log("GameLibraryFragment packInfoList first getdata ");
            }
        }

        // new Handler() binds to the calling thread's looper, and resetMainBackground runs 1000 ms
        // later.
        new Handler().postDelayed(() -> {
            ((MainActivity) activity).resetMainBackground();
        }, 1000);


    }

    @Override
    public void onBindViews() {

        if (editText != null) {
            editText.setOnTouchListener(new GameLibraryTouchListener(this));
        }
        // The launcher and the permission panel are set up only when the installed-apps permission
        // is missing; otherwise the list area is shown directly.
        if (!AppUtils.hasInstalledAppsPermission(activity)) {
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new GameLibraryResultCallback(this));
            llAppListPer.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            llAppListPer.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether adView is currently a header of adapter; it prevents adding the header twice and
     * guards its removal.
     */
    public boolean adAdded;


    public View adView;
    public ImageAdCarouselController adCarousel;

    //带轮播广告
    @Override
    public void showAd(AdBean adBean) {
        //带轮播广告
        if (adapter == null || gameMoreRv == null) {
            return;
        }

        // No ads: the header is removed and the carousel stopped, but adView and adCarousel are
        // kept so a later non-empty result reuses them.
        if (adBean == null || adBean.getList() == null || adBean.getList().isEmpty()) {
            if (adAdded && adView != null) {
                adapter.removeHeaderView(adView);
                adAdded = false;
            }
            if (adCarousel != null) {
                adCarousel.stop();
            }
            return;
        }

        if (adView == null) {
            // Inflated against gameMoreRv for its layout params without attaching; the adapter
            // attaches it as a header. It is created once per view and cleared in onDestroyView.
            adView = LayoutInflater.from(activity).inflate(
                    R.layout.game_library_fragment_00fb, gameMoreRv, false);
            adCarousel = new ImageAdCarouselController(adView,
                    "游戏列表", 28);
        }

        // Adding a header shifts every row down by one. If the list was at the top (first visible
        // position 0, or -1 when nothing is laid out or the manager is not linear), it is scrolled
        // back to 0 after the insert so the header is seen. A user at item 5 keeps their place.
        if (!adAdded) {
            RecyclerView.LayoutManager lm = gameMoreRv.getLayoutManager();
            int position = -1;
            if (lm instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            }
            boolean shouldScrollTop = position <= 0;
            adapter.addHeaderView(adView);
            adAdded = true;
            if (shouldScrollTop) {
                gameMoreRv.post(() -> gameMoreRv.scrollToPosition(0));
            }
        }

        adCarousel.show(adBean.getList());
        // Stops the carousel again right after show while the keyboard is up, matching
        // carouselPaused.
        if (carouselPaused) {
            adCarousel.stop();
        }

    }


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_GAME_LIST);
        refreshReceiver = new RefreshGameListReceiver(this);
        // On Android 13 and later, registration takes an export flag, and RECEIVER_EXPORTED is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(refreshReceiver, filter);
        }

    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener captures this view, and onDestroyView removes it from the same root through
        // getView. It fires on each layout pass, including the resize when the keyboard opens or
        // closes.
        layoutListener = () -> updateCarouselVisibility(view);
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onFileResult(File file, String packageName, String alias) {

    }

    /**
     * synchronized together with loadingPackInfos makes concurrent deliveries see the flag
     * consistently; only the first starts a pass until reloadPackInfoList clears it.
     */
    @Override
    public synchronized void onPackInfosLoaded(List<PackInfoList> list) {
        //防止重复处理
        if (loadingPackInfos) {
            AppLogger.log("GameLibraryFragment packInfoList isInGetPackInfos ");
            return;
        }

        loadingPackInfos = true;

        AppUtils.onPackListLoaded("GameLibraryFragment packInfoList listOrigin ->", list);

        // A fresh list on each delivery, holding only items that have regions; the worker thread
        // reads it.
        regionPackInfos = new ArrayList<>();
        for (PackInfoList item : list) {
            //如果没区域列表 ，则不做处理
            if (item.getRegionList() == null || item.getRegionList().isEmpty()) {
                continue;
            }
            regionPackInfos.add(item);
        }

        loadPackInfosAsync();
    }

    @Override
    public void onPackDownloaded(PackInfoList packInfo) {
        // An item whose limited-free value is 1 gets a targeted update; any other download
        // refreshes all items.
        if (packInfo.getIsLimitedFree() != 1) {
            if (adapter != null) {
                adapter.refreshItems();
            }
        } else {
            if (adapter != null) {
                adapter.updateLimitedFree(true,packInfo);
            }
        }
    }

    /**
     * Called after the permission result: it shows the loading dialog, starts a list load and
     * swaps the permission panel for the list.
     */
    public final void showRefreshLayout() {
        LoadingDialogManager.getInstance().show(activity);
        //获取应用 包列表
        mPresenter.loadPackInfoList();
        llAppListPer.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mutates the list it is given. sourcePackInfos is copied and the cache is written before the
     * placeholders are added, so neither holds them. The list and displayPackInfos then get a
     * default item at index 0 and an empty item at the end. Example: 3 games in give a
     * sourcePackInfos of 3, and a list and displayPackInfos of 5.
     */
    public final void updateDisplayList(List<PackInfoList> list, boolean updateCache) {
        sourcePackInfos.clear();
        sourcePackInfos.addAll(list);

        if (updateCache && mPresenter != null) {
            mPresenter.setPackInfoList(list);
        }
        list.add(0, AppUtils.createDefaultPackInfo());

        list.add(list.size(), AppUtils.createEmptyPackInfo());
        displayPackInfos.clear();
        displayPackInfos.addAll(list);

    }

    /**
     * Returns without effect once the view is gone. finishRefresh stops the pull-to-refresh
     * spinner, and the adapter is handed the same list object that the search subscription later
     * rewrites.
     */
    public final void bindSearchFilter(List<PackInfoList> list) {
        if (gameMoreRv == null || list == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        adapter.setList(list);

        // The subscription is made once per view. Later calls only reset the adapter, but the
        // filter keeps writing into the list from the first call.
        if (searchDisposable == null) {
            // RxBinding emits the current text on subscribe and then each change; with the
            // one-second debounce, the filter runs a second after typing stops. Empty text
            // restores displayPackInfos. Any other text keeps the items from sourcePackInfos whose
            // initials, pinyin, English name or name, lowercased, contain it, then appends an
            // empty placeholder but no head item. For example, typing bc keeps an item whose
            // initials are ABC.
            searchDisposable = RxTextView.textChanges(editText)
                    .debounce(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new CharSequenceToString(0))
                    .subscribe(filter -> {
                        if (AppUtils.isBlankOrNull(filter)) {
                            editCancelIv.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(displayPackInfos);
                            adapter.setList(list);
                        } else {
                            editCancelIv.setVisibility(View.VISIBLE);
                            List<PackInfoList> filtered = new ArrayList<>();
                            for (PackInfoList item : sourcePackInfos) {
                                if (!AppUtils.isBlankOrNull(item.getPinyinInitials()) && item.getPinyinInitials().toLowerCase(Locale.ROOT).contains(filter)
                                        || !AppUtils.isBlankOrNull(item.getPinyin()) && item.getPinyin().toLowerCase(Locale.ROOT).contains(filter)
                                        || !AppUtils.isBlankOrNull(item.getEnName()) && item.getEnName().toLowerCase(Locale.ROOT).contains(filter)
                                        || !AppUtils.isBlankOrNull(item.getName()) && item.getName().toLowerCase(Locale.ROOT).contains(filter)) {
                                    filtered.add(item);
                                }
                            }
                            list.clear();
                            filtered.add(AppUtils.createEmptyPackInfo());
                            list.addAll(filtered);
                            adapter.setList(list);
                        }
                    });
            // Also registered with the presenter, besides the direct dispose in onDestroyView.
            mPresenter.addDisposable(searchDisposable);
        }
    }


    @Override
    public void onStop() {
        // The carousel is stopped while the fragment is not visible; onResume restarts it unless
        // the keyboard has it paused.
        if (adCarousel != null) {
            adCarousel.stop();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adCarousel != null && !carouselPaused) {
            adCarousel.resume();
        }
        SensorTracker.reportAccelHomeIfChanged();
        // Rebinds all rows on return to the screen.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unless the net mode is "1", the parent home fragment is asked to show its banner area.
        if (!mPresenter.getNetMode().equals("1")) {
            if (getParentFragment() != null && getParentFragment() instanceof HomePagerFragment) {
                ((HomePagerFragment) getParentFragment()).showBannerArea();
            }
        }

        if (permissionLauncher != null) {
            permissionLauncher.unregister();
        }

        if (activity != null) {
            if (refreshReceiver != null) {
                // Unregistered from the same activity it was registered with, then detached so a
                // broadcast already in dispatch finds no fragment.
                activity.unregisterReceiver(refreshReceiver);
                refreshReceiver.detach();
                refreshReceiver = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears everything tied to this view: the layout listener (only while the observer is
        // alive), the search subscription and the ad header state. A recreated view therefore
        // subscribes to its new EditText and builds a fresh carousel.
        View root = getView();
        if (root != null && layoutListener != null) {
            ViewTreeObserver observer = root.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
        }
        layoutListener = null;
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        carouselPaused = false;
        if (adCarousel != null) {
            adCarousel.stop();
        }
        adView = null;
        adCarousel = null;
        adAdded = false;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @androidx.annotation.NonNull String[] permissions,
                                           @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
