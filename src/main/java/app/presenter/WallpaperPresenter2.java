/*
 * Fetches the wallpaper list through DataManager with PaymentRetryUtils retries, parses each
 * response into List<Wallpaper> with ResponseParser and hands it to the view's showWallpapers.
 * Failures are reported by ApiErrorObserver, which is given the view and a string resource.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.WallpaperContract;
import app.network2.PaymentRetryUtils;
import app.util.ResponseParser;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;

import java.lang.reflect.Type;
import java.util.List;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Presenter that loads the wallpaper list and passes it to the view.
 */
public class WallpaperPresenter2 extends BasePresenter2<WallpaperContract.WallpaperView> implements WallpaperContract.WallpaperPresenter {
    public DataManager dataManager;

    @Inject
    public WallpaperPresenter2(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void getWallpaperList() {
        // The anonymous TypeToken subclass keeps the full generic type List<Wallpaper>, which a
        // plain List.class would lose to erasure.
        Type type = new TypeToken<List<Wallpaper>>() {
        }.getType();
        Observable wallpaperListObservable = PaymentRetryUtils.withRetry(dataManager.getWallpaperList())
                .flatMap(response -> ResponseParser.toObservableFromType(type, response));
        ApiErrorObserver<List<Wallpaper>> listApiErrorObserver = new ApiErrorObserver<List<Wallpaper>>(mView, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(List<Wallpaper> wallpapers) {
                WallpaperPresenter2.this.mView.showWallpapers(wallpapers);
            }
        };
        wallpaperListObservable.subscribe(listApiErrorObserver);
        addSubscribe(listApiErrorObserver);
    }
}
