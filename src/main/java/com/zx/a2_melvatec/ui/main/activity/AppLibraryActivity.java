/*
 * Lets the user choose which installed apps belong to the app list of the current network mode,
 * then stores the choice in the user cache config. initData asks the presenter for package data
 * only when the installed-apps permission is present. The data arrives in showPackInfo, which
 * builds the lists off the main thread and then sets up the adapter and a debounced search. An app
 * counts as selected while its sort value is at most 1000. addAppToTop and removeApp move entries
 * across that line in both lists, and saving writes the selected package names to the video or
 * global page list.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.presenter.AppLibraryPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.util.UserCacheHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.AppListAdapter;
import com.zx.a2_melvatec.ui.main.dialog.SpeedingSettingDialog;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

@AndroidEntryPoint
public class AppLibraryActivity extends Hilt_AppLibraryActivity<AppLibraryPresenter> implements app.contract.PackInfoContract.PackInfoView {
  /**
   * Request code for the permission request made from back_rl. onRequestPermissionsResult ignores
   * results that carry any other code.
   */
  public final int requestCode = 6688;
  @BindView(R.id.ll_app_list_perm)
  View ll_app_list_perm;
  @BindView(R.id.top_tv)
  TextView topTv;
  @BindView(R.id.gameMoreRv)
  RecyclerView gameMoreRv;
  @BindView(R.id.editText)
  EditText editText;
  @BindView(R.id.common_toolbar_title_tv)
  TextView mCommonToolbarTitleTv;
  @BindView(R.id.common_toolbar_reset_tv)
  TextView mCommonToolbarResetTv;
  @BindView(R.id.smart_save_tv)
  TextView smartSaveTv;
  @BindView(R.id.article_detail_toolbar)
  Toolbar mArticleDetailToolbar;
  @BindView(R.id.edit_cancel_iv)
  ImageView editCancelIv;
  public AppListAdapter adapter;
  /**
   * The adapter's backing list: what is shown now, either all apps or a search result. Search
   * refills this same instance with clear and addAll, so it must not be reassigned once the
   * adapter holds it.
   */
  public List<AppInfo> appList;
  /**
   * Every app in display order, independent of the search. The selection is read from this list,
   * so a filtered view never loses entries.
   */
  public List<AppInfo> allAppList = new ArrayList<>();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  //按sort从小到大比较
  public static int compareBySort(AppInfo first, AppInfo second) {
    // The subtraction gives the order. For example, sort 0 against 19999 returns -19999, so
    // selected apps come before unselected ones.
    return first.getSort() - second.getSort();
  }

  //按sort从小到大比较(搜索结果)
  public static int compareSearchResultBySort(AppInfo first, AppInfo second) {
    return first.getSort() - second.getSort();
  }

  @Override
  public int getLayoutId() {
    return R.layout.app_library_activity_001e;
  }

  @Override
  public void initData() {
    // The save button stays disabled until addAppToTop or removeApp changes the selection.
    smartSaveTv.setEnabled(false);
    //加载应用
    LoadingDialogManager.getInstance().show(this);
    // Without the permission, the permission panel replaces the list and the loading dialog closes
    // here. With it, the dialog stays open until showPackInfo finishes its main-thread setup.
    boolean hasPermission = AppUtils.hasInstalledAppsPermission(this);
    if (hasPermission) {
      topTv.setVisibility(View.VISIBLE);
      ll_app_list_perm.setVisibility(View.GONE);
      presenter.loadPackInfo();
    } else {
      ll_app_list_perm.setVisibility(View.VISIBLE);
      topTv.setVisibility(View.GONE);
      LoadingDialogManager.getInstance().dismiss();
      return;
    }
    // On API 30 and above this only logs whether QUERY_ALL_PACKAGES is granted; it does not affect
    // loading.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      int checkSelfPermission = checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES);
      AppLogger.log("用户系统版本 >= android 11 (api30)， 是否开启获取列表权限 = " + (checkSelfPermission == PackageManager.PERMISSION_GRANTED));
    }
  }

  @Override
  public void initToolbar() {
    // A navigation tap closes the page, and the Sensors helper then records the click.
    mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    mCommonToolbarTitleTv.setText(getString(2131820756));
    mArticleDetailToolbar.setNavigationIcon(2131623943);
    mCommonToolbarResetTv.setVisibility(View.GONE);
  }


  @Override
  public void onSpeedUpdated(int speed, int status) {
    super.onSpeedUpdated(speed, status);
    updateStatusView(smartSaveTv, status);
  }
  //将应用放置到第1位
  public void addAppToTop(AppInfo appInfo) {
    // Mode codes 2 and 3 each log their own analytics event keyed by package name; other modes log
    // nothing.
    if (AppUtils.getNetModeCode() == Integer.parseInt("2")){
      AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "AMAdd_"+appInfo.getPackageName(), "影音模式应用选择页：应用添加点击数");
    }else if (AppUtils.getNetModeCode() == Integer.parseInt("3")){
      AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "AWAdd_"+appInfo.getPackageName(), "全球模式模式应用选择页：应用添加点击数");
    }

    //放在第1位
    appInfo.setSort(0);
    // Removing before inserting keeps a single copy of the entry. Sort 0 is at most 1000, so the
    // app counts as selected and sits at index 0 in both lists.
    appList.remove(appInfo);
    appList.add(0, appInfo);

    //更新所有应用列表
    allAppList.remove(appInfo);
    allAppList.add(0, appInfo);

    adapter.notifyDataSetChanged();

    enableSaveButton();
  }

  //保存选中的应用
  private void saveSelectedApps() {
    // Stores the loaded selection as the default the first time the list is shown. Once the list
    // is configured for this mode, the method returns and leaves the cache unchanged.
    if (UserCacheHelper.isAppListConfigured(AppUtils.getNetModeCode())) {
      return;
    }

    //获取选中的应用包名
    LinkedHashSet<String> selectedPackageNames = new LinkedHashSet<>(getSelectedPackageNames());

    //保存到缓存
    ArrayList<String> packageNameList = new ArrayList<>(selectedPackageNames);
    // The LinkedHashSet drops repeated package names while keeping first-seen order; for example,
    // [a, b, a] becomes [a, b].
    UserCacheConfigBean config = presenter.getUserCacheConfig();

    // Mode 2 or 13 writes the video page list; every other mode writes the global page list.
    if (AppUtils.getNetModeCode() == Integer.parseInt("2") || AppUtils.getNetModeCode() == Integer.parseInt("13")){
      config.setVideoPageList(packageNameList);
    }else {
      config.setGlobalPageList(packageNameList);
    }
    presenter.setUserCacheConfig(config);
    UserCacheHelper.setAppListConfigured(true);
  }

  //启用保存按钮
  private void enableSaveButton() {
    smartSaveTv.setEnabled(true);
  }

  //获取选中的应用包名
  private List<String> getSelectedPackageNames() {
    // The order follows allAppList, not the filtered appList, so a search in progress does not
    // change what is saved or counted.
    List<String> selectedPackageNames = new ArrayList<>();

    //遍历全部应用找出选中的应用(sort <= 1000)
    for (AppInfo appInfo : allAppList) {
      if (appInfo.getSort() <= 1000) {
        selectedPackageNames.add(appInfo.getPackageName());
      }
    }

    return selectedPackageNames;
  }

  //找到列表中不可选区域的开始位置(sort > 1000)，没有则为列表末尾
  private static int firstNonSelectableIndex(List<AppInfo> list) {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getSort() > 1000) {
        return i;
      }
    }
    // Returns list.size() when nothing is above 1000, which is 0 for an empty list, so the result
    // is always a valid insertion index.
    return list.size();
  }

  //删除应用
  public void removeApp(AppInfo appInfo) {
    // The count is taken over allAppList, so the minimum holds even while a search hides selected
    // apps.
    int appCount = getSelectedPackageNames().size();

    //至少需要1个应用
    if (appCount <= 1) {
      showMessage(getString(2131820680));
      return;
    }
    if (AppUtils.getNetModeCode() == Integer.parseInt("2")){
      AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "AMDel_"+appInfo.getPackageName(), "影音模式应用选择页：应用删除点击数");
    }else if (AppUtils.getNetModeCode() == Integer.parseInt("3")){
      AnalyticsTracker.SingletonHolder.INSTANCE.init(this, "AWDel_"+appInfo.getPackageName(), "全球模式模式应用选择页：应用删除点击数");
    }
    //设置为未选中状态并移到不可选区域(sort设为19999)
    appInfo.setSort(19999); // 设为非选中状态
    appList.remove(appInfo);

    // 找到不可选区域的开始位置(sort > 1000)
    // The end of the list if no entry is above 1000. Example: [A(0), B(5), C(2000)] without B is
    // [A, C]; the first index above 1000 is 1, so B is inserted at 1, giving [A, B, C].
    int nonSelectableStartIndex = firstNonSelectableIndex(appList);

    // 将应用移到不可选区域的最前面
    appList.add(nonSelectableStartIndex, appInfo);

    // 更新所有应用列表
    allAppList.remove(appInfo);
    // The insertion point is found separately for allAppList, because its order can differ from
    // the displayed appList during a search.
    allAppList.add(firstNonSelectableIndex(allAppList), appInfo);

    adapter.notifyDataSetChanged();
    enableSaveButton();
  }

  @OnClick({R.id.smart_save_tv, R.id.edit_cancel_iv, R.id.back_rl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.smart_save_tv:
        //如果开启了加速流程
        boolean openSpeed = ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus();
        if (openSpeed) {
          startActivity(new Intent(this, SpeedingSettingDialog.class));
        } else {
          saveAndExit();
          finish();
        }
        break;
      case R.id.edit_cancel_iv:
        // Clearing the text makes the search stream see a blank value after the debounce, which
        // restores the full list.
        editText.setText("");
        break;
      case R.id.back_rl:
        // Asks for the permission by its string name. The answer returns to
        // onRequestPermissionsResult with requestCode.
        requestPermissions(new String[]{"com.android.permission.GET_INSTALLED_APPS"}, requestCode);
        break;
    }
  }

  //保存并退出
  public void saveAndExit() {
    //获取选中的应用包名
    LinkedHashSet<String> selectedPackageNames = new LinkedHashSet<>(getSelectedPackageNames());

    //保存到缓存
    ArrayList<String> packageNameList = new ArrayList<>(selectedPackageNames);
    // Unlike saveSelectedApps, this writes whether or not the list was already configured, and it
    // also sets the app proxy flag.
    UserCacheConfigBean config = presenter.getUserCacheConfig();

    if (AppUtils.getNetModeCode() == Integer.parseInt("2") || AppUtils.getNetModeCode() == Integer.parseInt("13")){
      config.setVideoPageList(packageNameList);
    }else {
      config.setGlobalPageList(packageNameList);
    }
    presenter.setUserCacheConfig(config);

    UserCacheHelper.setAppProxy(true);
    UserCacheHelper.setAppListConfigured(true); // 确保应用列表配置已完成
  }

  @Override
  public void showPackInfo(List<PackInfoList> pList) {
    new Thread(() -> {
      // The app list is assembled on a plain background thread, and allAppList is kept as a
      // separate copy so that clearing appList leaves it intact. Views are touched only inside the
      // mainHandler post.
      appList = AppUtils.assembleAppPackages(pList);
      //需要显示全部app
      allAppList = new ArrayList<>(appList);
      mainHandler.post(() -> {
        // The adapter receives appList itself, which is why later searches update that list in
        // place.
        adapter = new AppListAdapter(R.layout.app_info_0061, appList, this);
        gameMoreRv.setLayoutManager(new LinearLayoutManager(AppLibraryActivity.this, RecyclerView.VERTICAL, false));
        gameMoreRv.setAdapter(adapter);

        //保存选的应用
        saveSelectedApps();

        // textChanges emits the current text on subscription and every change after it. debounce
        // waits until typing pauses for one second and delivers on a background scheduler, so
        // results move back to the main thread before views change.
        Disposable disposable = RxTextView.textChanges(editText)
          .debounce(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .map(new CharSequenceToString(0))
          .subscribe(search -> {
            // Blank text restores every app, sorted again by sort value.
            if (AppUtils.isBlankOrNull(search)) {
              editCancelIv.setVisibility(View.GONE);
              //所有应用
              List<AppInfo> sortLast = new ArrayList<>(allAppList);
              Collections.sort(sortLast, new AppInfoComparator(0));
              allAppList = new ArrayList<>(sortLast);
              appList.clear();
              appList.addAll(allAppList);
              adapter.notifyDataSetChanged();
            } else {
              editCancelIv.setVisibility(View.VISIBLE);
              //模糊搜索
              List<AppInfo> nowShowList = new ArrayList<>();
              for (AppInfo appInfo : allAppList) {
                //去掉未知
                if (appInfo.getSort() == 1001) {
                  continue;
                }
                if (AppUtils.isBlankOrNull(appInfo.getAppName())) {
                  continue;
                }
                // Locale.ROOT makes case folding independent of the device language. Matching is a
                // substring test; for example, "ma" matches "Maps".
                String appNameLower = appInfo.getAppName().toLowerCase(Locale.ROOT);
                String searchLower = search.toLowerCase(Locale.ROOT);
                if (appNameLower.contains(searchLower)) {
                  nowShowList.add(appInfo);
                }
              }
              //未知
              nowShowList.add(AppUtils.createUninstalledAppInfo());

              // The entry from createUninstalledAppInfo is appended after filtering, so a search
              // result is never empty. The result is then sorted and copied into appList in place.
              List<AppInfo> sortLast = new ArrayList<>(nowShowList);
              Collections.sort(sortLast, new SearchResultComparator(0));
              nowShowList = new ArrayList<>(sortLast);
              appList.clear();
              appList.addAll(nowShowList);
              adapter.notifyDataSetChanged();
            }
          });

        // The subscription is registered with the presenter rather than held by the activity.
        LoadingDialogManager.getInstance().dismiss();
        presenter.addDisposable(disposable);
      });
    }).start();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only answers to this page's own request are handled. An empty result array, which a
    // cancelled request can produce, is ignored.
    if (requestCode != this.requestCode) {
      return;
    }
    if (grantResults.length < 1) {
      return;
    }
    // 0 equals PackageManager.PERMISSION_GRANTED. A grant loads the list and swaps the permission
    // panel for the header text; a denial leaves the page unchanged.
    if (grantResults[0] == 0) {
      presenter.loadPackInfo();
      ll_app_list_perm.setVisibility(View.GONE);
      topTv.setVisibility(View.VISIBLE);
    }
  }

}
