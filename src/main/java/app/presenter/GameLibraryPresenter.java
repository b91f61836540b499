/*
 * Presents the game library screen: it loads an ad, the pack list and limited-free status, and
 * uploads game applications. Each request wraps a DataManager call in PaymentRetryUtils.withRetry,
 * usually unwraps the payload with ClassMappedTransformUtils.mapAs, and delivers it through an
 * ApiErrorObserver that is registered with addDisposable. UserInfo and CleanUserInfo events from
 * the EventBus trigger reloads once attachView has run. The apply map is kept in DataManager and
 * read and written back by ApplyGameObserver after a successful upload.
 */
package app.presenter;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.game.CheckIsLimitedFree;
import com.zx.a2_melvatec.core.bean.info.AppInfoList;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.UserInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.analytics.ApiErrorObserver;
import app.contract.AdContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.SyncLock;
import base.BasePresenter2;
import event.EventBus;
import javax.inject.Inject;

import io.reactivex.Observable;

public class GameLibraryPresenter extends BasePresenter2<AdContract.AdView2> implements AdContract.AdPresenter {
    public DataManager dataManager;

    @Inject
    public GameLibraryPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** Package names the user has applied for, each mapped to "1". */
    public Map<String, String> getApplyApp() {
        return dataManager.getApplyApp();
    }

    /**
     * Replaces the stored map as a whole; callers read it, add to it and pass it back.
     */
    public void setApplyApp(Map<String, String> applyApp) {
        dataManager.setApplyApp(applyApp);
    }

    @Override
    public void attachView(AdContract.AdView2 view) {
        this.view = view;
        subscribeEvents();
    }

    private void subscribeEvents() {
        // A UserInfo event reloads both the pack list and the ad, while CleanUserInfo below
        // reloads only the ad.
        addDisposable(EventBus.Holder.getInstance().toObservable(UserInfo.class).subscribe(s -> {
                    loadPackInfoList();
                    loadAd();
                })
        );
        addDisposable(EventBus.Holder.INSTANCE.toObservable(CleanUserInfo.class).subscribe(new CleanUserInfoConsumer(this)));
    }

    @Override
    public void loadAd() {
        Observable<BaseResponse<AdBean>> ad = dataManager.getAd("28", "");
        Observable<AdBean> adBean = ClassMappedTransformUtils.mapAs(AdBean.class, PaymentRetryUtils.withRetry(ad));
        ApiErrorObserver<AdBean> observer = new ApiErrorObserver<AdBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(AdBean adBean) {
                // view is checked here because it can be null when the reply arrives; the error
                // path reports a null ad rather than leaving the view waiting.
                if (view != null) {
                    GameLibraryPresenter.this.view.showAd(adBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Replaces the base error handling without calling super, so the view receives
                // showAd(null) in place of it.
                if (view != null) {
                    GameLibraryPresenter.this.view.showAd(null);
                }
            }
        };

        adBean.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void downloadPack(final PackInfoList packInfoList) {
        // Appending "" turns the app id into the String the DataManager call takes.
        Observable<BaseResponse<CheckIsLimitedFree>> ob = dataManager.checkIsLimitedFree(packInfoList.getAppId() + "");
        Observable<CheckIsLimitedFree> checkIsLimitedFreeObservable = ClassMappedTransformUtils.mapAs(CheckIsLimitedFree.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<CheckIsLimitedFree> observer = new ApiErrorObserver<CheckIsLimitedFree>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(CheckIsLimitedFree checkIsLimitedFree) {
                // The caller's own PackInfoList object is changed and then handed back to the
                // view, so the caller sees the new flag too.
                packInfoList.setIsLimitedFree(checkIsLimitedFree.getIsLimitedFree());
                GameLibraryPresenter.this.view.onPackDownloaded(packInfoList);
            }

            @Override
            public void onComplete() {
            }

        };

        checkIsLimitedFreeObservable.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void loadPackInfoList() {
        // The fixed argument "1" differs from showAdStatus, which asks for the same list with
        // null.
        Observable<BaseResponse<AppInfoList>> ob = dataManager.getPackInfoList("1");
        Observable<AppInfoList> appInfoListObservable = ClassMappedTransformUtils.mapAs(AppInfoList.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<AppInfoList> observer = new ApiErrorObserver<AppInfoList>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(AppInfoList packInfo) {
                // Waits for any current holder of the shared lock.
                synchronized (SyncLock.class) {
                }
                AppLogger.log("GameLibraryFragment packInfoList from packInfoList ");
                GameLibraryPresenter.this.view.onPackInfosLoaded(packInfo.getList());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // super runs first, so the base error handling happens before the fallback.
                super.onError(e);
                AppLogger.log("GameLibraryFragment packInfoList onError : " + e.getMessage());
                // Falls back to the list that getPackInfoList, from the base presenter, returns; a
                // null or empty result leaves the view unchanged.
                List<PackInfoList> packInfoLists = getPackInfoList();
                if(packInfoLists!=null&&!packInfoLists.isEmpty()){
                    synchronized (SyncLock.class) {
                    }
                    GameLibraryPresenter.this.view.onPackInfosLoaded(packInfoLists);
                }
            }
        };

        appInfoListObservable.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void applyGame(File gameIcon, String gameName, String packageName) {
        // The request is built, subscribed and registered on a new plain thread, so addDisposable
        // runs on that thread and not on the caller's.
        new Thread(() -> {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            // The icon is sent as part "file" under the fixed file name "gameApply.png" with an
            // image/png type, together with the name and packageName text parts.
            multipartBody.addFormDataPart("file", "gameApply.png", RequestBody.create(MediaType.parse("image/png"), gameIcon));
            multipartBody.addFormDataPart("name", gameName);
            multipartBody.addFormDataPart("packageName", packageName);
            multipartBody.setType(MultipartBody.FORM);

            Observable<BaseResponse> ob = dataManager.apply(multipartBody.build());

            Observable<BaseResponse> apply = PaymentRetryUtils.withRetry(ob);
            // The observer gets this presenter so that on success it can add packageName to the
            // stored apply map.
            ApiErrorObserver<BaseResponse> observer = new ApplyGameObserver(this, view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no), packageName);

            apply.subscribe(observer);
            addDisposable(observer);
        }).start();
    }

    @Override
    public void showAdStatus() {
        // Requests the pack list with a null argument and feeds the same onPackInfosLoaded
        // callback as loadPackInfoList, but with no cached fallback on error.
        Observable<BaseResponse<AppInfoList>> ob = dataManager.getPackInfoList(null);
        Observable<AppInfoList> appInfoListObservable = ClassMappedTransformUtils.mapAs(AppInfoList.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<AppInfoList> observer = new ApiErrorObserver<AppInfoList>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(AppInfoList packInfo) {
                synchronized (SyncLock.class) {
                }
                GameLibraryPresenter.this.view.onPackInfosLoaded(packInfo.getList());
            }

            @Override
            public void onComplete() {
            }

        };

        appInfoListObservable.subscribe(observer);
        addDisposable(observer);
    }
}
