/*
 * Declares typed getter and setter pairs for app-wide values: onboarding progress, login and
 * third-party account ids, bound contact details, cached server configuration, per-action time
 * limits and the free acceleration window. Each value is read through its getter and replaced
 * through its matching setter. Where the values are kept is left to implementations, so callers
 * depend only on these signatures.
 */
package com.zx.a2_melvatec.core.prefs;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alive.AreaMixConfig;
import com.zx.a2_melvatec.core.bean.configversion.CertificateExpire;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.info.AppUpdateInfo;
import com.zx.a2_melvatec.core.bean.info.AppUpdateTimes;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public interface PreferenceHelper {
    /**
     * Guest VIP flag, a plain boolean pair. Nothing declared here links it to the login flags.
     */
    boolean isGuestVipPending();
    void setGuestVipPending(boolean value);
    /**
     * Declared apart from getLogStatus, with its own setter; the two booleans are distinct
     * members.
     */
    boolean hasLoggedInEver();
    void setHasLoggedInEver(boolean value);
    /** 登录后是否已请求过通知权限 */
    void setNotificationAskedAfterLogin(boolean value);
    boolean isNotificationAskedAfterLogin();
    /** Onboarding 流程是否已开始 */
    boolean isObFlowStarted();
    void setObFlowStarted(boolean value);
    /** Onboarding 最后停留的页面 */
    String getObLastPage();
    void setObLastPage(String page);
    /** 最近一次重验的出口 ip */
    String getObRecheckLastIp();
    /**
     * IP and time are separate pairs, and nothing declared here updates one when the other is set.
     */
    void setObRecheckLastIp(String ip);
    /** 最近一次重验的时间 (ms) */
    long getObRecheckLastTime();
    void setObRecheckLastTime(long ms);
    /** 冷启动是否已路由过 */
    boolean isObColdStartRouted();
    /**
     * The onboarding flags from isObFlowStarted to isObLocationDone are independent booleans, and
     * the interface fixes no order in which they are set.
     */
    void setObColdStartRouted(boolean value);
    boolean isObKeepLivingMode();
    void setObKeepLivingMode(boolean value);
    boolean isObCompletedWithInterest();
    void setObCompletedWithInterest(boolean value);
    boolean isObLocationDone();
    void setObLocationDone(boolean value);
    String getDriveCode();
    void setDriveCode(String driveCode);

    /**
     * 绑定奖励弹窗显示状态
     */
    boolean getBindAwardStatus();
    void setBindAwardStatus(boolean bindAwardStatus);
    boolean getExceptionStatus();
    void setExceptionStatus(boolean exceptionStatus);

    String getAgentStatus();
    void setAgentStatus(String agentStatus);

    /**
     * Long pairs like this one and getCalculatingTime state no unit. Only getObRecheckLastTime and
     * getFreeAccelStartWallMs are marked as milliseconds, and getFreeAccelExpireSeconds as
     * seconds.
     */
    long getRealTime();
    void setRealTime(long status);


    String getAppVersion();

    void setAppVersion(String version);

    String getAdVersion();
    void setAdVersion(String version);


    String getUnionName();

    void setUnionName(String name);



    String getFireBaseToken();

    /**
     * Firebase token as a String pair, kept separate from the login token under getToken.
     */
    void setFireBaseToken(String token);

    // 谷歌登录返回的唯一标识符
    String getGoogleUnionid();

    void setGoogleUnionid(String unionid);

    String getToken();

    void setToken(String llcloudToken);

    String getBindMail();

    /**
     * Bound contact and account fields through getBindWeChat are Strings. The interface does not
     * fix whether null or empty means unbound.
     */
    void setBindMail(String bindMail);

    String getBindPhone();

    void setBindPhone(String phone);

    String getBindFaceBook();

    void setBindFaceBook(String value);

    String getBindGoogle();

    void setBindGoogle(String value);

    String getBindQQ();

    void setBindQQ(String value);

    String getBindWeChat();

    void setBindWeChat(String value);

    /**
     * The BaseUserInfo sub-beans have their own pairs next to the full BaseUserInfo from
     * getUserInfo, and nothing here keeps them in step.
     */
    BaseUserInfo.SocksUserBean getSocksUserConfig();

    void setSocksUserConfig(BaseUserInfo.SocksUserBean socksUser);

    void setUserConfig(BaseUserInfo.UserParamBean userConfig);

    BaseUserInfo.UserParamBean getUserConfig();

    void setMeiQiaClientId(String value);
    String  getMeiQiaClientId();

    void setAppConfig(ConfigVersionBean configVersionBean);

    ConfigVersionBean getAppConfig();

    String getHostIp();
    void setHostIp(String hostIp);

    long getCalculatingTime();
    void setCalculatingTime(long status);

    String getWebHostIp();
    void setWebHostIp(String webHostIp);

    long getStartSpeedTime();//开始加速时间

    void setStartSpeedTime(long time);

    /**
     * Parsed app list. getOrginAppInfos is a separate pair holding raw strings, with no declared
     * link to this one.
     */
    List<AppUpdateInfo.Infos> getAppInfos();//app数据
    void setAppInfos(List<AppUpdateInfo.Infos> packInfos);


    List<String> getOrginAppInfos();//app原数据
    void setOrginAppInfos(List<String> packInfos);


    boolean getStatusSpeed();//加速状态
    void setStatusSpeed(boolean status);




    // 三方账号登录信息
    String getUserName();

    void setUserName(String userName);

    String getOpenId();

    void setOpenId(String openId);

    String getUnionid();

    /**
     * The setter is spelled setunionid with a lowercase u, unlike getUnionid, so callers and
     * implementations must use that exact name.
     */
    void setunionid(String unionid);

    String getQQUnionid();

    void setQQUnionid(String unionid);

    String getWXUnionid();

    void setWXUnionid(String unionid);

    BaseUserInfo getUserInfo();

    // 保存用户信息
    void setUserInfo(BaseUserInfo userInfo);

    /**
     * Declared as HashSet rather than Set, so implementations must return and accept a HashSet or
     * a subclass of it.
     */
    HashSet<Integer> getNeedCloseAd();

    void setNeedCloseAd(HashSet<Integer> adList);

    boolean getLocalDnsStatus();

    void setLocalDnsStatus(boolean status);
    boolean getIsBuyDialogShow();

    void setIsBuyDialogShow(boolean isBuyDialogShow);

    /**
     * 三方登录的信息
     */
    String getIdentityType();
    void setIdentityType(String identityType);

    void setIsSetPwd(String isSetPwd);
    String getIsSetPwd();

    //用户配置信息缓存
    void setUserCacheConfig(UserCacheConfigBean userCacheConfig);
    UserCacheConfigBean getUserCacheConfig();

    String getInvitationCode();
    void setInvitationCode(String invitationCode);

    String getNetMode();
    void setNetMode(String netMode);

    /** 登录页预选的登录方式 */
    String getLoginMethod();
    void setLoginMethod(String method);

    /** 登录页预选的账号 */
    String getLoginAccount();
    void setLoginAccount(String account);

    /**
     * The login page prefill values (method, account, password, area code) are four separate
     * String pairs.
     */
    String getLoginPassword();
    void setLoginPassword(String password);

    /** 预选手机号时的区号 */
    String getLoginAreaCode();
    void setLoginAreaCode(String areaCode);

    MenuBean getMenuConfig();

    void setMenuConfig(MenuBean menuConfig);

    String getPromotion();
    void setPromotion(String promotion);


    boolean getScanStatus();
    void setScanStatus(boolean scanStatus);

    /**
     * The setter takes the whole map as one value; no per-entry setter is declared, so callers
     * replace the map rather than add to it.
     */
    Map<String, String> getApplyApp();

    void setApplyApp(Map<String, String> applyApp);

    /**
     * Buy timestamps map Long keys to Strings and, like the other maps here, are passed whole
     * through their setter.
     */
    Map<Long, String> getBuyTimestampMap();

    void setBuyTimestampMap(Map<Long, String> buyTimestampMap);

    /**
     * isVerifyOnline, isExist and isEditNickName are ints rather than booleans, so any int is
     * accepted, and the signatures fix no allowed range.
     */
    int getIsVerifyOnline();

    void setIsVerifyOnline(int isVerifyOnline);

    int getIsExist();

    void setIsExist(int isExist);

    int getIsEditNickName(); //是否编辑过昵称

    void setIsEditNickName(int isEditNickName);

    String getRealUnionid();

    void setRealUnionid(String value);

    String getThirdStatus();

    void setThirdStatus(String value);

    void setThirdPartyType(String value);

    String getThirdPartyType();

    boolean getFaceVerifyStatus();

    void setFaceVerifyStatus(boolean status);

    /**
     * A Boolean read from this map can be null for an absent key, and unboxing that into a boolean
     * throws NullPointerException.
     */
    Map<String, Boolean> getUserFaceSelectMap();

    void setUserFaceSelectMap(Map<String, Boolean> faceSelectMap);

    boolean getZhiLianInstall();

    void setZhiLianInstall(boolean install);

    Map<Integer,String> getCachePwd();

    void setCachePwd(Map map);

    Map<String, AreaMixConfig> getVersionAppConfig();

    void setVersionAppConfig(Map<String, AreaMixConfig> app);

    /**
     * Two levels of Integer keys lead to an AreaMixConfig, outer key first, then inner key. Either
     * lookup returns null when its key is absent.
     */
    Map<Integer, Map<Integer,AreaMixConfig>> getAreaAppConfig();

    void setAreaAppConfig(Map<Integer, Map<Integer,AreaMixConfig>> app);

    boolean getHaveSeenTheAd();

    void setHaveSeenTheAd(boolean status);

    void setAppUpdateTimes(AppUpdateTimes appUpdateTimes);

    AppUpdateTimes getAppUpdateTimes();

    /**
     * A list of PackInfoList objects, declared apart from getAppInfos and getOrginAppInfos.
     */
    List<PackInfoList> getPackInfoList();

    void setPackInfoList(List<PackInfoList> packInfoList);

    /**
     * Free acceleration state is spread over this timestamp, getFreeAccelExpireSeconds and
     * getFreeAccelStartWallMs. clearFreeAccelCountdown at the end is the one method here that
     * takes and returns nothing.
     */
    long getFreeAccelExpireTimestamp();

    void setFreeAccelExpireTimestamp(long timestamp);

    /**
     * The long pairs from getLimitTime through getResetMailLimitTime each hold one value per
     * action, with no unit stated in their signatures.
     */
    long getLimitTime() ;

    void setLimitTime(long limit);

    /**
     * buy购买的时间
     */
    long getBuyTimestamp();

    void setBuyTimestamp(long limit);

    /**
     * 绑定手机号的时间
     */
    long getBindPhoneLimitTime();

    void setBindPhoneLimitTime(long limit);

    /**
     * 更换绑定手机号的时间
     */
    long getChangeBindPhoneLimitTime();

    void setChangeBindPhoneLimitTime(long limit);

    /**
     * 绑定邮箱的时间
     */
    long getBindMailLimitTime();

    void setBindMailLimitTime(long limit);

    /**
     * 更换邮箱的时间
     */
    long getChangeBindMailLimitTime();

    void setChangeBindMailLimitTime(long limit);

    /**
     * 注册手机号节点
     */
    long getRegistPhoneLimitTime();

    void setRegistPhoneLimitTime(long limit);

    /**
     * 注册邮箱节点
     */
    long getRegistMailLimitTime();

    void setRegistMailLimitTime(long limit);

    /**
     * 重置手机号节点
     */
    long getResetPhoneLimitTime();

    void setResetPhoneLimitTime(long limit);

    /**
     * 重置邮箱节点
     */
    long getResetMailLimitTime();

    void setResetMailLimitTime(long limit);

    /**
     * 服务器间隔时间
     */
    long getBaseTime();

    void setBaseTime(long baseTime);

    /**
     * 登录状态
     * getLogStatus == true 为已登陆
     * getLogStatus == false 为未登录
     */
    boolean getLogStatus() ;
    void setLogStatus(boolean status);

    boolean getPushStatus();

    void setPushStatus(boolean status);

    void setLanguageXiaomi(String language);

    String getLanguageXiaomi();

    void setBlackConfig(String url);

    String getBlackConfig();

    /**
     * Each line config kind comes as a parsed LineConfigInfo pair and a raw String pair named with
     * Orgin or Origin. The two forms are separate members, so keeping them in agreement falls to
     * the caller.
     */
    LineConfigInfo getGameLineConfig();

    void setGameLineConfig(LineConfigInfo gameLineConfig);

    LineConfigInfo getGlobalLineConfig();

    void setGlobalLineConfig(LineConfigInfo globalLineConfig);

    String getOrginGameLineConfig();

    void setOrginGameLineConfig(String globalLineConfig);

    String getOrginUserLineConfig();

    void setOrginUserLineConfig(String userLineConfig);

    String getUserOrginGameLineConfig();

    void setUserOrginGameLineConfig(String userGameLineConfig);

    String getOrginGlobalLineConfig();

    void setOrginGlobalLineConfig(String globalLineConfig);

    LineConfigInfo getUserGameLineConfig();

    void setUserGameLineConfig(LineConfigInfo userGameLineConfig);

    LineConfigInfo getSocialLineConfig();

    void setSocialLineConfig(LineConfigInfo socialLineConfig);

    String getOrginSocialLineConfig();

    void setOrginSocialLineConfig(String socialLineConfig);

    LineConfigInfo getTikTokLineConfig();

    void setTikTokLineConfig(LineConfigInfo socialLineConfig);

    LineConfigInfo getVideoLineConfig();

    void setVideoLineConfig(LineConfigInfo videoLineConfig);

    LineConfigInfo getUserVideoLineConfig();

    void setUserVideoLineConfig(LineConfigInfo userVideoLineConfig);

    LineConfigInfo getGlobalSocialLineConfig();

    void setGlobalSocialLineConfig(LineConfigInfo globalSocialLineConfig);

    String getOrginGlobalSocialLineConfig();

    void setOrginGlobalSocialLineConfig(String globalSocialLineConfig);

    /**
     * The common game config is String-only; no LineConfigInfo pair is declared for it.
     */
    String getCommonGameLineConfig();

    void setCommonGameLineConfig(String commonLineConfig);

    String getOrginVideoLineConfig();

    void setOrginVideoLineConfig(String originVideoLineConfig);

    String getUserOrginVideoLineConfig();

    void setUserOrginVideoLineConfig(String userVideoLineConfig);

    String getOriginTiktokLineConfig();

    void setOriginTiktokLineConfig(String originTiktokLineConfig);

    CertificateExpire getCertificateExpire();

    void setCertificateExpire(CertificateExpire certificateExpire);

    void setUseScaleList(List<Integer> packNameList);

    List<Integer> getUseScaleList();

    void setDefaultScaleList(List<Integer> packNameList);

    List<Integer> getDefaultScaleList();

    void setBannerScaleList(List<Integer> packNameList);

    List<Integer> getBannerScaleList();

    void setBindAwardImage(String bindAwardImage);

    String getBindAwardImage();

    /**
     * These version and timestamp markers are Strings, not longs, so comparing them numerically
     * needs parsing first.
     */
    void setLineConfigVersion(String configVersion);

    String getLineConfigVersion();

    void setBlackVersionTimestamp(String blackVersionTimestamp);

    String getBlackVersionTimestamp();

    void setMenuVersionTimestamp(String blackVersionTimestamp);

    String getMenuVersionTimestamp();

    void setUserVersionTimestamp(String userVersionTimestamp);

    String getUserVersionTimestamp();

    void setDeviceIdTimestamp(String deviceVersionTimestamp);

    String getDeviceIdTimestamp();

    /**
     * Boxed Integer, so the getter can return null, and unboxing a null into an int throws
     * NullPointerException.
     */
    public void setRegionId(Integer status);

    public Integer getRegionId();

    public void setRegionName(String status);

    public String getRegionName();

    public void setFacebookUnionid(String unionid);

    public String getFacebookUnionid();

    void setFormIpAreaCode(String areaCode);

    String getFormIpAreaCode();

    void setDefaultlineBean(DefaultlineBean defaultlineBean);

    DefaultlineBean getDefaultlineBean();

    void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> defaultlineBeanList);

    List<SocksDefaultListBean.LineListBean> getDefaultlineBeanList();

    long getFreeAccelExpireSeconds();

    void setFreeAccelExpireSeconds(long seconds);

    // 当前赠送加速窗口的开始时间（wall clock ms）
    long getFreeAccelStartWallMs();

    void setFreeAccelStartWallMs(long ms);

    boolean getOnclickStatus();

    void setOnclickStatus(boolean status);

    boolean getNavigationStatus();

    void setNavigationStatus(boolean status);

    boolean getPushInit();

    void setPushInit(boolean pushInit);

    String getqqGroup();

    void setqqGroup(String qqGroup);

    public String getPaySuccessBean();

    public void setPaySuccessBean(String paySuccessBean);

    /**
     * Keyed by the name argument; the value is a plain String, not an OkHttp Cookie.
     */
    String getCookie(String name);

    void setCookie(String name, String cookie);


    long getGiveupVipTime() ;

    void setGiveupVipTime(long limit);

    boolean getOnclickBuyDialogStatus();

    void setOnclickBuyDialogStatus(boolean status);

    /**
     * Onboarding status is an int with no declared range, separate from the boolean Ob flags at
     * the top.
     */
    int getOnboardingStatus();

    void setOnboardingStatus(int status);

    void setAfChannel(String afChannel);

    String getAfChannel();
    void clearFreeAccelCountdown();

}
