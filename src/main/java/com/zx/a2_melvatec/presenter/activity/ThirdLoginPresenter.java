/*
 * Drives third-party sign-in for a login screen: it asks the server to verify a third-party
 * identity and fetches profile data for QQ or WeChat through DataManager. Attaching a view
 * subscribes to ReciveWXInfo events on RxBus, so a WeChat result posted elsewhere makes the view
 * handle its code. thirdVerification sends a request describing the device; on success it logs
 * analytics, stores the returned session, bindings and token in DataManager and TokenUtils, and
 * only then notifies the view. getQQInfo and getWXInfo each run one request and pass the resulting
 * ThirdInfoBean to the view. Every subscription is registered through addSubscribe from
 * BasePresenter.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.ThirdLoginContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.ReciveWXInfo;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;
import com.zx.a2_melvatec.widget.MonitorManagerImpl;

import javax.inject.Inject;

public class ThirdLoginPresenter extends BasePresenter<ThirdLoginContract.View> implements ThirdLoginContract.Presenter {

    /**
     * Kept in addition to passing it to super, so this class can call the request and storage
     * methods directly.
     */
    private DataManager mDataManager;

    @Inject
    ThirdLoginPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(ThirdLoginContract.View view) {
        super.attachView(view);
        // Runs after the base attach, once the view has been handed in; each attach adds one more
        // event subscription.
        registerEvent();
    }

    private void registerEvent() {
        // The event's contents are ignored; only its arrival matters, and the view reads the
        // WeChat code on its own.
        addSubscribe(RxBus.getDefault().toFlowable(ReciveWXInfo.class).subscribe(reciveWXInfo -> {
            mView.dealWitWXcode();
        }));
    }

    @Override
    public void thirdVerification(final String thirdPartyType, final String unionid, final String unionName, String realUnionid) {
        ThirdVerificationRequestBean requestBean = BeanFactroy.getBeanInstance(ThirdVerificationRequestBean.class);
        requestBean.setThirdPartyType(thirdPartyType);
        requestBean.setUnionid(unionid);
        requestBean.setUnionName(unionName);
        requestBean.setRealUnionid(realUnionid);
        // The app version and the device and system details below describe the caller's device to
        // the server.
        requestBean.setVersion(CommonUtils.getAppVersion());
        requestBean.setPlatform("android");
        requestBean.setDeviceCode(CommonUtils.getDeviceId());
        requestBean.setPlatform("android");
        requestBean.setDeviceCode(CommonUtils.getDeviceId());
        requestBean.setMac(CommonUtils.getMacAddress());
        requestBean.setWifiMac(CommonUtils.getWifiMacAddress());
        requestBean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        requestBean.setImsi("");
        requestBean.setUuid(CommonUtils.getUUID());
        requestBean.setAndroidId(CommonUtils.getDeviceId());
        requestBean.setSystemVersion(CommonUtils.getAndroidVersion());

        // Reads the value stored under "UMentTOken" in Constants.OUTER_FILE; it is sent only when
        // non-empty, otherwise that field is left unset.
        String umDeviceToken = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");

        if (!CommonUtils.isEmpty(umDeviceToken))
            requestBean.setUmDeviceToken(umDeviceToken);
        LogHelper.d("ThirdVerificationRequestBean" + requestBean);
        // Schedulers are applied first, then handleResult(ThirdVerificationBean.class), so onNext
        // receives the typed bean; R.string.reviceerror is the message handed to BaseObserver.
        addSubscribe(mDataManager.thirdVerification(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ThirdVerificationBean.class))
                .subscribeWith(new BaseObserver<ThirdVerificationBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The generic failure event is logged for every type; a provider event
                        // follows only for 3, 4, 6 or 7, while 0, 1 and any other code add
                        // nothing.
                        MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInFail_PV", "登录失败");
                        int type = Integer.parseInt(thirdPartyType);
                        switch (type) {
                            case 0:
                            case 1:
                                break;
                            case 3:
                                MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInWeChatFail_PV", "微信登录失败");
                                break;
                            case 6:
                                MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInFaceBookFail_PV", "Facebook登录失败");
                                break;
                            case 7:
                                MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInGoogleFail_PV", "Google登录失败");
                                break;
                            case 4:
                                MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInQQFail_PV", "QQ登录失败");
                                break;
                        }
                    }

                    @Override
                    public void onNext(ThirdVerificationBean thirdVerificationBean) {
                        // Copies the request's type into the response so the view gets it together
                        // with the server fields.
                        thirdVerificationBean.setThirdPartyType(thirdPartyType);
                        LogHelper.d("----!!!>"+thirdVerificationBean);
                        setIsSetPwd(thirdVerificationBean.getIsSetPwd());
                        int type = Integer.parseInt(thirdPartyType);
                        int isExist = thirdVerificationBean.getIsExist();
                        // isExist == 0 means a new account was registered
                        if (isExist != 0)
                            MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInSuccess_PV", "登录页登录成功");
                        // Each provider case picks login or register by isExist: for example type
                        // 6 with isExist 1 logs the Facebook login event, and with isExist 0 the
                        // Facebook register event.
                        switch (type) {
                            case 0:
                            case 1:
                                break;
                            case 3:
                                if (isExist != 0)
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInWeChatSuccess_PV", "微信登录");
                                else
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_RegisterWeChatSuccess_PV", "微信注册");
                                break;
                            case 6:
                                if (isExist != 0)
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInFaceBookSuccess_PV", "Facebook登录");
                                else
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_RegisterFaceBookSuccess_PV", "Facebook注册");
                                break;
                            case 7:
                                if (isExist != 0)
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInGoogleSuccess_PV", "Google登录");
                                else
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_RegisterGoogleSuccess_PV", "Google注册");
                                break;
                            case 4:
                                if (isExist != 0)
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInQQSuccess_PV", "QQ登录");
                                else
                                    MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_RegisterQQSuccess_PV", "QQ注册");
                                break;
                        }
                        // Saves the area code, provider type, unionid and unionName, so later
                        // screens can read the login identity from DataManager.
                        mDataManager.setLoginAreaCode(thirdVerificationBean.getAreaCode());
                        mDataManager.setThirdPartyType(thirdPartyType);
                        mDataManager.setunionid(unionid);
                        mDataManager.setUnionName(unionName);
                        mDataManager.setIsEditNickName(thirdVerificationBean.getIsEditNickName());
                        // The token is stored before AppConfigData is posted and before the view
                        // callback, so anything they trigger runs after putToken.
                        TokenUtils.getInstance().putToken(thirdVerificationBean.getToken());
                        RxBus.getDefault().post(new AppConfigData());
                        // FromCN is posted only when the country is exactly "CN"; the emptiness
                        // check runs before equals.
                        if (!CommonUtils.isEmpty(thirdVerificationBean.getCountry()) && thirdVerificationBean.getCountry().equals("CN")) {
                            FromCN fromCN = BeanFactroy.getBeanInstance(FromCN.class);
                            fromCN.setFromCN(true);
                            RxBus.getDefault().post(BeanFactroy.getBeanInstance(FromCN.class));
                        }
                        // Each binding field from the response is copied one to one, replacing
                        // what DataManager held before.
                        mDataManager.setBindQQ(thirdVerificationBean.getQq());
                        mDataManager.setBindWeChat(thirdVerificationBean.getWx());
                        mDataManager.setBindPhone(thirdVerificationBean.getPhone());
                        mDataManager.setBindMail(thirdVerificationBean.getEmail());
                        mDataManager.setBindFaceBook(thirdVerificationBean.getFacebookName());
                        mDataManager.setBindGoogle(thirdVerificationBean.getGoogleName());
                        // The view is notified last, after all state above has been stored.
                        mView.ThirdVerificationSuccess(thirdVerificationBean);
                    }
                }));
    }

    @Override
    public void getQQInfo(String accessToken, String openId) {
        // Only accessToken goes into the request; failures log the QQ login failure event after
        // the base handling.
        addSubscribe(mDataManager.getQQInfo(accessToken)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ThirdInfoBean.class))
                .subscribeWith(new BaseObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInQQFail_PV", "QQ登录失败");
                    }

                    @Override
                    public void onNext(ThirdInfoBean thirdInfoBean) {
                        // Hands the profile to the same view callback that getWXInfo uses.
                        mView.getInfoSuccess(thirdInfoBean);
                    }

                    // An empty override replaces the base class's completion behaviour for this
                    // request.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getWXInfo(String accessTokenOrCode) {
        // Same pipeline as getQQInfo, but a failure logs the WeChat login failure event.
        addSubscribe(mDataManager.getWXInfo(accessTokenOrCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ThirdInfoBean.class))
                .subscribeWith(new BaseObserver<ThirdInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(ThirdInfoBean thirdInfoBean) {
                        mView.getInfoSuccess(thirdInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(), "APP_LogInWeChatFail_PV", "微信登录失败");
                    }

                    // Left empty, as in getQQInfo, so nothing extra happens when the stream
                    // completes.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
