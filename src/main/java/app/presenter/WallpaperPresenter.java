/*
 * Presenter that fetches the wallpaper list and hands it to the WallpaperView. The raw
 * ResponseBody from DataManager is wrapped by PaymentRetryUtils.withRetry, then flat-mapped
 * through ResponseParser into a List<Wallpaper> using a Gson TypeToken. An ApiErrorObserver's
 * onNext delivers the result.
 */
package app.presenter;

import base.BasePresenter2;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;

import app.contract.WallpaperContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;

import okhttp3.ResponseBody;

import app.network2.PaymentRetryUtils;

import app.util.ResponseParser;


public class WallpaperPresenter
extends BasePresenter2<WallpaperContract.WallpaperView>
implements WallpaperContract.WallpaperPresenter {

    public DataManager dataManager;

    @Inject
    public WallpaperPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void getWallpaperList() {
        Observable<ResponseBody> rxObservable = PaymentRetryUtils.withRetry(this.dataManager.getWallpaperList());
        // The anonymous subclass keeps List<Wallpaper> as a runtime generic type, which a plain
        // List.class could not express.
        final TypeToken<List<Wallpaper>> typeToken = new TypeToken<List<Wallpaper>>(){};
        Function parseBody = responseBody -> ResponseParser.toObservableFromType(typeToken.getType(), responseBody);
        Observable<List<Wallpaper>> flatMapObservable = rxObservable.flatMap(parseBody);
        // Only onNext is overridden, so failures are left to ApiErrorObserver, built with the view
        // and the empty-data message, and the view gets no list on error.
        ApiErrorObserver<List<Wallpaper>> subscriber = new ApiErrorObserver<List<Wallpaper>>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override 
            public void onNext(List<Wallpaper> list) {
                WallpaperPresenter.this.view.showWallpapers(list);
            }
        };
        flatMapObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }
}
