/*
 * Lets the user pick a theme from a two-column grid of wallpapers and stores the choice in the
 * user cache config. initData asks the presenter for the list. showWallpapers receives it, puts a
 * default entry first and sends item clicks to selectTheme. selectTheme compares the tapped entry
 * with the stored theme by preview image. Only when they differ does it save the choice, post a
 * ThemeRefresh event, show a toast and close the screen.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.WallpaperContract;

import app.presenter.WallpaperPresenter2;

import event.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.freeversion.ThemeRefresh;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ThemeAdapter;

import java.util.List;

@AndroidEntryPoint
public class ThemeActivity extends Hilt_ThemeActivity<WallpaperPresenter2> implements WallpaperContract.WallpaperView {

    @BindView(R.id.theme_select_rv)
    RecyclerView themeSelectRv;
    @BindView(R.id.common_toolbar_title_Tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_Tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;


    @Override
    public int getLayoutId() {
        return R.layout.speed_setting_activity_0051;
    }

    @Override
    public void initData() {
        // The grid gets its layout manager and adapter only in showWallpapers, so nothing is
        // listed before that callback runs.
        presenter.getWallpaperList();
    }

    @Override
    public void initView() {
        mCommonToolbarTitleTv.setText(getString(2131821141));
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(2131623943);
    }

    @Override
    public void showWallpapers(final List<Wallpaper> wallpapers) {
        // The default entry uses the literal "default" for image and preview, and selectTheme
        // relies on that value to recognise it.
        Wallpaper defaultWallpaper = new Wallpaper();
        defaultWallpaper.setImage("default");
        defaultWallpaper.setPreviewImage("default");
        defaultWallpaper.setName(getString(2131821660));

        // Inserting at index 0 shifts every fetched item by one, so the list passed in must accept
        // add.
        wallpapers.add(0, defaultWallpaper);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        themeSelectRv.setLayoutManager(gridLayoutManager);
        final BaseQuickAdapter adapter = new ThemeAdapter(R.layout.speed_setting_activity_00f8, wallpapers, this);
        // The lambda passes this same list, so position 0 is the default entry and position 1 is
        // the first fetched wallpaper.
        adapter.setOnItemClickListener((parent,view,position) -> selectTheme(view, position, wallpapers));
        themeSelectRv.setAdapter(adapter);
    }

    private void selectTheme(View view, int position, List<Wallpaper> wallpapers) {
        final UserCacheConfigBean userCacheConfigBean = presenter.getUserCacheConfig();
        // The stored theme is dereferenced with no null check, so the config must already hold a
        // theme.
        final Wallpaper wallpaper = userCacheConfigBean.getTheme();
        final Wallpaper selectWallpaper = wallpapers.get(position);

        // When isBlankOrNull holds for the stored preview, both fields are reset to an empty string, so
        // the equals call below compares against a string.
        if (AppUtils.isBlankOrNull(wallpaper.getPreviewImage())) {
            wallpaper.setPreviewImage("");
            wallpaper.setImage("");
        }

        // A blank stored preview means the default is in effect, so tapping the default changes
        // nothing. For example, with a blank stored preview, tapping position 0 (preview
        // "default") returns here.
        if (AppUtils.isBlankOrNull(wallpaper.getPreviewImage()) && selectWallpaper.getPreviewImage().equals("default")) {
            return;
        }
        // Once the default has been saved, its stored preview is "default", so tapping it again
        // ends here with no save, event or toast.
        if (wallpaper.getPreviewImage().equals(selectWallpaper.getPreviewImage())) {
            return;
        }

        // The config is saved before the ThemeRefresh event is posted, so it is already updated
        // when the event goes out.
        userCacheConfigBean.setTheme(wallpapers.get(position));
        presenter.setUserCacheConfig(userCacheConfigBean);
        EventBus.Holder.getInstance().post(new ThemeRefresh());
        AppUtils.showToastSafe(getString(2131822387));
        finish();
    }
}
