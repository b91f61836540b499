/*
 * Main-screen presenter that links the main view to the data layer for user info, version checks,
 * third-party account checks and payments, and also serves the WebView's image file chooser. Each
 * network method follows one pipeline: a DataManager call, wrapped by PaymentRetryUtils.withRetry,
 * mapped to a bean class, then passed to an ApiErrorObserver whose onNext updates the stored user
 * info or shared beans and calls the view. Each observer is also registered with addSubscribe from
 * the base presenter. attachView subscribes to event-bus events, so requestUserInfo and
 * checkVersion, which post UserInfo, lead to mView.reload. The file chooser works through two
 * fields: openFileChooser stores the callback, the dialog starts the camera or the gallery, and
 * onActivityResultHandle turns the result into a Uri array that deliverFileResult hands over once.
 */
package com.zx.a2_melvatec.app.presenter;

import app.util.PhotoPickerUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import app.analytics.ApiErrorObserver;
import app.contract.MainContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.tracking2.KochavaTracker;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import base.BasePresenter2;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.freeversion.ClientNotify;
import com.zx.a2_melvatec.core.bean.info.FacebookInfoBean;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewRequestBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyRequestsBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalRequestBean;
import com.zx.a2_melvatec.core.bean.receive.ReceiveBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatRequestPayBean;
import com.zx.a2_melvatec.core.event.H5Cancel;
import com.zx.a2_melvatec.core.event.H5PaySuccess;
import com.zx.a2_melvatec.core.event.PaySuccessShow;
import com.zx.a2_melvatec.core.event.UserInfo;
import event.ActivityStack;
import event.EventBus;
import pay.PayManager;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessBindDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuyUnionSuccessDialog;
import com.zx.a2_melvatec.ui.onboarding.ObPrepayStore;

import java.io.File;
import java.util.Objects;

public class MainPresenterImpl extends BasePresenter2<MainContract.MainView> implements app.contract.MainPresenter {
    /**
     * Request codes passed to startActivityForResult by the chooser; onActivityResultHandle
     * returns at once for any other code, so results of other activities never reach the WebView
     * callback.
     */
    public static final int GALLERY_REQUEST_CODE = 100;
    public static final int CAMERA_REQUEST_CODE = 101;
    /**
     * Pending WebView file-chooser callback; it is non-null only between openFileChooser and the
     * next deliverFileResult, which calls it once and clears it.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Content URI of the file the camera is told to write into; launchCamera sets it,
     * onActivityResultHandle reads it for CAMERA_REQUEST_CODE, and the gallery path and camera
     * failures reset it to null.
     */
    public Uri cameraImageUri;
    public DataManager dataManager;

