/*
 * Builds a searchable list of games the user can apply for. The presenter hands server package
 * records to onPackInfosLoaded, which runs on a worker thread. There it merges those records with
 * the installed apps, drops installed apps already covered by a record, and turns each remaining
 * installed app into a new record in shownPackInfos. A Gson round trip copies that list into
 * allPackInfos, and setupSearch is then posted to the main thread to attach the adapter and a
 * debounced text search. Each search refills shownPackInfos from allPackInfos, and the loading
 * dialog shown in initData stays up until setupSearch finishes.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.android.AndroidEntryPoint;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.AdContract;
import app.presenter.GameLibraryPresenter;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.BitmapUtils2;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.GameListAdapter;

import event.PatternMap;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * @Description: 申请游戏
 */
@AndroidEntryPoint
public class ApplyGameActivity extends Hilt_ApplyGameActivity<GameLibraryPresenter> implements AdContract.AdView2 {


    @BindView(R.id.game_more_rv)
    RecyclerView gameMoreRv;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.edit_cancel_iv)
    ImageView editCancelIv;
    /**
     * Main-thread handler; the worker thread in onPackInfosLoaded and refreshAdapter post their
     * view work through it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created only in setupSearch, so it is null until the package list has been processed.
     */
    public GameListAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.apply_game_activity_002a;
    }

    @Override
    public void initData() {
        // Dismissed at the end of setupSearch; the list stays hidden until a search key is typed.
        LoadingDialogManager.getInstance().show(this);
        gameMoreRv.setVisibility(View.GONE);
        presenter.showAdStatus();

    }

    @Override
    public void initViews() {
        mCommonToolbarTitleTv.setText(getString(2131820674));
        mCommonToolbarResetTv.setText(getString(2131820672));
        mCommonToolbarResetTv.setOnClickListener(v -> {
            IntentNavigator.openArticleWithLink(this, getString(2131820978), "appApplyRecord");
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        mArticleDetailToolbar.setNavigationOnClickListener(v -> finish());


    }

    @Override
    public void showAd(AdBean ad) {

    }

    @Override
    public void onPackInfosLoaded(List<PackInfoList> packInfos) {
        // Runs off the main thread because it reads every installed app and encodes icons to
        // Base64; only setupSearch touches views, and it is reached through uiHandler.
        new Thread(() -> {
            ArrayList<AppInfo> appInfos = AppUtils.getInstalledApps();
            if (appInfos.isEmpty()) {
                AppUtils.loadInstalledApps();
            }
            // Status 2 records are kept as they are; status 1 records are first extended with
            // matching installed packages below, then appended to this same list.
            List<PackInfoList> statusTwo = new ArrayList<>();
            for (PackInfoList packInfo : packInfos) {
                if (packInfo.getStatus() == 2) {
                    statusTwo.add(packInfo);
                }
            }

            List<PackInfoList> statusOnes = new ArrayList<>();
            for (PackInfoList packInfo : packInfos) {
                if (packInfo.getStatus() == 1) {
                    statusOnes.add(packInfo);
                }
            }

            Map<String, PackInfoList> oneStarMap = new HashMap<>();
            for (PackInfoList packInfo : statusOnes) {
                // The key is the first comma-separated package plus ".*", so a record with
                // "com.a.game,com.a.alt" is keyed "com.a.game.*".
                String pack = packInfo.getAndroidPackageName().split(",")[0] + ".*";
                oneStarMap.put(pack, packInfo);
            }

            PatternMap multiValueMap = new PatternMap<>(oneStarMap);

            for (AppInfo appInfo : appInfos) {
                // Looked up by installed package name; when the map returns a record, the
                // installed name is appended, so "com.a.game,com.a.alt" with "com.a.game.hd"
                // becomes "com.a.game,com.a.alt,com.a.game.hd".
                PackInfoList packInfo = (PackInfoList) multiValueMap.get(appInfo.getPackageName());
                if (packInfo != null) {
                    packInfo.setAndroidPackageName(packInfo.getAndroidPackageName() + "," + appInfo.getPackageName());
                }
            }
            statusTwo.addAll(new ArrayList<>(multiValueMap.values()));

            //本地应用中已匹配到后台游戏的，从列表中移除
            Map<String, AppInfo> appInfoMap = new HashMap<>();
            // Indexes installed apps by package name so each record's packages can be checked with
            // one map lookup each.
            for (AppInfo appInfo : appInfos) {
                appInfoMap.put(appInfo.getPackageName(), appInfo);
            }
            List<AppInfo> needRemove = new ArrayList<>();
            for (PackInfoList s : statusTwo) {
                String pack = s.getAndroidPackageName();
                if (pack.contains(",")) {
                    String[] packs = pack.split(",");
                    for (String p : packs) {
                        // Packages in the record's related list are skipped, so they never cause a
                        // removal; the first other installed package found removes that one app
                        // and ends the scan for this record.
                        if (s.getRelatePackageNameList().contains(p)) {
                            continue;
                        }
                        AppInfo appInfo = appInfoMap.get(p);
                        if (appInfo != null) {
                            needRemove.add(appInfo);
                            break;
                        }
                    }
                } else {
                    // A single-package record removes the installed app with exactly that name, if
                    // there is one.
                    AppInfo appInfo = appInfoMap.get(pack);
                    if (appInfo != null) {
                        needRemove.add(appInfo);
                    }
                }
            }
            for (AppInfo r : needRemove) {
                appInfos.remove(r);
            }
            // Each installed app left becomes a new record carrying its name, package and Base64
            // icon; the server records in statusTwo are not added to the shown list.
            for (AppInfo appInfo : appInfos) {
                PackInfoList packInfoList = new PackInfoList();
                packInfoList.setName(appInfo.getAppName());
                packInfoList.setAndroidPackageName(appInfo.getPackageName());
                packInfoList.setIconImage(BitmapUtils2.toBase64(BitmapUtils.drawableToBitmap(appInfo.getIcon())));
                shownPackInfos.add(packInfoList);
            }
            AppUtils.onPackListLoaded("ApplyGameActivity packInfoList finally list ->", shownPackInfos);
            //安装包处理完成，赋值该变量
            String json = new Gson().toJson(shownPackInfos);
            // The JSON round trip gives allPackInfos its own record objects, so clearing and
            // refilling shownPackInfos during searches leaves the search source intact.
            Type type = new PackInfoListTypeToken(this).getType();
            allPackInfos = new Gson().fromJson(json, type);
            // setupSearch creates the adapter and changes views, so it must run on the main
            // thread.
            uiHandler.post(this::setupSearch);
        }).start();
    }

    @Override
    public void onPackDownloaded(PackInfoList info) {
    }

    @Override
    public void onFileResult(File file, String des, String version) {
        // Forwards the chosen file with its description and version to the presenter's apply
        // request.
        presenter.applyGame(file, des, version);
    }

    public final void setupSearch() {
        // Searches below update shownPackInfos in place and then call notifyDataSetChanged on this
        // adapter.
        adapter = new GameListAdapter(shownPackInfos, this, false, this.presenter);
        gameMoreRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        gameMoreRv.setAdapter(adapter);
        // Waits for one second without typing before filtering, handles each key on the main
        // thread, and registers the subscription with the presenter through addDisposable.
        io.reactivex.disposables.Disposable disposable = RxTextView
                .textChanges(editText)
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CharSequenceToString(0))
                .subscribe(key -> {
                    // A blank key hides the clear icon and the list, and empties the shown
                    // records.
                    if (AppUtils.isBlankOrNull(key)) {
                        editCancelIv.setVisibility(View.GONE);
                        gameMoreRv.setVisibility(View.GONE);
                        shownPackInfos.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    editCancelIv.setVisibility(View.VISIBLE);
                    gameMoreRv.setVisibility(View.VISIBLE);
                    List<PackInfoList> results = new ArrayList<>();
                    for (PackInfoList info : allPackInfos) {
                        if (AppUtils.isBlankOrNull(info.getName())) {
                            continue;
                        }
                        // Case-insensitive substring match under Locale.ROOT, so "ma" matches
                        // "Super Mario"; records with a blank name are never listed.
                        if (info.getName().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                            results.add(info);
                        }
                    }
                    //搜索结果底部添加一个游戏申请
                    results.add(results.size(), AppUtils.createNoFundPackInfo());
                    shownPackInfos.clear();
                    shownPackInfos.addAll(results);
                    adapter.notifyDataSetChanged();
                });
        presenter.addDisposable(disposable);
        // Closes the dialog opened in initData once search is ready.
        LoadingDialogManager.getInstance().dismiss();
    }

    public void refreshAdapter() {
        uiHandler.post(() -> {
            // The adapter is null until setupSearch has run, so earlier calls only post an empty
            // check.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Records currently displayed; each search rebuilds this list in place.
     */
    public List<PackInfoList> shownPackInfos = new ArrayList<>();
    /**
     * Full search source, set once the worker thread in onPackInfosLoaded finishes; empty until
     * then.
     */
    public List<PackInfoList> allPackInfos = new ArrayList<>();


    @OnClick(R.id.edit_cancel_iv)
    public void onViewClicked(View view) {
        // Clearing the text emits an empty key through the search subscription, which hides the
        // list after the one-second debounce.
        editText.setText("");
    }
}
