/*
 * Presenter for the membership and payment screen. It loads ads, countdown settings, the meal
 * list, coupons and privilege info, creates orders on several payment channels, checks order
 * status and reports Play purchases back to the server. Nearly every request follows the same
 * chain: a DataManager call is wrapped by PaymentRetryUtils.withRetry, mapped or parsed into a
 * bean, subscribed with an ApiErrorObserver built from the view and the service-exception string,
 * and then passed to addSubscribe. State is shared through ServiceLocator: order results write
 * CancelToBuyRequestBean, which queryPcOrder reads, and MealBean, AliPayBean and PaySuccess are
 * read from there as well. Event-bus handling only begins once attachView has run bindView.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import event.ActivityStack;
import event.EventBus;
import contract.MemberContract;
import contract.MemberContract.MemberView;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import events.PaymentEventHandler;
import pay.PayManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.checkflag.CheckFlag;
import com.zx.a2_melvatec.core.bean.checkflag.CheckReq;
import com.zx.a2_melvatec.core.bean.checkmode.OrderQueryBean;
import com.zx.a2_melvatec.core.bean.defaultline.CacheCouponByCanUseCoupon;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.freeversion.ClientNotify;
import com.zx.a2_melvatec.core.bean.linedefault.CountdownConfig;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalRequestBean;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatRequestPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.core.event.AlipayMonthSub;
import com.zx.a2_melvatec.core.event.CheckNoticePrePay;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.HuaweiPay;
import com.zx.a2_melvatec.core.event.PaySuccessShow;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayFailDialog;
import com.zx.a2_melvatec.umeng.UmengManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

public class PaymentPresenter extends BasePresenter2<MemberView> implements MemberContract.MemberPresenter  {

    /**
     * Receives the ServiceLocator's PaySuccess when handlePaySuccess runs. It is final and set
     * only by the injected constructor.
     */
    public final PaymentEventHandler successHandler;

    /**
     * Source of every request observable in this class. The same instance is also passed to the
     * superclass constructor.
     */
    public DataManager dataManager;

    @javax.inject.Inject
    public PaymentPresenter(DataManager dataManager, PaymentEventHandler successHandler) {
        super(dataManager);
        this.dataManager = dataManager;
        this.successHandler = successHandler;
    }

    
    /**
     * bindView runs on every attach, so each attach adds another full set of event-bus
     * subscriptions.
     */
    @Override
    public void attachView(MemberView view) {
        super.attachView(view);
        bindView(view);
    }

    @Override
    public void bindView(MemberView view) {
        mView = view;
        // These two lambdas read the mView field when an event arrives. The subscriptions below
        // pass the view that was captured when bindView was called.
        addSubscribe(EventBus.Holder.getInstance().toObservable(CleanUserInfo.class).subscribe(event -> {
            mView.onUserCleared();
        }));
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(UserInfo.class).subscribe(event -> {
            mView.onUserInfoUpdated();
        }));
        // Each static handler below ignores the event's contents and forwards to a single view
        // method.
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(PaySuccessShow.class).subscribe(event -> handlePaySuccessShow(view, event)));
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(AlipayMonthSub.class).subscribe(event -> handleAlipayMonthSub(view, event)));
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(RefeshMealList.class).subscribe(event -> handleRefreshMealList(view, event)));
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(HuaweiPay.class).subscribe(event -> handleHuaweiPay(view, event)));
        // This subscription passes the presenter instead of the view, so a CheckNoticePrePay event
        // re-runs checkBuyPermission.
        addSubscribe(EventBus.Holder.INSTANCE.toObservable(CheckNoticePrePay.class).subscribe(event -> handleCheckNoticePrePay(this, event)));
    }

    
    @Override
    public void loadAd(String mSourceId) {
        // The ad request sends the source id with an empty second argument. withRetry wraps it
        // before it is mapped to AdBean.
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.getAd(mSourceId, ""));
        Observable o2 = ClassMappedTransformUtils.mapAs(AdBean.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<AdBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {
            @Override
            public void onNext(AdBean adBean) {
                new Gson().toJson(adBean);
                synchronized (SyncLock.class) {}
                mView.onAdLoaded(adBean);
            }
        };
        o2.subscribe(obs);
        // Registering the observer with addSubscribe ties this request to the presenter's
        // subscription handling, as for every request in this class.
        addSubscribe(obs);
    }

    
    @Override
    public void countdownConfig() {
        // Without a stored token, no request is made and the view gets no callback at all, not
        // even onCountdownEmpty.
        String token = TokenStore.Holder.INSTANCE.getToken();
        if (AppUtils.isBlankOrNull(token)) {
            return;
        }
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.countdownConfig());
        Observable o2 = ClassMappedTransformUtils.mapAs(CountdownConfig.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<CountdownConfig>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {
            @Override
            public void onNext(CountdownConfig config) {
                // A null config is sent to the view as the empty case instead of reaching
                // onCountdownLoaded.
                if (null == config) {
                    mView.onCountdownEmpty();
                    return;
                }
                mView.onCountdownLoaded(config);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void loadMealList(final int activateVipSetMealId) {
        // userId stays null when getUserConfig() returns null, and getMeallist is then called with
        // null. getUserConfig() is called twice.
        String userId = null;
        if (getUserConfig() != null) {
            userId = String.valueOf(getUserConfig().getUserId());
        }
        Observable indicator = PaymentRetryUtils.withRetry(dataManager.getMeallist(userId));
        // A TypeToken is used because a class literal cannot express List<MealBean>.
        // ResponseParser needs the full generic type to build the list.
        Type type = new TypeToken<List<MealBean>>() {}.getType();
        // Each raw response is turned into an observable of the parsed list through flatMap. The
        // mapAs helper is not used here.
        Observable parser = indicator.flatMap(o -> {
            return ResponseParser.toObservableFromType(type, o);
        });
        ApiErrorObserver obs = new ApiErrorObserver<List<MealBean>>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {
            @Override
            public void onNext(List<MealBean> mealBeans) {
                Objects.toString(mealBeans);
                synchronized (SyncLock.class) {}
                // Every meal list that arrives also starts a countdown request, before the view
                // gets the list. Without a token that call returns at once.
                countdownConfig();
                // activateVipSetMealId is passed to the view unchanged, together with the parsed
                // list.
                mView.onMealList(mealBeans, activateVipSetMealId);
            }
        };
        parser.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void loadUsableCoupons(int setMealId) {
        // The first argument is 1 here and 0 in loadUnusableCoupons. The other three arguments
        // match in both methods.
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.couponAvailableList(1, setMealId, 1, 100));
        Observable o2 = ClassMappedTransformUtils.mapAs(CouponListBean.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<CouponListBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {
            @Override
            public void onNext(CouponListBean couponListBean) {
                // getList() must not be null. An empty list skips the loop, and the bean is still
                // cached and delivered.
                if (couponListBean.getList().size() > 0) {
                    List<CouponListBean.ListBean> list = couponListBean.getList();
                    for (CouponListBean.ListBean item : list) {
                        // Every item in this response is marked available=false.
                        // loadUnusableCoupons marks its items true.
                        item.setAvailable(false);
                    }
                }
                // The cache key is the canUseCoupon value of the MealBean held in ServiceLocator,
                // turned into a string. This response is stored in slot 0 under that key.
                String canUseCoupon = String.valueOf(((MealBean) ServiceLocator.resolve(MealBean.class)).getCanUseCoupon());
                ((CacheCouponByCanUseCoupon) ServiceLocator.resolveOrCreate(CacheCouponByCanUseCoupon.class, true))
                        .setValue(canUseCoupon, 0, couponListBean);
                mView.onUsableCoupons(couponListBean);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void loadUnusableCoupons(int setMealId) {
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.couponAvailableList(0, setMealId, 1, 100));
        Observable o2 = ClassMappedTransformUtils.mapAs(CouponListBean.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<CouponListBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {

            @Override
            public void onNext(CouponListBean couponListBean) {
                if (couponListBean.getList().size() > 0) {
                    List<CouponListBean.ListBean> list = couponListBean.getList();
                    for (CouponListBean.ListBean item : list) {
                        item.setAvailable(true);
                    }
                }
                // Same key as in loadUsableCoupons, but this response goes into slot 1. The two
                // lists are therefore cached side by side for one meal.
                String canUseCoupon = String.valueOf(((MealBean) ServiceLocator.resolve(MealBean.class)).getCanUseCoupon());
                ((CacheCouponByCanUseCoupon) ServiceLocator
                        .resolveOrCreate(CacheCouponByCanUseCoupon.class, true))
                        .setValue(canUseCoupon, 1, couponListBean);
                mView.onUnusableCoupons(couponListBean);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void privilegeInfo() {
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.privilegeInfo());
        Observable o2 = ClassMappedTransformUtils.mapAs(PrivilegeBean.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<PrivilegeBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {

            @Override
            public void onNext(PrivilegeBean privilegeBean) {
                // The privilege bean goes straight to the view. Nothing is cached.
                mView.onPrivilegeLoaded(privilegeBean);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void submitGooglePlayPay(int setMealId, double price, double firstFee, int type, int discountType, int userCouponId) {
        // A new request bean is built for each call from the six arguments. No order trade number
        // is set, unlike the WeChat, Alipay and PayPal orders.
        GooglePlayRequestBean bean = new GooglePlayRequestBean();
        bean.setPrice(price);
        bean.setSetMealId(setMealId);
        bean.setType(type);
        bean.setFirstFee(firstFee);
        bean.setDiscountType(discountType);
        bean.setUserCouponId(userCouponId);
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.googleplay(bean));
        Observable o2 = ClassMappedTransformUtils.mapAs(GooglePlayBean.class, o1);
        ApiErrorObserver obs = new ApiErrorObserver<GooglePlayBean>(mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {
            @Override
            public void onNext(GooglePlayBean data) {
                // The result only goes to the view. CancelToBuyRequestBean is not updated, so
                // queryPcOrder does not follow Play orders.
                mView.onGooglePlayResult(data);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void submitWechatPay(int setMealId, int type, double price, String orderTradeNo, int discountType, int userCouponId) {
        // Each order gets a new request bean, so no field of an earlier WeChat order is sent with
        // it. Every field this order depends on is set explicitly, and the three unused ones are
        // set to null.
        WechatRequestPayBean bean = new WechatRequestPayBean();
        bean.setType(type);
        bean.setPrice(price);
        bean.setSetMealId(setMealId);
        bean.setOrderTradeNo(orderTradeNo);
        bean.setDiffPrice(null);
        bean.setGoodsId(null);
        bean.setIntegral(null);
        bean.setDiscountType(discountType);
        bean.setUserCouponId(userCouponId);
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.wechatPay(bean));
        Observable<WechatPayBean> o2 = ClassMappedTransformUtils.mapAs(WechatPayBean.class, o1);
        ApiErrorObserver<WechatPayBean> obs = new ApiErrorObserver<WechatPayBean>(mView,
                MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {
            @Override
            public void onNext(WechatPayBean data) {
                // The server's outTradeNo is stored in the shared CancelToBuyRequestBean so that a
                // later queryPcOrder looks up this order. It must be stored before the view
                // reacts.
                ServiceLocator.resolve(CancelToBuyRequestBean.class).setOrderTradeNo(data.getOutTradeNo());
                mView.onWechatPayResult(data);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void submitAliPay(int setMealId, double price, double firstFee, int type, String orderNo, int discountType, int userCouponId) {
        // Built the same way as the WeChat request, plus firstFee. The three unused fields are set
        // to null explicitly.
        AliPayRequestBean bean = new AliPayRequestBean();
        bean.setPrice(price);
        bean.setSetMealId(setMealId);
        bean.setType(type);
        bean.setOrderTradeNo(orderNo);
        bean.setFirstFee(firstFee);
        bean.setDiffPrice(null);
        bean.setGoodsId(null);
        bean.setIntegral(null);
        bean.setDiscountType(discountType);
        bean.setUserCouponId(userCouponId);
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.aliPay(bean));
        Observable<AliPayBean> o2 = ClassMappedTransformUtils.mapAs(AliPayBean.class, o1);
        ApiErrorObserver<AliPayBean> obs = new ApiErrorObserver<AliPayBean>(mView,
                MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {

            @Override
            public void onNext(AliPayBean data) {
                Gson gson = new Gson();
                gson.toJson(data);
                synchronized(SyncLock.class){}
                // As with WeChat, the returned trade number is stored before the view is told, so
                // a follow-up queryPcOrder can find the order.
                ServiceLocator.resolve(CancelToBuyRequestBean.class).setOrderTradeNo(data.getOutTradeNo());
                mView.onAliPayResult(data);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    @Override
    public void checkAlipayOrder(Context context) {
        // The AliPayBean is read from ServiceLocator, so it must have been registered before this
        // call.
        AliPayBean aliPayBean = ServiceLocator.resolve(AliPayBean.class);
        // With a blank sign number, the method only logs and returns. No loading dialog is shown
        // and no result screen is opened.
        if (AppUtils.isBlankOrNull(aliPayBean.getSignNo())) {
            AppLogger.log("用户支付查询订单操作，但是没有订单号数据");
            return;
        }
        // The loading dialog is shown here and is not hidden anywhere in this method.
        LoadingDialogManager.getInstance().show(context);
        // The query type depends on codeUrl. A blank codeUrl sends 3, and any non-blank codeUrl
        // sends 0.
        int type = AppUtils.isBlankOrNull(aliPayBean.getCodeUrl()) ? 3 : 0;
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.orderQuery(aliPayBean.getSignNo(), type));
        Observable<OrderQueryBean> o2 = ClassMappedTransformUtils.mapAs(OrderQueryBean.class, o1);
        ApiErrorObserver<OrderQueryBean> obs = new ApiErrorObserver<OrderQueryBean>(mView,
                MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {
            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the activation-result screen opens
                // as on a non-success status. FLAG_ACTIVITY_NEW_TASK lets the activity start from
                // a non-activity context.
                super.onError(e);
                Intent intent = new Intent(context, ActivationResultDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onNext(OrderQueryBean orderBean) {
                // Only status 1 counts as paid. Any other value opens the same result screen as a
                // request error and stops there.
                if (orderBean.getStatus() != 1) {
                    Intent intent = new Intent(context, ActivationResultDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                // A subscription order only triggers a user-info refresh, with no success screen
                // and no pending-payment handling.
                AlipaySubscriptionBean alipaySubscriptionBean = ServiceLocator.resolve(AlipaySubscriptionBean.class);
                if (alipaySubscriptionBean.isSubscription()) {
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                    return;
                }
                PayManager payManager = PayManager.getInstance(MelvaTecApplication.getInstance());
                // If PayManager holds a pending payment, it is cleared and user info refreshed
                // without a dialog. Otherwise the success dialog opens first and then user info is
                // refreshed.
                if (payManager.hasPendingPayment()) {
                    payManager = PayManager.getInstance(MelvaTecApplication.instance);
                    payManager.clearPendingPayment();
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                } else {
                    Intent intent = new Intent(context, BuySuccessNewDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                }
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);

    }

    @Override
    public void queryPcOrder() {
        // The order trade number is the last one stored by a WeChat, Alipay or PayPal order
        // result. Each of those calls overwrites it.
        CancelToBuyRequestBean cancelToBuyRequestBean = ServiceLocator.resolve(CancelToBuyRequestBean.class);
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.pcOrderQuery(cancelToBuyRequestBean.getOrderTradeNo(), "0"));
        Observable<AliPayQueryBean> o2 = ClassMappedTransformUtils.mapAs(AliPayQueryBean.class, o1);
        ApiErrorObserver<AliPayQueryBean> obs = new ApiErrorObserver<AliPayQueryBean>(mView,
                MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {

            @Override
            public void onNext(AliPayQueryBean aliPayQueryBean) {
                mView.onAliPayQueryResult(aliPayQueryBean);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void clientNotify(Purchase purchase) {
        ClientNotify clientNotify = new ClientNotify();
        // Only the first product id is sent. A purchase with an empty products list throws at
        // get(0) before any request is made.
        clientNotify.setProductId(purchase.getProducts().get(0));
        clientNotify.setPurchaseToken(purchase.getPurchaseToken());
        AppLogger.log("clientNotify接口---->");
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.clientNotify(clientNotify));
        // The response is parsed into ResetBean, but only success is used. The bean's contents are
        // not read.
        Observable o2 = o1.flatMap(o -> {
            return ResponseParser.toObservableFromClass(ResetBean.class, o);
        });
        ApiErrorObserver obs = new ApiErrorObserver<ResetBean>(mView,
                MelvaTecApplication.instance.getString(R.string.error_service_exception)) {

            @Override
            public void onNext(ResetBean bean) {
                AppLogger.log("clientNotify接口回调成功---->");
                // The view gets the original Purchase captured by this method, not anything taken
                // from the response.
                mView.onClientPurchase(purchase);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the base observer's error handling is replaced.
                // The failure screen opens from the MainActivity found on the ActivityStack.
                MainActivity activity = (MainActivity) ActivityStack.Holder.getInstance().getActivity(MainActivity.class);
                Intent intent = new Intent(activity, PayFailDialog.class);
                activity.startActivity(intent);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void submitPaypal(int setMealId, double price, int type, String orderTradeNo, int discountType, int userCouponId) {
        // Same shape as submitWechatPay: a new bean, explicit fields and three nulled fields. The
        // returned trade number is stored below.
        PaypalRequestBean requestBean = new PaypalRequestBean();
        requestBean.setPrice(price);
        requestBean.setSetMealId(setMealId);
        requestBean.setType(type);
        requestBean.setOrderTradeNo(orderTradeNo);
        requestBean.setDiffPrice(null);
        requestBean.setGoodsId(null);
        requestBean.setIntegral(null);
        requestBean.setDiscountType(discountType);
        requestBean.setUserCouponId(userCouponId);
        Observable o1 = PaymentRetryUtils.withRetry(dataManager.paypal(requestBean));
        Observable<PaypalBean> o2 = ClassMappedTransformUtils.mapAs(PaypalBean.class, o1);
        ApiErrorObserver<PaypalBean> obs = new ApiErrorObserver<PaypalBean>(mView,
                MelvaTecApplication.getInstance().getString(R.string.error_service_exception)) {
            @Override
            public void onNext(PaypalBean data) {
                ServiceLocator.resolve(CancelToBuyRequestBean.class).setOrderTradeNo(data.getOutTradeNo());
                mView.onPaypalResult(data);
            }
        };
        o2.subscribe(obs);
        addSubscribe(obs);

    }

    
    @Override
    public void submitPaypalMonthly(int setMealId) {
        // Unlike submitPaypal, this reuses the shared PaypalRequestBean from ServiceLocator and
        // overwrites only setMealId. Its other fields keep whatever was stored earlier, and the
        // change stays for later readers.
        PaypalRequestBean bean = ServiceLocator.resolve(PaypalRequestBean.class);
        bean.setSetMealId(setMealId);
        Observable indicator = PaymentRetryUtils.withRetry(dataManager.paypalMothly(bean));
        Observable<PaypalBean> observable =
                ClassMappedTransformUtils.mapAs(PaypalBean.class, indicator);
        ApiErrorObserver obs = new ApiErrorObserver<PaypalBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {

            @Override
            public void onNext(PaypalBean data) {
                // The result goes to the same view callback as submitPaypal, but its trade number
                // is not stored.
                mView.onPaypalResult(data);
            }
        };
        observable.subscribe(obs);
        addSubscribe(obs);
    }

    public void handlePaySuccess() {
        // The PaySuccess read here is the instance that submitWechatSubPay fills in. If no result
        // has arrived yet, it holds whatever was registered earlier.
        PaySuccess payOtherBean = ServiceLocator.resolve(PaySuccess.class);
        successHandler.onPaySuccess(payOtherBean);
    }

    /**
     * 网络买量监测 接口
     */
    public final void checkBuyPermission() {
        //优先判断现有套餐时候返回标识
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);

        // A MealBean with isRenewFee 1 skips the network call and reports a null flag, so the view
        // must handle null. A missing bean or any other value sends the request.
        if (mealBean != null) {
            if (mealBean.getIsRenewFee() == 1) {
                mView.onCheckBuyFlag(null);
                return;
            }
        }

        final CheckReq checkReq = new CheckReq();
        // The request carries only the uid from DataManager's stored user info.
        checkReq.setUid(dataManager.getUserInfo().getUid());
        Observable indicator = PaymentRetryUtils.withRetry(dataManager.checkBuyFlag(checkReq));
        Observable<CheckFlag> observable =
                ClassMappedTransformUtils.mapAs(CheckFlag.class, indicator);

        ApiErrorObserver obs = new ApiErrorObserver<CheckFlag>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {
            @Override
            public void onError(Throwable e) {
                // Only delegates to the base handler. The view gets no onCheckBuyFlag on failure.
                super.onError(e);
            }

            @Override
            public void onNext(CheckFlag flag) {
                Gson gson = new Gson();
                gson.toJson(flag);
                synchronized(SyncLock.class){}
                mView.onCheckBuyFlag(flag);
            }
        };
        observable.subscribe(obs);
        addSubscribe(obs);
    }

    
    @Override
    public void submitWechatSubPay(int setMealId, int type, double price, double firstFee, int tradeType) {
        // A new WechatRequestPayBean, as in submitWechatPay, with only these five fields set for
        // the subscription request.
        WechatRequestPayBean bean = new WechatRequestPayBean();
        bean.setSetMealId(setMealId);
        bean.setType(type);
        bean.setPrice(price);
        bean.setFirstFee(firstFee);
        bean.setTradeType(tradeType);
        Observable indicator = PaymentRetryUtils.withRetry(dataManager.wechatSubPay(bean));
        Observable<WechatSubPayBean> observable =
                ClassMappedTransformUtils.mapAs(WechatSubPayBean.class, indicator);
        ApiErrorObserver<WechatSubPayBean> obs = new ApiErrorObserver<WechatSubPayBean>(
                mView, MelvaTecApplication.getInstance().getString(R.string.error_service_exception)
        ) {

            @Override
            public void onNext(WechatSubPayBean result) {
                // The result replaces any WechatSubPayBean registered before, for later lookups.
                ServiceLocator.register(WechatSubPayBean.class, result);
                // The shared PaySuccess is created if needed and filled from this result,
                // including the result itself as its base bean. handlePaySuccess later passes it
                // to successHandler.
                PaySuccess success = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
                success.setEndTIme(result.getEndTime());
                success.setVipDay(result.getVipDay());
                success.setShowGiveQualification(result.getShowGiveQualification());
                success.setPayBaseBean(result);
                WxSub wxSub = ServiceLocator.resolveOrCreate(WxSub.class, true);
                // The shared WxSub flag is set to true for every successful subscription response,
                // whichever launch path follows.
                wxSub.setSub(true);
                // The mini program opens only when both its username and path are non-empty.
                // Otherwise a WeChat business webview request is sent with type 12 and the
                // pre_entrustweb_id from the response. The view gets no callback in either case.
                if (!TextUtils.isEmpty(result.getMiniprogramUsername())
                        && !TextUtils.isEmpty(result.getMiniprogramPath())) {
                    AppUtils.openWeChatMiniProgram(result.getMiniprogramUsername(), result.getMiniprogramPath());
                } else {
                    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                    req.businessType = 12;
                    HashMap<String, String> data = new HashMap<>();
                    data.put("pre_entrustweb_id", result.getPreEntrustwebId());
                    req.queryInfo = data;
                    UmengManager.getWxApi().sendReq(req);
                }
            }
        };
        observable.subscribe(obs);
        addSubscribe(obs);
    }

    public static void handlePaySuccessShow(MemberView view, PaySuccessShow event) {
        view.showPaySuccess();
    }

    public static void handleHuaweiPay(MemberView view, HuaweiPay event) {
        view.showHuaweiPay();
    }

    public static void handleRefreshMealList(MemberView view, RefeshMealList event) {
        view.refreshMealList();
    }

    /**
     * The event's contents are ignored, and the presenter's own checkBuyPermission runs.
     */
    public static void handleCheckNoticePrePay(PaymentPresenter presenter, CheckNoticePrePay event) {
        presenter.checkBuyPermission();
    }

    public static void handleAlipayMonthSub(MemberView view, AlipayMonthSub event) {
        view.showAlipayMonthSub();
    }

}
