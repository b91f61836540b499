/*
 * Drives the complete-material screen's network calls: a third-party login and a verification-code
 * request. Each call builds a request bean from ServiceLocator, wraps the DataManager call in
 * PaymentRetryUtils.withRetry, subscribes an ApiErrorObserver and registers it with addDisposable.
 * On login success the observer writes the returned account state into DataManager, posts
 * AppConfigData and only then tells the view. attachView must run before either call, because both
 * observers and the event subscription use the view field.
 */
package app.presenter;

import android.os.Build;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;
import app.contract.CompleteMaterialContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;
import base.BasePresenter2;
import event.EventBus;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.ClearCompleteActivityData;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import java.util.Objects;

import io.reactivex.Observable;

public class CompleteMaterialPresenter extends BasePresenter2<CompleteMaterialContract.ContractView> implements CompleteMaterialContract.LoginContract {

    /**
     * The same DataManager passed to the base presenter, kept here for direct calls.
     */
    public DataManager dataManager;

    @Inject
    public CompleteMaterialPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(CompleteMaterialContract.ContractView contractView) {
        // The view is assigned before subscribing, so an event that arrives at once already finds
        // it set; each further attachView call adds one more subscription.
        this.view = contractView;
        subscribeEvents();
    }

    private void subscribeEvents() {
        // The lambda reads the view field when the event arrives, not when it subscribes, so it
        // calls whichever view is attached at that moment.
        addDisposable(EventBus.Holder.getInstance().toObservable(ClearCompleteActivityData.class).subscribe(s -> view.clearInputs()));
    }