    /**
     * Injected constructor; the DataManager goes to the base presenter and is also kept in this
     * public field, which all request methods here use.
     */
    @javax.inject.Inject
    public MainPresenterImpl(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Stored union ids that getQQInfo, getWXInfo, facebookInfo and googleInfo compare against the
     * id returned by the server.
     */
    public String getQQUnionid() { return dataManager.getQQUnionid(); }

    public String getWXUnionid() { return dataManager.getWXUnionid(); }

    public String getFacebookUnionid() { return dataManager.getFacebookUnionid(); }

    public String getGoogleUnionid() { return dataManager.getGoogleUnionid(); }

    @Override
    public String getLoginToken() { return dataManager.getToken(); }

    @Override
    public String getThirdPartyType() { return dataManager.getThirdPartyType(); }

    @Override
    public String getIdentityType() { return dataManager.getIdentityType(); }

    /**
     * Stores the view, then subscribes to four bus events: PaySuccessShow refreshes, H5PaySuccess
     * signals loaded, H5Cancel restarts payment and UserInfo reloads. The first three lambdas call
     * the mainView passed in here, while the UserInfo lambda reads the mView field when the event
     * arrives.
     */
    @Override
    public void attachView(MainContract.MainView mainView) {
        mView = mainView;
        synchronized (SyncLock.class) {}
        addSubscribe(EventBus.Holder.get().toObservable(PaySuccessShow.class).subscribe(paySuccessShow -> mainView.onRefresh()));
        EventBus rxBus = EventBus.Holder.instance;
        addSubscribe(rxBus.toObservable(H5PaySuccess.class).subscribe(h5PaySuccess -> mainView.onLoaded()));
        addSubscribe(rxBus.toObservable(H5Cancel.class).subscribe(h5Cancel -> mainView.onPayStart()));
        addSubscribe(rxBus.toObservable(UserInfo.class).subscribe(userInfo -> mView.reload()));
    }

    /**
     * Fetches the account from the server and merges it into the locally stored user info.
     */
    @Override
    public void requestUserInfo() {
        io.reactivex.Observable ob = dataManager.requestUserInfo();
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(ob));

        ApiErrorObserver<LoginBean> loginStateObserver = new ApiErrorObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(LoginBean loginBean) {
                Objects.toString(loginBean);
                synchronized (SyncLock.class) {}
                // The server bean is merged into the existing user info through updateBaseInfo and
                // written back, so fields the response lacks keep their stored values; the free,
                // VIP and premium flags are logged after the merge.
                BaseUserInfo baseUserInfo = getUserInfo();
                baseUserInfo.updateBaseInfo(loginBean);
                dataManager.setUserInfo(baseUserInfo);
                AppLogger.log("requestUserInfo，是否是免费用户：" + baseUserInfo.isFreeUser() + ", 是否是VIP：" + baseUserInfo.isVIP() + ", 是否为尊享：" + baseUserInfo.isSvip());
                // Posting UserInfo reaches the subscription made in attachView, which makes the
                // view reload.
                EventBus.Holder.get().post(new UserInfo());
            }


        };
        // Subscribing starts the request; the same subscribe-then-addSubscribe pair ends every
        // request method in this presenter.
        observable.subscribe(loginStateObserver);
        addSubscribe(loginStateObserver);
    }

    /**
     * Confirms a third-party subscription renewal with token and subscription id. The shared
     * request bean from ServiceLocator supplies the set-meal id, which this method does not set,
     * and the fresh renewRequestBean is what is actually sent.
     */
    @Override
    public void loadConfig(String token, String subscriptionId) {
        //第三方订阅校验
        PayPalRenewRequestBean payPalRenewRequestBean = ServiceLocator.resolve(PayPalRenewRequestBean.class);
        payPalRenewRequestBean.setToken(token);
        payPalRenewRequestBean.setSubscriptionId(subscriptionId);

        PayPalRenewRequestBean renewRequestBean = new PayPalRenewRequestBean();
        renewRequestBean.setToken(token);
        renewRequestBean.setSubscriptionId(subscriptionId);
        renewRequestBean.setSetMealId(payPalRenewRequestBean.getSetMealId());
        // During onboarding payment the prepay uid is sent as well, but only when it is not empty;
        // otherwise the request carries no uid.
        if (PayManager.get(MelvaTecApplication.getInstance()).isOnboardingPay()) {
            String uid = ObPrepayStore.getPrepayUid();
            if (!AppUtils.isEmpty(uid)) {
                renewRequestBean.setUid(uid);
            }
        }

        io.reactivex.Observable ob = dataManager.payPalRenewNotify(renewRequestBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(PayPalRenewBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<PayPalRenewBean> payPalRenewObserver = new ApiErrorObserver<PayPalRenewBean>(mView, MelvaTecApplication.instance.getString(R.string.request_error)) {
            @Override
            public void onNext(PayPalRenewBean payPalRenewBean) {
                // On success the subscription id is saved as signNo on the shared AliPayBean, and
                // the shared PaySuccess, created if absent, gets end time, VIP days and the
                // give-qualification flag before the view sees the result.
                AliPayBean aliPayBean = ServiceLocator.resolve(AliPayBean.class);
                aliPayBean.setSignNo(subscriptionId);
                PaySuccess paySuccess = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
                paySuccess.setEndTIme(payPalRenewBean.getEndTime());
                paySuccess.setVipDay(payPalRenewBean.getVipDay());
                paySuccess.setShowGiveQualification(payPalRenewBean.getShowGiveQualification());
                mView.onPayPalRenew(payPalRenewBean);

            }
        };
        observable.subscribe(payPalRenewObserver);
        addSubscribe(payPalRenewObserver);
    }

    /**
     * Checks for an app update for the given channel, version and platform and hands the
     * UpdateBean straight to the view, with no local state changed.
     */
    @Override
    public void update(String channel, String version, String platform) {
        io.reactivex.Observable ob = dataManager.update(channel, version, platform);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(UpdateBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<UpdateBean> updateObserver = new ApiErrorObserver<UpdateBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(UpdateBean updateBean) {
                mView.onUpdate(updateBean);
            }
        };
        observable.subscribe(updateObserver);
        addSubscribe(updateObserver);
    }

    /**
     * Sends the receive code in the shared ReceiveBean with a fixed platform and version string,
     * and maps the answer to RedmptionCodeBean.
     */
    @Override
    public void checkVersion(String receive) {
        ReceiveBean receiveBean = ServiceLocator.resolve(ReceiveBean.class);
        receiveBean.setReceive(receive);
        receiveBean.setPlatform("android");
        receiveBean.setVersion("3.68.1");

        io.reactivex.Observable ob = dataManager.receive(receiveBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(RedmptionCodeBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<RedmptionCodeBean> redmptionCodeObserver = new ApiErrorObserver<RedmptionCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(RedmptionCodeBean redmptionCodeBean) {
                // Only VIP info, tag info and VIP days are copied into the stored user info; the
                // username is saved separately, then UserInfo is posted and the view gets the
                // redeemed bean.
                BaseUserInfo baseUserInfo = dataManager.getUserInfo();
                baseUserInfo.setVipInfo(redmptionCodeBean.getVipInfo());
                baseUserInfo.setTagInfo(redmptionCodeBean.getTagInfo());
                baseUserInfo.setVipDay(redmptionCodeBean.getVipDay());
                dataManager.setUserInfo(baseUserInfo);
                AppLogger.log("receive，是否是免费用户：" + baseUserInfo.isFreeUser() + ", 是否是VIP：" + baseUserInfo.isVIP() + ", 是否为尊享：" + baseUserInfo.isSvip());
                dataManager.setUserName(redmptionCodeBean.getUsername());
                EventBus.Holder.get().post(new UserInfo());
                mView.onRedeemed(redmptionCodeBean);
            }
        };
        observable.subscribe(redmptionCodeObserver);
        addSubscribe(redmptionCodeObserver);
    }


    /**
     * Refreshes only the VIP fields of the stored user info from the server and then calls
     * onNoUpdate; unlike requestUserInfo, it posts no UserInfo event, so the view is not told to
     * reload.
     */
    @Override
    public void getVipInfo(String id, String requestVipToken) {
        io.reactivex.Observable ob = dataManager.getVipInfo(id, requestVipToken);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<LoginBean> loginStateObserver = new ApiErrorObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(LoginBean loginBean) {
                BaseUserInfo baseUserInfo = dataManager.getUserInfo();
                Objects.toString(loginBean);
                synchronized (SyncLock.class) {}
                baseUserInfo.setVipInfo(loginBean.getVipInfo());
                baseUserInfo.setVipDay(loginBean.getVipDay());
                dataManager.setUserInfo(baseUserInfo);
                AppLogger.log("getVipInfo，是否是免费用户：" + baseUserInfo.isFreeUser() + ", 是否是VIP：" + baseUserInfo.isVIP() + ", 是否为尊享：" + baseUserInfo.isSvip());

                mView.onNoUpdate();

            }


        };
        observable.subscribe(loginStateObserver);
        addSubscribe(loginStateObserver);
    }

    /**
     * Fetches the QQ account for token and openID and compares its real union id with the stored
     * one: equal calls onBack, different calls onExit.
     */
    @Override
    public void getQQInfo(String token, String openID) {
        io.reactivex.Observable ob = dataManager.getQQInfo(token, openID);

        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(ThirdInfoBean.class, PaymentRetryUtils.withRetry(ob));

        ApiErrorObserver<ThirdInfoBean> thirdInfoObserver = new ApiErrorObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(ThirdInfoBean thirdInfoBean) {
                thirdInfoBean.getUnionid();
                synchronized (SyncLock.class) {}
                getQQUnionid();
                synchronized (SyncLock.class) {}

                // The stored id is the receiver of equals, so it must be non-null here; a null id
                // from the server just compares unequal and leads to onExit.
                if (getQQUnionid().equals(thirdInfoBean.getRealUnionid())) {
                    mView.onBack();
                } else {
                    mView.onExit();
                }

            }

        };

        observable.subscribe(thirdInfoObserver);
        addSubscribe(thirdInfoObserver);

    }

    /**
     * Same check as getQQInfo for the WeChat account, again comparing getRealUnionid with the
     * stored WeChat union id.
     */
    @Override
    public void getWXInfo(String token, String openID) {
        io.reactivex.Observable ob = dataManager.getWXInfo(token, openID);

        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(ThirdInfoBean.class, PaymentRetryUtils.withRetry(ob));

        ApiErrorObserver<ThirdInfoBean> thirdInfoObserver = new ApiErrorObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(ThirdInfoBean thirdInfoBean) {

                if (getWXUnionid().equals(thirdInfoBean.getRealUnionid())) {
                    mView.onBack();
                } else {
                    mView.onExit();
                }
            }

        };

        observable.subscribe(thirdInfoObserver);
        addSubscribe(thirdInfoObserver);
    }

    /**
     * Same check for Facebook, but the server value compared is getUnionid, not getRealUnionid.
     */
    @Override
    public void facebookInfo(String token) {
        io.reactivex.Observable ob = dataManager.facebookInfo(token);

        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(FacebookInfoBean.class, PaymentRetryUtils.withRetry(ob));

        ApiErrorObserver<FacebookInfoBean> facebookInfoObserver = new ApiErrorObserver<FacebookInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(FacebookInfoBean facebookInfoBean) {
                if (getFacebookUnionid().equals(facebookInfoBean.getUnionid())) {
                    mView.onBack();
                } else {
                    mView.onExit();
                }
            }

        };

        observable.subscribe(facebookInfoObserver);
        addSubscribe(facebookInfoObserver);
    }

    /**
     * Google check; the response is mapped to FacebookInfoBean as well and its getUnionid is
     * compared with the stored Google union id.
     */
    @Override
    public void googleInfo(String token) {
        io.reactivex.Observable ob = dataManager.googleInfo(token);

        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(FacebookInfoBean.class, PaymentRetryUtils.withRetry(ob));

        ApiErrorObserver<FacebookInfoBean> facebookInfoObserver = new ApiErrorObserver<FacebookInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(FacebookInfoBean facebookInfoBean) {
                if (getGoogleUnionid().equals(facebookInfoBean.getUnionid())) {
                    mView.onBack();
                } else {
                    mView.onExit();
                }
            }

        };

        observable.subscribe(facebookInfoObserver);
        addSubscribe(facebookInfoObserver);
    }

    @Override
    public void getProxyStatus() {
    }

    /**
     * Reports a finished order to the server through the shared PayPalNotifyRequestsBean; the
     * channel argument is stored in the bean's version field. On success the purchase is tracked,
     * then exactly one of three branches runs, chosen by the PayManager state: Google payment,
     * onboarding payment, or any other payment.
     */
    @Override
    public void pay(String orderNo, String orderId, String channel) {
        PayPalNotifyRequestsBean payPalNotifyRequestsBean = ServiceLocator.resolve(PayPalNotifyRequestsBean.class);
        payPalNotifyRequestsBean.setOutTradeNo(orderNo);
        payPalNotifyRequestsBean.setOrderId(orderId);
        payPalNotifyRequestsBean.setVersion(channel);
        io.reactivex.Observable o = dataManager.payPalNotify(payPalNotifyRequestsBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(PayPalNotifyBean.class, PaymentRetryUtils.withRetry(o));
        ApiErrorObserver<PayPalNotifyBean> payPalNotifyObserver = new ApiErrorObserver<PayPalNotifyBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(PayPalNotifyBean payPalNotifyBean) {

                // Kochava：上报购买
                KochavaTracker.trackPurchaseData(PayManager.get(MelvaTecApplication.getInstance()).getPayData());

                // Google branch: the success record needs an Activity, taken from the
                // AgentWebActivity on the stack or else from mView when the view is an Activity;
                // if neither exists, onGooglePaySuccess is not called.
                if (PayManager.getInstance(MelvaTecApplication.instance).isGooglePay()) {
                    Activity ret;
                    ret = ActivityStack.Holder.get().findActivity(AgentWebActivity.class);
                    if (null == ret) {
                        if (mView instanceof Activity)
                            ret = (Activity) mView;
                    }
                    if (null != ret) {
                        //gp支付记录
                        PayManager.get(ret).onGooglePaySuccess(ret, payPalNotifyBean);
                    }

                } else if (PayManager.get(MelvaTecApplication.instance).isOnboardingPay()) {
                    // Onboarding branch: the web activity serves as context when it is open,
                    // otherwise the application does; the success flow runs, then the web
                    // activity, if any, is finished.
                    Activity ret;
                    ret = ActivityStack.Holder.get().findActivity(AgentWebActivity.class);
                    ContextWrapper context = null != ret ? ret : MelvaTecApplication.instance;
                    SensorTracker.trackPaymentResultFlow(PayManager.get(context).getPayData(), true, null);
                    PayManager.get(context).onOnboardingPaySuccess(context, payPalNotifyBean);
                    if (null != ret) {
                        ret.finish();
                    }
                } else {
                    // Any other payment: buyType 1 only signals the view as loaded; all other buy
                    // types track success, fill the shared PaySuccess and open one of the success
                    // dialogs.
                    if (payPalNotifyBean.getBuyType() == 1) {
                        mView.onLoaded();
                    } else {
                        SensorTracker.trackPaymentResultFlow(PayManager.get(MelvaTecApplication.instance).getPayData(), true, null);
                        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
                        paySuccess.setEndTIme(payPalNotifyBean.getEndTime());
                        paySuccess.setVipDay(payPalNotifyBean.getVipDay());
                        paySuccess.setShowGiveQualification(payPalNotifyBean.getShowGiveQualification());
                        paySuccess.setPayBaseBean(payPalNotifyBean);
                        // MainActivity must be on the activity stack here, because ret is used to
                        // start the dialog activity without a null check.
                        Activity ret = ActivityStack.Holder.get().findActivity(MainActivity.class);
                        // Dialog choice, e.g. isJointMember 1 with bindStatus 1 opens
                        // BuyUnionSuccessDialog with the claim text and show_type 1, isJointMember
                        // 1 with bindStatus 0 opens BuySuccessBindDialog, and isJointMember 0
                        // opens BuySuccessNewDialog.
                        if (payPalNotifyBean.getIsJointMember() == 1) {
                            if(payPalNotifyBean.getBindStatus() == 1) {
                                Intent intent = new Intent(ret, BuyUnionSuccessDialog.class);
                                intent.putExtra("show_word", payPalNotifyBean.getClaimSuccessText());
                                intent.putExtra("show_type", 1);
                                ret.startActivity(intent);
                            } else {
                                Intent intent = new Intent(ret, BuySuccessBindDialog.class);
                                ret.startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(ret, BuySuccessNewDialog.class);
                            ret.startActivity(intent);
                        }
                        // The web payment page is closed only after the dialog is started, and
                        // only if it is still on the stack.
                        Activity ret1 = ActivityStack.Holder.instance.findActivity(AgentWebActivity.class);
                        if (null != ret1) {
                            ret1.finish();
                        }
                    }
                }

            }

            // The base error handling runs first, then PayManager is told the payment failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                PayManager.get(MelvaTecApplication.getInstance()).notifyFailed();
            }

        };
        observable.subscribe(payPalNotifyObserver);
        addSubscribe(payPalNotifyObserver);
    }

    /**
     * Creates an order through the wechatPay endpoint from the shared WechatRequestPayBean. The
     * parameter order here is type before preferential, the reverse of startPay, so callers must
     * match each signature.
     */
    @Override
    public void startLegacyPay(int setMealId, int type, double preferential, String orderTradeNo, double diffPrice, int goodsId, int integral) {
        WechatRequestPayBean wechatRequestPayBean = ServiceLocator.resolve(WechatRequestPayBean.class);
        wechatRequestPayBean.setType(type);
        wechatRequestPayBean.setPrice(preferential);
        wechatRequestPayBean.setSetMealId(setMealId);
        wechatRequestPayBean.setOrderTradeNo(orderTradeNo);
        wechatRequestPayBean.setDiffPrice(diffPrice);
        wechatRequestPayBean.setGoodsId(goodsId);
        wechatRequestPayBean.setIntegral(integral);
        io.reactivex.Observable o = dataManager.wechatPay(wechatRequestPayBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(WechatPayBean.class, PaymentRetryUtils.withRetry(o));
        ApiErrorObserver<WechatPayBean> wechatPayObserver = new ApiErrorObserver<WechatPayBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(WechatPayBean wechatPayBean) {
                // The same three steps follow every order creation: the shared PaySuccess gets the
                // literal "day" as VIP day, the out trade number goes into the shared
                // CancelToBuyRequestBean and the remaining integral into CancelToBuyBean, both
                // created if absent.
                PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
                paySuccess.setVipDay("day");
                CancelToBuyRequestBean cancelToBuyRequestBean = ServiceLocator.resolveOrCreate(CancelToBuyRequestBean.class, true);
                cancelToBuyRequestBean.setOrderTradeNo(wechatPayBean.getOutTradeNo());
                CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
                cancelToBuyBean.setRemainingIntegral(wechatPayBean.getRemainingIntegral());
                mView.onWechatPay(wechatPayBean);
            }

        };
        observable.subscribe(wechatPayObserver);
        addSubscribe(wechatPayObserver);
    }

    /**
     * Same flow as startLegacyPay, sent through the aliPay endpoint with AliPayRequestBean; the
     * price comes from preferential.
     */
    @Override
    public void startPay(int setMealId, double preferential, int type, String orderTradeNo, double diffPrice, int goodsId, int integral) {
        AliPayRequestBean aliPayRequestBean = ServiceLocator.resolve(AliPayRequestBean.class);
        aliPayRequestBean.setPrice(preferential);
        aliPayRequestBean.setSetMealId(setMealId);
        aliPayRequestBean.setType(type);
        aliPayRequestBean.setOrderTradeNo(orderTradeNo);
        aliPayRequestBean.setDiffPrice(diffPrice);
        aliPayRequestBean.setGoodsId(goodsId);
        aliPayRequestBean.setIntegral(integral);
        io.reactivex.Observable o = dataManager.aliPay(aliPayRequestBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(AliPayBean.class, PaymentRetryUtils.withRetry(o));
        ApiErrorObserver<AliPayBean> aliPayObserver = new ApiErrorObserver<AliPayBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(AliPayBean aliPayBean) {
                PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
                paySuccess.setVipDay("day");
                CancelToBuyRequestBean cancelToBuyRequestBean = ServiceLocator.resolveOrCreate(CancelToBuyRequestBean.class, true);
                cancelToBuyRequestBean.setOrderTradeNo(aliPayBean.getOutTradeNo());
                CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
                cancelToBuyBean.setRemainingIntegral(aliPayBean.getRemainingIntegral());
                mView.onAliPay(aliPayBean);
            }
        };
        observable.subscribe(aliPayObserver);
        addSubscribe(aliPayObserver);
    }

    /**
     * Same flow again through the paypal endpoint with PaypalRequestBean, taking the price from
     * amount.
     */
    @Override
    public void startSecondaryPay(int setMealId, double amount, int type, String orderTradeNo, double diffPrice, int goodsId, int integral) {
        PaypalRequestBean paypalRequestBean = ServiceLocator.resolve(PaypalRequestBean.class);
        paypalRequestBean.setPrice(amount);
        paypalRequestBean.setSetMealId(setMealId);
        paypalRequestBean.setType(type);
        paypalRequestBean.setOrderTradeNo(orderTradeNo);
        paypalRequestBean.setDiffPrice(diffPrice);
        paypalRequestBean.setGoodsId(goodsId);
        paypalRequestBean.setIntegral(integral);
        io.reactivex.Observable o = dataManager.paypal(paypalRequestBean);
        io.reactivex.Observable observable = ClassMappedTransformUtils.mapAs(PaypalBean.class, PaymentRetryUtils.withRetry(o));
        ApiErrorObserver<PaypalBean> paypalObserver = new ApiErrorObserver<PaypalBean>(mView, MelvaTecApplication.getInstance().getString(R.string.request_error)) {
            @Override
            public void onNext(PaypalBean paypalBean) {
                PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
                paySuccess.setVipDay("day");
                CancelToBuyRequestBean cancelToBuyRequestBean = ServiceLocator.resolveOrCreate(CancelToBuyRequestBean.class, true);
                cancelToBuyRequestBean.setOrderTradeNo(paypalBean.getOutTradeNo());
                CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
                cancelToBuyBean.setRemainingIntegral(paypalBean.getRemainingIntegral());
                mView.onPaypal(paypalBean);
            }

        };
        observable.subscribe(paypalObserver);
        addSubscribe(paypalObserver);
    }


    /**
     * Reports a billing-library Purchase to the server with a fresh ClientNotify, not a shared
     * bean, and parses the answer with ResponseParser into ResetBean instead of the mapAs step
     * used elsewhere.
     */
    public void notifyPurchase(Purchase purchase) {
        ClientNotify clientNotify = new ClientNotify();

        // The product id is the first entry of getProducts(), falling back to getSkus(). When
        // both are empty, no product id is set.
        if (!purchase.getProducts().isEmpty()) {
            clientNotify.setProductId(purchase.getProducts().get(0));
        } else if (!purchase.getSkus().isEmpty()) {
            clientNotify.setProductId(purchase.getSkus().get(0));
        }
        // The purchase token is always sent, even when no product id could be set.
        clientNotify.setPurchaseToken(purchase.getPurchaseToken());

        AppLogger.log("clientNotify接口---->");
        io.reactivex.Observable ob = dataManager.clientNotify(clientNotify);
        io.reactivex.Observable observable = PaymentRetryUtils.withRetry(ob).flatMap(response -> ResponseParser.toObservableFromClass(ResetBean.class, response));

        ApiErrorObserver<ResetBean> payPalNotifyObserver = new ApiErrorObserver<ResetBean>(mView, MelvaTecApplication.instance.getString(R.string.request_error)) {
            @Override
            public void onNext(ResetBean resetBean) {
                AppLogger.log("clientNotify接口回调成功---->");
                // Tracking and the view callback happen only after the server accepts the
                // notification.
                KochavaTracker.trackPurchase(purchase);
                mView.onPurchase(purchase);
            }


            // This override does not call super.onError, so the base error handling is skipped; a
            // failure is reported to PayManager only while Google payment is active, and is
            // otherwise dropped silently.
            @Override
            public void onError(Throwable e) {
                if (PayManager.getInstance(MelvaTecApplication.getInstance()).isGooglePay()) {
                    PayManager.getInstance(MelvaTecApplication.instance).payFailed("Google支付失败");
                }
            }

        };
        observable.subscribe(payPalNotifyObserver);
        addSubscribe(payPalNotifyObserver);
    }

    /**
     * Answers any still-pending callback with null before storing the new one, so an earlier
     * chooser is never left without a reply; then the source dialog is shown.
     */
    @Override
    public void openFileChooser(Activity activity, android.webkit.ValueCallback<Uri[]> filePathCallback) {
        deliverFileResult(null);
        fileCallback = filePathCallback;
        showImageSourceDialog(activity);
    }

    public void cancelFileChooser() {
        deliverFileResult(null);
    }

    /**
     * Copies the field to a local, calls it once and clears it, so the several cancel paths
     * (dialog cancel, permission denial, failed launch) can each call this without answering
     * twice; null results signal a cancelled choice.
     */
    public void deliverFileResult(Uri[] results) {
        ValueCallback<Uri[]> callback = fileCallback;
        if (callback != null) {
            callback.onReceiveValue(results);
            fileCallback = null;
        }
    }

    /**
     * Turns an activity result into the Uri array for the pending callback. Unrelated request
     * codes and a missing callback return without any delivery; any result code other than
     * RESULT_OK answers null.
     */
    @Override
    public void onActivityResultHandle(int requestCode, int resultCode, Intent data) {
        if (requestCode != GALLERY_REQUEST_CODE && requestCode != CAMERA_REQUEST_CODE) return;
        if (fileCallback == null) return;
        if (resultCode != Activity.RESULT_OK) {
            deliverFileResult(null);
            return;
        }
        Uri[] results = null;
        // For the camera the returned Intent is not read; the image is at cameraImageUri, passed
        // earlier as EXTRA_OUTPUT, so the array holds that URI or stays null when it was cleared.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (cameraImageUri != null) results = new Uri[]{cameraImageUri};
        } else if (data != null) {
            Uri single = data.getData();
            if (single != null) results = new Uri[]{single};
            else {
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++)
                        results[i] = clipData.getItemAt(i).getUri();
                }
            }
        }
        if (results == null) {
            synchronized (SyncLock.class) {}
        }
        // A null results value reaches the WebView as a cancelled selection.
        deliverFileResult(results);
    }

    @Override
    public void detachView() {
        super.detachView();
        synchronized (SyncLock.class) {}
    }

    /**
     * Offers two choices; index 0 is the camera and any other index is the gallery. The camera
     * needs a FragmentActivity for the runtime CAMERA permission request; otherwise the denial
     * toast is shown and the callback gets null.
     */
    public final void showImageSourceDialog(final Activity activity) {
        String[] options = {activity.getString(R.string.take_photo), activity.getString(R.string.choose_from_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.choose_image);
        builder.setItems(options, (d, which) -> {

            if (which == 0) {
                if (activity instanceof FragmentActivity) {
                    // The permission request emits true when CAMERA is granted; on denial the
                    // toast is shown and the chooser is answered with null.
                    com.tbruyelle.rxpermissions2.RxPermissions pRequest = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) activity);
                    addSubscribe(pRequest.request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    launchCamera(activity);
                                } else {
                                    AppUtils.showToastOnUiThread(activity, activity.getString(R.string.camera_denied));
                                    deliverFileResult(null);

                                }
                            }));
                } else {
                    AppUtils.showToastOnUiThread(activity, activity.getString(R.string.camera_denied));
                    deliverFileResult(null);

                }
            } else {
                // The gallery path drops any earlier camera URI first; if the picker cannot be
                // started, the callback is answered with null.
                cameraImageUri = null;
                try {
                    activity.startActivityForResult(PhotoPickerUtils.createPickImageIntent(), GALLERY_REQUEST_CODE);
                } catch (Exception e) {
                    e.getMessage();
                    synchronized (SyncLock.class) {}
                    deliverFileResult(null);
                }
            }
            // The click is tracked after it has been handled.
            SensorsDataAutoTrackHelper.trackDialog(d, which);

        });
        // Dismissing the dialog without a choice answers the callback with null.
        builder.setOnCancelListener(dialog -> deliverFileResult(null));
        builder.create().show();
    }

    /**
     * Prepares an output file and starts the camera. The directory is made with mkdir, which
     * creates only the last level, so its parent must already exist; the file name is the current
     * milliseconds plus ".jpg", e.g. 123.jpg when the clock reads 123.
     */
    public final void launchCamera(Activity activity) {
        try {
            String pictureDir = Constants.IMAGE_DIR;
            if (!new File(pictureDir).exists()) new File(pictureDir).mkdir();

            File photo = new File(pictureDir + "/" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared for this app whose paths cover IMAGE_DIR; otherwise getUriForFile throws
            // and the catch below answers null.
            cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            Intent intent = new Intent();
            // The read and write grants let the camera app write the picture into the content URI
            // passed as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.getMessage();
            synchronized (SyncLock.class) {}
            cameraImageUri = null;
            deliverFileResult(null);

        }
    }
}
