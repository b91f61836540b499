/*
 * Drives the onboarding screen's server calls and reports each outcome to an OnboardingView. Five
 * requests (prepay identity, popup lookup, location report, purchase notification and card lookup)
 * each go through PaymentRetryUtils.withRetry and are parsed by either
 * ClassMappedTransformUtils.mapAs or ResponseParser. Every success and failure is written to
 * OnboardingLog, and every view callback is guarded by a null check, so a result that arrives
 * after the view is gone is logged but not delivered. Most failures call the success callback with
 * null; the purchase notification instead calls onOnboardingToggle with false.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.android.billingclient.api.Purchase;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.freeversion.ClientNotify;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupRequestBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationRequestBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObPrepayIdentityBean;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.ui.onboarding.ObPrepayStore;
import com.zx.a2_melvatec.ui.onboarding.OnboardingLog;
import app.contract.OnboardingContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import io.reactivex.Observable;
import app.analytics.ApiErrorObserver;
import app.tracking2.KochavaTracker;
import app.util.AppUtils;
import app.util.ResponseParser;

public class OnboardingPresenter extends BasePresenter2<OnboardingContract.OnboardingView>

        implements OnboardingContract.OnboardingPresenter {

    public final DataManager dataManager;



    @Inject

    public OnboardingPresenter(DataManager dataManager) {

        super(dataManager);

        this.dataManager = dataManager;

    }



    @Override

    public void skipOnboarding() {

        // Retries apply to the raw request, and mapAs runs on whatever response finally arrives.
        Observable<ObPrepayIdentityBean> obrs = ClassMappedTransformUtils.mapAs(ObPrepayIdentityBean.class,

                PaymentRetryUtils.withRetry(dataManager.obPrepayIdentity()));



        // Plain lambdas are used here instead of ApiErrorObserver, so errors reach only
        // handlePrepayIdentityError.
        addDisposable(obrs.subscribe(bean -> {

                    // A null bean is still passed to showPrepayIdentity below, so the view
                    // receives null both here and on failure.
                    if (bean == null) {

                        OnboardingLog.logMessage("接口 预购身份 成功但为空");

                    } else {

                        String token = bean.getPrepayToken();

                        // Only the presence of a token is logged, never its value; a null or
                        // zero-length token logs hasToken=false.
                        OnboardingLog.logMessage("接口 预购身份 成功 userId=" + bean.getUserId()

                                + " uid=" + bean.getUid()

                                + " hasToken=" + (token != null && token.length() > 0));

                    }

                    if (view != null) {

                        view.showPrepayIdentity(bean);

                    }

                }, throwable -> handlePrepayIdentityError(this, throwable)));

    }



    @Override

    public void loadOnboarding() {

        ForeignPopupRequestBean requestBean = new ForeignPopupRequestBean();

        // The request carries only the device code from AppUtils.getDeviceIdOrAndroidId.
        requestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());

        Observable<ForeignPopupBean> mapped = ClassMappedTransformUtils.mapAs(ForeignPopupBean.class,

                PaymentRetryUtils.withRetry(dataManager.foreignPopup(requestBean)));

        ApiErrorObserver<ForeignPopupBean> observer =

                new ApiErrorObserver<ForeignPopupBean>(view, getLoadingMessage(), false) {

                    @Override

                    public void onNext(ForeignPopupBean bean) {

                        // hasUrl is true only for a non-null bean whose popup URL is not blank,
                        // and lockId is logged as empty when the bean is null.
                        OnboardingLog.logMessage("接口 留学生锁定 成功"

                                + " hasUrl=" + (bean != null && !AppUtils.isBlankOrNull(bean.getPopupUrl()))

                                + " lockId=" + (bean == null ? "" : bean.getLockId()));

                        if (OnboardingPresenter.this.view != null) {

                            OnboardingPresenter.this.view.showPopup(bean);

                        }

                    }



                    // Overridden without calling super, so ApiErrorObserver's default error
                    // handling is skipped and the view just receives showPopup(null).
                    @Override

                    public void onError(Throwable e) {

                        OnboardingLog.logMessage("接口 留学生锁定 失败 " + e);

                        if (OnboardingPresenter.this.view != null) {

                            OnboardingPresenter.this.view.showPopup(null);

                        }

                    }

                };

        mapped.subscribe(observer);

        addDisposable(observer);

    }



    @Override

    public void reportLocation(double latitude, double longitude) {

        // The coordinates are sent exactly as given, with no range check.
        ObLocationRequestBean requestBean = new ObLocationRequestBean();

        requestBean.setLatitude(latitude);

        requestBean.setLongitude(longitude);



        Observable<ObLocationBean> obrs = ClassMappedTransformUtils.mapAs(ObLocationBean.class,

                PaymentRetryUtils.withRetry(dataManager.obLocation(requestBean)));

        // As in skipOnboarding, lambdas are used here; the error lambda logs the failure and sends
        // null to showLocation instead of going through ApiErrorObserver.
        addDisposable(obrs.subscribe(bean -> {
            if (bean == null) {
                OnboardingLog.logMessage("接口 /ob/location 成功但为空");
            } else {
                OnboardingLog.logMessage("接口 /ob/location 成功 ipRegion=" + bean.getIpRegion()
                        + " countryCode=" + bean.getCountryCode());
            }

            if (view != null) {
                view.showLocation(bean);
            }
        }, e -> {
            OnboardingLog.logMessage("接口 /ob/location 失败 " + e);
            if (view != null) {
                view.showLocation(null);
            }
        }));
    }

    @Override
    public void onPurchaseOb(final Purchase purchase) {

        ClientNotify clientNotify = new ClientNotify();

        // Only the first element of purchase.getProducts() is sent, and only when the list is non-empty.
        if (purchase != null && !purchase.getProducts().isEmpty()) {

            clientNotify.setProductId(purchase.getProducts().get(0));

        }

        // The purchase token is set whenever purchase is non-null, even if its product list was
        // empty. A null purchase leaves both fields unset, and the notification is still sent.
        if (purchase != null) {

            clientNotify.setPurchaseToken(purchase.getPurchaseToken());

        }

        AppUtils.isBlankOrNull(clientNotify.getPurchaseToken());



        // The Observable is raw; ResponseParser parses its response into ResetBean below, rather
        // than mapAs.
        Observable clientNotifyObservable =

                dataManager.clientNotify(clientNotify);

        ApiErrorObserver<ResetBean> observer =

                new ApiErrorObserver<ResetBean>(view,

                        getLoadingMessage(), false) {

                    @Override

                    public void onNext(ResetBean data) {

                        OnboardingLog.logMessage("接口 /zf/googlePlay/clientNotify 成功");

                        // Purchase tracking runs only after the server accepts the notification,
                        // so a failed notification is never tracked.
                        KochavaTracker.trackPurchase(purchase);

                        if (OnboardingPresenter.this.view != null) {

                            OnboardingPresenter.this.view.onOnboardingToggle(true);

                        }

                    }



                    // Overridden without super, so a failure is reported only through the log and
                    // onOnboardingToggle(false).
                    @Override

                    public void onError(Throwable e) {

                        OnboardingLog.logMessage("接口 /zf/googlePlay/clientNotify 失败 " + e);

                        if (OnboardingPresenter.this.view != null) {

                            OnboardingPresenter.this.view.onOnboardingToggle(false);

                        }

                    }

                };

        // withRetry wraps the raw call first, then flatMap hands each response to ResponseParser
        // to produce a ResetBean.
        Observable<ResetBean> subscribe = PaymentRetryUtils.withRetry(clientNotifyObservable)

                .flatMap(response -> ResponseParser.<ResetBean>toObservableFromClass(

                        ResetBean.class, response));

        subscribe.subscribe(observer);

        addDisposable(observer);

    }



    @Override

    public void submitCard(String userId) {

        Observable<ObCardBean> obrs = ClassMappedTransformUtils.mapAs(ObCardBean.class,

                PaymentRetryUtils.withRetry(dataManager.getObCard(userId)));



        ApiErrorObserver<ObCardBean> apiErrorObserver = new ApiErrorObserver<ObCardBean>(view, getLoadingMessage(), false) {

            @Override

            public void onNext(ObCardBean data) {

                // A null result or null list counts as 0 cards; for example, a list of 3 cards
                // logs size=3. orderSource falls back to 0 when data is null.
                int cardCount = data == null || data.getList() == null ? 0 : data.getList().size();

                int orderSource = data == null ? 0 : data.getOrderSource();

                OnboardingLog.logMessage("接口 /setMeal/obCard 成功 userId=" + userId

                        + " orderSource=" + orderSource

                        + " size=" + cardCount);

                if (OnboardingPresenter.this.view != null) {

                    // userId is passed back with the card data here, and with null on failure.
                    OnboardingPresenter.this.view.showCard(userId, data);

                }

            }



            @Override

            public void onError(Throwable e) {

                OnboardingLog.logMessage("接口 /setMeal/obCard 失败 userId=" + userId + " " + e);

                if (OnboardingPresenter.this.view != null) {

                    OnboardingPresenter.this.view.showCard(userId, null);

                }

            }

        };

        obrs.subscribe(apiErrorObserver);

        addDisposable(apiErrorObserver);

    }



    /**
     * Error path for skipOnboarding: it logs the failure, clears the stored prepay data on
     * TokenInvalidationException and toasts the exception text for a ServerException, then sends
     * null to the view if one is attached. The type checks are independent ifs, so an exception
     * matching both types gets both treatments.
     */
    private static void handlePrepayIdentityError(OnboardingPresenter presenter, Throwable throwable) {

        OnboardingLog.logMessage("接口 预购身份 失败 " + throwable);

        if (throwable instanceof TokenInvalidationException) {

            ObPrepayStore.clearPrepay();

        }

        // The toast text is Throwable.toString(), which holds the class name as well as the
        // message, so it is never blank once the throwable exists.
        if (throwable instanceof ServerException && !AppUtils.isBlankOrNull(throwable.toString())) {

            AppUtils.showToastOnUiThread(MelvaTecApplication.instance, throwable.toString());

        }

        if (presenter.view != null) {

            presenter.view.showPrepayIdentity(null);

        }

    }



    /**
     * Reads the loading-hint string from resources on each call; the three ApiErrorObserver
     * requests in this class share it.
     */
    public final String getLoadingMessage() {

        return MelvaTecApplication.getInstance().getString(R.string.homepage_loadingdata_hint);

    }

}