    /**
     * Parameters map one-to-one onto the request, except isDevice, which becomes loginStatus, and
     * upuid, which becomes invitationCode; openId is not sent and is only saved once the login
     * succeeds.
     */
    @Override
    public void thirdPartyLogin(String verifyCode, String phone, String areaCode, String email, String password, String identityType, String platform, String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken, String thirdPartyType, String unionid,String unionName,String isDevice,String upuid,String realUnionid,String openId) {
        ThirdLoginRequestBean thirdLoginRequestBean = ServiceLocator.resolve(ThirdLoginRequestBean.class);
        thirdLoginRequestBean.setVerifyCode(verifyCode);
        thirdLoginRequestBean.setPhone(phone);
        thirdLoginRequestBean.setAreaCode(areaCode);
        thirdLoginRequestBean.setEmail(email);
        thirdLoginRequestBean.setPassword(password);
        thirdLoginRequestBean.setIdentityType(identityType);
        thirdLoginRequestBean.setPlatform(platform);
        thirdLoginRequestBean.setDeviceCode(deviceCode);
        thirdLoginRequestBean.setVersion(version);
        thirdLoginRequestBean.setOldDeviceCode(oldDeviceCode);
        thirdLoginRequestBean.setDeviceInfo(deviceInfo);
        thirdLoginRequestBean.setDeviceToken(deviceToken);
        thirdLoginRequestBean.setThirdPartyType(thirdPartyType);
        thirdLoginRequestBean.setUnionid(unionid);
        thirdLoginRequestBean.setUnionName(unionName);
        thirdLoginRequestBean.setLoginStatus(isDevice);
        thirdLoginRequestBean.setInvitationCode(upuid);
        thirdLoginRequestBean.setRealUnionid(realUnionid);

        // The equals call runs on the literal, so a null channel name does not throw and takes
        // this branch; MAC address and UUID are added on every channel except the one named here.
        if (!"yingyongbao".equals(AppUtils.getChannelName())) {
            thirdLoginRequestBean.setMac(AppUtils.getMacAddress());
            thirdLoginRequestBean.setWifiMac("");
            thirdLoginRequestBean.setImei("");
            thirdLoginRequestBean.setImsi("");
            thirdLoginRequestBean.setUuid(AppUtils.getOrCreateUuid());
        }

        // Android id and OS release go into the request on every channel.
        thirdLoginRequestBean.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        thirdLoginRequestBean.setSystemVersion(Build.VERSION.RELEASE);
        thirdLoginRequestBean.setTokens();

        Observable<BaseResponse<LoginBean>> ob = dataManager.thirdLogin(thirdLoginRequestBean);
        // withRetry wraps the raw call, and mapAs then turns each BaseResponse into its LoginBean
        // payload for the observer.
        Observable<LoginBean> loginBean = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(ob));
        // The "no network" string goes to the base observer, which uses it for failed requests.
        ApiErrorObserver<LoginBean> observer = new ApiErrorObserver<LoginBean>(view, MelvaTecApplication.instance.getString(R.string.toast_net_no)) {
            @Override
            public void onNext(LoginBean loginBean) {
                // These five values come from the call's arguments, not from the response, so they
                // are stored only after the server accepts the login.
                dataManager.setThirdPartyType(thirdPartyType);
                dataManager.setunionid(unionid);
                dataManager.setUnionName(unionName);
                dataManager.setRealUnionid(realUnionid);
                dataManager.setOpenId(openId);
                Objects.toString(loginBean);
                // Waits for any current holder of the shared lock.
                synchronized (SyncLock.class) {
                }
                TokenStore.Holder.INSTANCE.saveToken(loginBean.getToken());
                VipBindHelper.handleLoginResult(loginBean.getObMerge(), loginBean.getObMergeTip());
                // identityType must be non-null here or equals throws; the area code is kept only
                // for "0" and cleared for any other value. For example, identityType "1" with area
                // code "86" stores an empty string.
                if (identityType.equals("0")) {
                    dataManager.setLoginAreaCode(areaCode);
                } else {
                    dataManager.setLoginAreaCode("");
                }
                dataManager.setUserName(loginBean.getUsername());
                dataManager.setIsSetPwd(loginBean.getIsSetPwd());
                dataManager.setIdentityType(identityType);
                dataManager.setLoginPassword(password);
                dataManager.setBindQQ(loginBean.getQq());
                dataManager.setBindWeChat(loginBean.getWx());
                dataManager.setBindPhone(loginBean.getPhone());
                dataManager.setBindMail(loginBean.getEmail());
                dataManager.setBindFaceBook(loginBean.getFacebookName());
                dataManager.setBindGoogle(loginBean.getGoogleName());
                dataManager.setThirdStatus("true");
                dataManager.setUserName(loginBean.getUsername());

                // Read, change, write back: only VIP info, tag info and VIP days are replaced, and
                // every other field of the stored user info is kept. getUserInfo must not return
                // null.
                BaseUserInfo baseUserInfo = dataManager.getUserInfo();
                baseUserInfo.setVipInfo(loginBean.getVipInfo());
                baseUserInfo.setTagInfo(loginBean.getTagInfo());
                baseUserInfo.setVipDay(loginBean.getVipDay());
                dataManager.setUserInfo(baseUserInfo);
                // Posted after all DataManager writes, so handlers see the new login state; the
                // main screen's handler takes the signed-in user from UserConfigUpdate.
                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(loginBean);
                EventBus.Holder.getInstance().post(new AppConfigData());
                // The view is notified last, after the token, the stored account state and the
                // AppConfigData event are all in place.
                CompleteMaterialPresenter.this.view.onLoginSuccess(loginBean);
            }
        };

        loginBean.subscribe(observer);
        // The observer is also a disposable, so the base presenter can cancel the request along
        // with its other subscriptions.
        addDisposable(observer);
    }

    @Override
    public void sendVerificationCode(String phone, String areaCode, String email, String codeType, String version, String type) {
        VerCodeRequestBean vercodeBean = ServiceLocator.resolve(VerCodeRequestBean.class);

        vercodeBean.setPhone(phone);
        vercodeBean.setAreaCode(areaCode);
        vercodeBean.setEmail(email);
        vercodeBean.setIdentityType(codeType);
        vercodeBean.setVersion(version);
        vercodeBean.setType(type);
        vercodeBean.setSystemLang(AppUtils.getLocaleLanguage());

        Observable<BaseResponse<NoRespBean>> o = dataManager.getVerCode(vercodeBean);
        // ResponseParser unwraps the body as NoRespBean through flatMap, so a parse error reaches
        // the observer's onError like a network error.
        Observable<NoRespBean> ob = PaymentRetryUtils.withRetry(o).flatMap(respBody -> ResponseParser.toObservableFromClass(NoRespBean.class, respBody));
        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(NoRespBean vercodeBean) {
                // A successful request needs no further handling.
            }
        };

        ob.subscribe(observer);
        addDisposable(observer);
    }
}
