/*
 * Shows the presenter's wallpaper list as a two-column grid and saves the tapped wallpaper as the
 * theme in the user cache config. initData asks the presenter for the list, which comes back
 * through showWallpapers. A tap reads the config from the presenter, sets the theme, and hands the
 * config back to the presenter.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.contract.WallpaperContract;
import app.presenter.WallpaperPresenter2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ThemeAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

@AndroidEntryPoint
public class SpeedSettingActivity extends Hilt_SpeedSettingActivity<WallpaperPresenter2> implements WallpaperContract.WallpaperView{

    @BindView(R.id.theme_select_rv)
    RecyclerView themeSelectRv;

    @Override
    public int getLayoutId() {
        return R.layout.speed_setting_activity_0051;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        presenter.getWallpaperList();
    }

    @Override
    public void showWallpapers(List<Wallpaper> wallpaperList) {
        // The layout manager and adapter are created anew on every call, so a repeated delivery
        // rebuilds the grid from the new list.
        themeSelectRv.setLayoutManager(new GridLayoutManager(this, 2));
        com.chad.library.adapter.base.BaseQuickAdapter adapter = new ThemeAdapter(R.layout.speed_setting_activity_00f8, wallpaperList, this);
        // item click listener of the adapter
        adapter.setOnItemClickListener((a, v, p) -> onWallpaperSelected(v, p, wallpaperList));
        themeSelectRv.setAdapter(adapter);
    }

    /**
     * position indexes the same list that was given to the adapter. The config is read, changed
     * and then written back through the presenter.
     */
    public final void onWallpaperSelected(View v, int position, List<Wallpaper> wallpapers) {
        UserCacheConfigBean config = presenter.getUserCacheConfig();
        config.setTheme(wallpapers.get(position));
        presenter.setUserCacheConfig(config);
    }
}
