/*
 * getWallpaperList takes no arguments, and the view's showWallpapers takes a List of Wallpaper.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;
import view.BaseView;

import java.util.List;

public interface WallpaperContract {

    interface WallpaperView extends BaseView {
        void showWallpapers(List<Wallpaper> walls);
    }

    interface WallpaperPresenter extends BasePresenter<WallpaperView> {
        void getWallpaperList();
    }
}
