/*
 * Drives the main screen's startup, login and configuration traffic. Each public method builds a
 * request bean, sends it through DataManager with the RxUtils transformers, and in its
 * BaseObserver callback writes the result into DataManager, BeanFactroy instances, the outer cache
 * file or base-presenter state before telling the view. attachView must run first, because it
 * registers the RxBus listeners that turn app-wide events into calls such as loginFromCache,
 * getUserConfigVersion, addFreeRecord and upgradeVipInfo. A successful login, through
 * getTouristStatus or thirdVerification, stores the token and then chains getUserConfigVersion and
 * upgradeVipInfo. getConfigVersion decides whether line configuration is downloaded, loaded
 * locally or left alone.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.MainContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.channel.UserChannelBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionBean;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionRequeset;
import com.zx.a2_melvatec.core.bean.freeversion.UpgradeVipInfoBean;
import com.zx.a2_melvatec.core.bean.h5bean.LineConfigVersionBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientId;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientRequestBean;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistBean;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.FreeNewUserNotity;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.ProxyStatusInfo;
import com.zx.a2_melvatec.core.event.RefreshUserInfo;
import com.zx.a2_melvatec.core.event.SvipChangeNotify;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.RegexUtils;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * The same DataManager handed to the base presenter, kept here so the request methods can call
     * it directly.
     */
    private DataManager mDataManager;

    /**
     * Built through injection (see MainPresenter_Factory); the constructor sends no request, and
     * events reach this presenter only after attachView.
     */
    @Inject
    MainPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    /*
     * 注册订阅的消息
     */
    private void registerEvent() {
        // Each event type on the RxBus gets one subscription registered with addSubscribe.
        // UserInfo is posted by getTouristStatus itself after a login and makes the view recompute
        // its layout.
        Flowable<UserInfo> userInfoFlowable = RxBus.getDefault().toFlowable(UserInfo.class);
        addSubscribe(userInfoFlowable.subscribe(userInfo -> mView.calculationLayout()));
        // CleanUserInfo clears the layout, RefreshUserInfo re-runs the cached login, and
        // ProxyStatusInfo asks the view to fetch the proxy status.
        Flowable<CleanUserInfo> cleanUserInfoFlowable = RxBus.getDefault().toFlowable(CleanUserInfo.class);
        addSubscribe(cleanUserInfoFlowable.subscribe(cleanUserInfo -> mView.cleanLayout()));
        Flowable<RefreshUserInfo> refreshUserInfoFlowable = RxBus.getDefault().toFlowable(RefreshUserInfo.class);
        addSubscribe(refreshUserInfoFlowable.subscribe(refreshUserInfo -> loginFromCache()));
        Flowable<ProxyStatusInfo> proxyStatusInfoFlowable = RxBus.getDefault().toFlowable(ProxyStatusInfo.class);
        addSubscribe(proxyStatusInfoFlowable.subscribe(proxyStatusInfo -> mView.getProxyStatus()));
        // AppConfigData refetches the user config. FreeNewUserNotity records a free user, which
        // ends in initLogin. SvipChangeNotify and isUpgradeVipInfo call the two upgrade endpoints.
        Flowable<AppConfigData> appConfigDataFlowable = RxBus.getDefault().toFlowable(AppConfigData.class);
        addSubscribe(appConfigDataFlowable.subscribe(appConfigData -> getUserConfigVersion()));
        Flowable<FreeNewUserNotity> freeNewUserNotityFlowable = RxBus.getDefault().toFlowable(FreeNewUserNotity.class);
        addSubscribe(freeNewUserNotityFlowable.subscribe(freeNewUserNotity -> addFreeRecord()));
        Flowable<SvipChangeNotify> svipChangeNotifyFlowable = RxBus.getDefault().toFlowable(SvipChangeNotify.class);
        addSubscribe(svipChangeNotifyFlowable.subscribe(svipChangeNotify -> updateUpgradeVip()));
        Flowable<isUpgradeVipInfo> isUpgradeVipInfoFlowable = RxBus.getDefault().toFlowable(isUpgradeVipInfo.class);
        addSubscribe(isUpgradeVipInfoFlowable.subscribe(isUpgradeVipInfo -> upgradeVipInfo()));

    }

    //获取白名单
    @Override
    public void getWhitelistConfig() {
        // Platform type "1" and the current app version identify the client; onNext does nothing
        // with the returned WhitelistBean.
        WhitelistRequestBean whitelistRequestBean = BeanFactroy.getBeanInstance(WhitelistRequestBean.class);
        whitelistRequestBean.setPlatformType("1");
        whitelistRequestBean.setVersion(CommonUtils.getAppVersion());
        addSubscribe(mDataManager.getWhitelistConfig(whitelistRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(WhitelistBean.class))
                .subscribeWith(new BaseObserver<WhitelistBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(WhitelistBean whitelistBean) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    //统计免费使用，成功后初始化登录
    @Override
    public void countFree() {
        // The device id is the only field set; a successful count makes the view start its login
        // flow.
        FreeVersionRequeset beanInstance = BeanFactroy.getBeanInstance(FreeVersionRequeset.class);
        beanInstance.setDeviceCode(CommonUtils.getDeviceId());
        addSubscribe(mDataManager.countFree(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(FreeVersionBean.class))
                .subscribeWith(new BaseObserver<FreeVersionBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(FreeVersionBean freeVersionBean) {
                        mView.initLogin();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //添加免费用户使用记录
    @Override
    public void addFreeRecord() {
        FreeVersionRequeset beanInstance = BeanFactroy.getBeanInstance(FreeVersionRequeset.class);
        beanInstance.setDeviceCode(CommonUtils.getDeviceId());
        // Passes the raw BaseResponse without handleResult.
        addSubscribe(mDataManager.addFreeRecord(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The device id is saved under "TouristInfo" in the Constants.OUTER_FILE
                        // cache before initLogin, so the record exists before the login starts.
                        CommonUtils.save(new File(Constants.OUTER_FILE),"TouristInfo",CommonUtils.getDeviceId());
                        mView.initLogin();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //用户接口升级弹窗
    @Override
    public void upgradeVipInfo() {
        // Called after every successful login and on the isUpgradeVipInfo event.
        addSubscribe(mDataManager.upgradeVipInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(UpgradeVipInfoBean.class))
                .subscribeWith(new BaseObserver<UpgradeVipInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(UpgradeVipInfoBean upgradeVipInfoBean) {
                            // Only status 1 shows the upgrade dialog; any other status leaves the
                            // view unchanged.
                            if(upgradeVipInfoBean.getStatus()==1){
                                mView.svipChangeDialogShow();
                            }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //更新升级状态
    @Override
    public void updateUpgradeVip() {
        // Triggered by SvipChangeNotify and, like addFreeRecord, reads the raw BaseResponse.
        addSubscribe(mDataManager.updateUpgradeVip()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // On success the device id is written under the "USERCONFIG" key of the
                        // outer file.
                        CommonUtils.save(new File(Constants.OUTER_FILE),"USERCONFIG",CommonUtils.getDeviceId());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /*
     * 获取用户公共配置
     */
    @Override
    public void getUserConfigVersion() {
        // Triggered by the AppConfigData event and after each login.
        UserConfigVersionRequestBean beanInstance = BeanFactroy.getBeanInstance(UserConfigVersionRequestBean.class);
        // Sends two timestamps: the user timestamp held by the base presenter, and the app config
        // timestamp, or "" when no app config is cached yet.
        beanInstance.setUserVersionTimestamp(getUserVersionTimestamp());
        beanInstance.setVersionTimestamp(getAppConfig()!=null?getAppConfig().getVersionTimestamp():"");
        addSubscribe(mDataManager.getUserConfigVersion(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(UserConfigVersionBean.class))
                .subscribeWith(new BaseObserver<UserConfigVersionBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(UserConfigVersionBean userConfigVersionBean) {
                        // User params and their new timestamp are saved first, so the next call
                        // sends the updated timestamp.
                        setUserConfig(userConfigVersionBean.getUserParam());
                        setUserVersionTimestamp(userConfigVersionBean.getUserVersionTimestamp());
                        MeiQiaData(userConfigVersionBean.getUserParam().getClientId());
                        // isExist 1 stores the flag, gives the LineConfigVersionBean instance the
                        // socks user version as its SDK version, and has the view download the
                        // user config; any other value only stores 0.
                        if(userConfigVersionBean.getSocksUser().getIsExist()==1){
                            setIsExist(1);
                            BeanFactroy.getBeanInstance(LineConfigVersionBean.class).setSdkVersion(userConfigVersionBean.getSocksUser().getUserVersion());
                            mView.downloadUserConfig(userConfigVersionBean.getSocksUser());
                        }else{
                            setIsExist(0);
                        }
                    }
                }));
    }

    /**
     * Chooses which client id to keep. When the server's id is empty, the id held by the
     * MeiQiaClientId instance is stored and sent to the server through bindClientId. When the
     * server's id is non-empty, it is stored only if no local id exists, so an existing local id
     * wins. Example: server "A", local "" gives "A"; server "A", local "B" keeps "B".
     */
    private void MeiQiaData(String clientId) {
        if(CommonUtils.isEmpty(clientId)){
            MeiQiaClientId beanInstance = BeanFactroy.getBeanInstance(MeiQiaClientId.class);
            setMeiQiaClientId(beanInstance.getMeiQiaClientId());
            bindClientId(beanInstance.getMeiQiaClientId());
        }else{
            if(CommonUtils.isEmpty(getMeiQiaClientId())){
                setMeiQiaClientId(clientId);
            }
        }
    }

    //使用缓存登录
    @Override
    public void loginFromCache() {
        // The device id fills both deviceCode and oldDeviceCode, and the stored login account
        // fills both the phone and the email slot. The platform is fixed to "android".
        String online = CommonUtils.getDeviceId();
        String identityType = mDataManager.getIdentityType();
        String loginAccount = mDataManager.getLoginAccount();
        String loginPassword = mDataManager.getLoginPassword();
        // The password is passed as stored; getTouristStatus hashes it with md5 before sending.
        getTouristStatus(loginAccount, mDataManager.getLoginAreaCode(), loginAccount, loginPassword, identityType, "android", CommonUtils.getDeviceId(), CommonUtils.getAppVersion(), online, CommonUtils.getSystemModel(), mDataManager.getFireBaseToken());
    }

    //第三方登录
    @Override
    public void thirdVerification(String thirdPartyType, String unionId, String unionName) {
        // The request carries the third-party identity, the app version, the device id and several
        // device identifiers; IMSI is always sent empty.
        ThirdVerificationRequestBean beanInstance = BeanFactroy.getBeanInstance(ThirdVerificationRequestBean.class);
        beanInstance.setThirdPartyType(thirdPartyType);
        beanInstance.setUnionid(unionId);
        beanInstance.setUnionName(unionName);
        beanInstance.setVersion(CommonUtils.getAppVersion());
        beanInstance.setDeviceCode(CommonUtils.getDeviceId());
        // The "UMentTOken" value from the outer file is added only when it is non-empty; otherwise
        // the field stays unset.
        String umentTOken = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(umentTOken)) {
            beanInstance.setUmDeviceToken(umentTOken);
        }
        //用户数据
        beanInstance.setMac(CommonUtils.getMacAddress());
        beanInstance.setWifiMac(CommonUtils.getWifiMacAddress());
        beanInstance.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        beanInstance.setImsi("");
        beanInstance.setUuid(CommonUtils.getUUID());
        beanInstance.setAndroidId(CommonUtils.getDeviceId());
        beanInstance.setSystemVersion(CommonUtils.getAndroidVersion());
        addSubscribe(mDataManager.thirdVerification(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ThirdVerificationBean.class))
                .subscribeWith(new BaseObserver<ThirdVerificationBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(ThirdVerificationBean thirdVerificationBean) {
                        // The token is stored first, then the bindings and flags from the response
                        // are copied into DataManager before the follow-up requests start.
                        TokenUtils.getInstance().putToken(thirdVerificationBean.getToken());
                        mDataManager.setBindQQ(thirdVerificationBean.getQq());
                        mDataManager.setBindWeChat(thirdVerificationBean.getWx());
                        mDataManager.setBindPhone(thirdVerificationBean.getPhone());
                        mDataManager.setBindMail(thirdVerificationBean.getEmail());
                        mDataManager.setBindFaceBook(thirdVerificationBean.getFacebookName());
                        mDataManager.setBindGoogle(thirdVerificationBean.getGoogleName());
                        mDataManager.setIsSetPwd(thirdVerificationBean.getIsSetPwd());
                        mDataManager.setIsEditNickName(thirdVerificationBean.getIsEditNickName());
                        // The upgrade check and the user config fetch fire on every successful
                        // third-party login, before the view hears loginSuccess with the provider
                        // type.
                        upgradeVipInfo();
                        getUserConfigVersion();
                        mView.loginSuccess(thirdPartyType);
                        // Only when isExist is 1 does the view get the full result and the country
                        // check. A non-empty country equal to "CN" sets the FromCN flag and
                        // notifies the view.
                        if (thirdVerificationBean.getIsExist() == 1) {
                            mView.ThirdVerificationSuccess(thirdVerificationBean);
                            if(!CommonUtils.isEmpty(thirdVerificationBean.getCountry())&&thirdVerificationBean.getCountry().equals("CN")){
                                BeanFactroy.getBeanInstance(FromCN.class).setFromCN(true);
                                mView.fromCN();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    //获取广告位
    @Override
    public void getAd(String adPosition) {
        addSubscribe(mDataManager.getAd(adPosition)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(AdBean.class))
                .subscribeWith(new BaseObserver<AdBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(AdBean adBean) {
                        // The ad bean is passed to the view unchanged.
                        mView.getAdSuccess(adBean);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    @Override
    public void getProxyStatus() {
        addSubscribe(mDataManager.getProxyStatus()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ProxyStatusBean.class))
                .subscribeWith(new BaseObserver<ProxyStatusBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(ProxyStatusBean proxyStatusBean) {
                        // The status is put into BeanFactroy before the view is notified, so the
                        // view reads it from there.
                        BeanFactroy.put(ProxyStatusBean.class, proxyStatusBean);
                        mView.getProxyStatusSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //添加用户渠道
    @Override
    public void addUserChannel(String platformType, String deviceCode, String version, String channelCode) {
        // The caller supplies all four fields, and the response is not used.
        UserChannelBean beanInstance = BeanFactroy.getBeanInstance(UserChannelBean.class);
        beanInstance.setPlatformType(platformType);
        beanInstance.setDeviceCode(deviceCode);
        beanInstance.setVersion(version);
        beanInstance.setChannelCode(channelCode);
        addSubscribe(mDataManager.addUserChannel(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Not part of the contract; MeiQiaData calls it when the server has no client id. The returned
     * MeiQiaClientBean is ignored.
     */
    public void bindClientId(String clientId) {
        MeiQiaClientRequestBean beanInstance = BeanFactroy.getBeanInstance(MeiQiaClientRequestBean.class);
        beanInstance.setClientId(clientId);
        addSubscribe(mDataManager.bindClientId(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(MeiQiaClientBean.class))
                .subscribeWith(new BaseObserver<MeiQiaClientBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(MeiQiaClientBean baseResponse) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 获取更新信息
     */
    @Override
    public void getConfigVersion() {
        // The cached app config timestamp, or "" when nothing is cached.
        String appConfigCache = getAppConfig() != null ? getAppConfig().getVersionTimestamp() : "";
        // Sends "" instead of the cached timestamp only when the cache says the app is not on the
        // latest version and the cached latest version matches the running app version. Example:
        // cached latest "2.3", flag false, app "2.3" gives ""; app "2.2" gives the cached
        // timestamp.
        String ConfigVersion = (getAppConfig() != null && !CommonUtils.isEmpty(getAppConfig().getLatestVersion()) && !getAppConfig().isIsLatestVersion() && getAppConfig().getLatestVersion().equals(CommonUtils.getAppVersion())) ? "" : appConfigCache;
        ConfigVersionRequestBean beanInstance = BeanFactroy.getBeanInstance(ConfigVersionRequestBean.class);
        beanInstance.setVersionTimestamp(ConfigVersion);
        addSubscribe(mDataManager.getConfigVersion(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(ConfigVersionBean.class))
                .subscribeWith(new BaseObserver<ConfigVersionBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(ConfigVersionBean configVersionBean) {
                        //保存更新信息
                        UpdateBean update = BeanFactroy.getBeanInstance(UpdateBean.class);
                        // isForceUpdate is converted to a String for UpdateBean, and the view gets
                        // the update info before the line config is handled.
                        update.setLatest(configVersionBean.isIsLatest());
                        update.setDownloadAddress(configVersionBean.getDownloadAddress());
                        update.setIsForceUpdate(String.valueOf(configVersionBean.getIsForceUpdate()));
                        update.setUpdateInfo(configVersionBean.getUpdateInfo());
                        update.setLatestVersion(configVersionBean.getLatestVersion());
                        update.setIsLatestVersion(configVersionBean.isIsLatestVersion());
                        mView.updateInfo(update);
                        // The SDK version on LineConfigVersionBean always takes the socks group
                        // version from this response.
                        BeanFactroy.getBeanInstance(LineConfigVersionBean.class).setSdkVersion(configVersionBean.getKeepConfig().getSocksGroup().getVersion());
                        // A socks group version that differs from the stored line config version
                        // triggers a download. An equal version loads the local line config only
                        // when the stored version equals the fixed value "1001_20210302110219";
                        // otherwise nothing happens. Example: server "X", stored "Y" leads to a
                        // download.
                        if (!configVersionBean.getKeepConfig().getSocksGroup().getVersion().equals(getLineConfigVersion())) {
                            mView.downloadLineConfig(configVersionBean);
                        } else {
                            if (getLineConfigVersion().equals("1001_20210302110219")) {
                                mView.localLineConfig(configVersionBean);
                            }
                        }

                        // When isIsLatest is false, the whole response replaces the cached config
                        // and its phone regex becomes the global mobile pattern. When it is true,
                        // the cached config stays and supplies the regex, and only its start ad is
                        // replaced from the response before it is saved again.
                        if (!configVersionBean.isIsLatest()) {
                            setAppConfig(configVersionBean);
                            //这里保存手机正则
                            RegexUtils.REGEX_MOBILE_EXACT = configVersionBean.getPhoneRegex();
                        } else {
                            RegexUtils.REGEX_MOBILE_EXACT = getAppConfig().getPhoneRegex();
                            ConfigVersionBean appConfigCache = getAppConfig();
                            appConfigCache.getKeepConfig().setStartAd(configVersionBean.getKeepConfig().getStartAd());
                            setAppConfig(appConfigCache);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    @Override
    public void attachView(MainContract.View view) {
        // The base attach runs first, so mView is set before any event subscription can call it.
        super.attachView(view);
        registerEvent();
    }

    //游客登录或者使用缓存登录
    @Override
    public void getTouristStatus(String phone, String areaCode, String email, String password, String identityType, String platform, String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken) {
        // Fills a LoginRequestBean for a tourist or cached login; the password is md5-hashed here
        // and IMSI is sent empty.
        LoginRequestBean beanInstance = BeanFactroy.getBeanInstance(LoginRequestBean.class);
        beanInstance.setPhone(phone);
        beanInstance.setAreaCode(areaCode);
        beanInstance.setEmail(email);
        beanInstance.setPassword(CommonUtils.md5(password));
        beanInstance.setIdentityType(identityType);
        beanInstance.setPlatform(platform);
        beanInstance.setDeviceCode(deviceCode);
        beanInstance.setVersion(version);
        beanInstance.setOldDeviceCode(oldDeviceCode);
        beanInstance.setDeviceInfo(deviceInfo);
        beanInstance.setDeviceToken(deviceToken);
        //用户数据
        beanInstance.setMac(CommonUtils.getMacAddress());
        beanInstance.setWifiMac(CommonUtils.getWifiMacAddress());
        beanInstance.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        beanInstance.setImsi("");
        beanInstance.setUuid(CommonUtils.getUUID());
        beanInstance.setAndroidId(CommonUtils.getDeviceId());
        beanInstance.setSystemVersion(CommonUtils.getAndroidVersion());
        // The same optional "UMentTOken" handling as in thirdVerification.
        String umentTOken = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(umentTOken)) {
            beanInstance.setUmDeviceToken(umentTOken);
        }
        addSubscribe(mDataManager.login(beanInstance)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // The token is stored before the follow-up requests at the end of this
                        // callback.
                        TokenUtils.getInstance().putToken(loginBean.getToken());
                        if(!CommonUtils.isEmpty(loginBean.getCountry())&&loginBean.getCountry().equals("CN")){
                            BeanFactroy.getBeanInstance(FromCN.class).setFromCN(true);
                            mView.fromCN();
                        }
                        mDataManager.setIsSetPwd((loginBean.getIsSetPwd()));
                        // VIP and tag info go into the BaseUserInfo instance, which is then saved
                        // through DataManager together with the user name and the nickname flag.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(loginBean.getVipInfo());
                        baseUserInfo.setTagInfo(loginBean.getTagInfo());
                        mDataManager.setUserInfo(baseUserInfo);
                        mDataManager.setUserName(loginBean.getUsername());
                        mDataManager.setIsEditNickName(loginBean.getIsEditNickName());
                        // This presenter's own listener consumes the UserInfo event and makes the
                        // view recalculate its layout; loginSuccess follows.
                        RxBus.getDefault().post(new UserInfo());
                        mView.loginSuccess(identityType);
                        // The user config fetch and the upgrade check follow every successful
                        // login.
                        getUserConfigVersion();
                        upgradeVipInfo();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
