/*
 * Holds one configuration snapshot: ad ids, update and version flags, ping and speed-test
 * thresholds, share texts and probability weights, plus nested holders for domain servers, kept
 * config, live mode, share rewards, speed delay and speed report. Nearly every member just stores
 * and returns a value with no validation. The logic sits in a few readers. getSpeedDelayValue,
 * getSpeedMinPercent and getSpeedMaxPercent fall back to fixed numbers when speedDelay is null and
 * otherwise ask SpeedDelay, which parses its text fields. isAdAfterSpeed combines
 * interstitialAdSwitch and interstitialAdId under a lock on SyncLock.class, and
 * SpeedReport.getSpeedReportTimeInt parses its text with -1 as fallback.
 */
package com.zx.a2_melvatec.core.bean.configversion;

import app.util.AppUtils;
import app.util.SyncLock;

import android.text.TextUtils;

import java.util.List;

/**
 * Only isAdAfterSpeed synchronizes; every getter and setter runs unlocked, so that lock orders the
 * read only against other code that also locks SyncLock.class. Object fields, nested beans
 * included, start null and stay null until a setter assigns them, so callers of the plain getters
 * must handle null.
 */
public class ConfigVersionBean {

    private int authMode;

    private String domesticMode;// 国内版入口
    /**
     * Null until set, and the lists inside DomainServerBean can be null as well, so each level
     * needs its own check before use.
     */
    private DomainServerBean domainServer;
    private String whiteDomain;
    private int isForceUpdate;
    private String qqGroup;
    private String latestVersion;
    private String updateInfo;
    private double loadThreshold;// 负载阀值
    /**
     * One of three fields given a non-zero initializer, together with delayWeight and
     * welfareSwitch; every other numeric field starts at 0 and every object field at null.
     * setPingPeriod stores whatever it gets, so 0 or a negative period reaches callers unchanged.
     */
    private int pingPeriod = 60; // ping检测周期时间, 默认60秒
    private String isSplitFlow;
    private String phoneRegex;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String serverIp;
    private String pingServerUrl;
    private String serverIpList;
    private String networkShow;
    private String logoType;
    private String versionTimestamp;
    private String weChatJump;
    /**
     * Null until set; getShareRewardDto returns the reference as is, so readers of
     * shareRewardFrequency must check it first.
     */
    private ShareRewardDto shareRewardDto;
    private String giveSwitchContent;
    private String giveVipPicUrl;
    private String bannerVipTitle;
    private String bannerNonVipSubtitle;
    private String bannerNonVipTitle;
    private int setMealListConfig;
    private int speedQuestionTime;
    private String enBlackAreaCode;
    private String weChatOfficial;
    private double gameLossThreshold;
    private double videoLossThreshold;
    /**
     * May remain null. getSpeedDelayValue, getSpeedMinPercent and getSpeedMaxPercent check for
     * that and return fixed defaults, whereas getSpeedDelay hands back the raw reference, null
     * included.
     */
    private SpeedDelay speedDelay;
    private int isOpenSaf;
    private String downloadAddress;
    private String supportWechat;
    private int pingTime;
    /**
     * LiveConfig carries its own liveFreeUserPop; that string and the top-level liveFreeUserPop
     * below are separate fields, and setting one never updates the other.
     */
    private LiveConfig liveConfig;
    /**
     * Holds its values as raw text; only SpeedReport.getSpeedReportTimeInt converts anything, and
     * getSpeedReport may return null.
     */
    private SpeedReport speedReport;
    private String liveFreeUserPop;


    /**
     * Each of these three booleans is reached by two getters (isX and isIsX) and two setters
     * (setIsX and setX) that all read or write the same field, so both naming styles see one value
     * and the last setter call wins.
     */
    private boolean isLatestVersion;
    private boolean isPing;
    private boolean isLatest;

    /**
     * Nested block whose getter may return null when it was never set; KeepConfigBean itself only
     * stores values and does no parsing.
     */
    private KeepConfigBean keepConfig;

    private String cckaUrl;
    private int startAdType;//启动页广告的类型
    private String startAdKey;




    private String unityGameId; // unity id
    private String unityRewardId; // unity 激励视频id
    private String unityBannerId; // unity banner id
    private String adCustomId; // admob id
    private String adBannerId; // admob banner id
    private String csjRewardId; // 穿山甲 激励视频id
    /**
     * Kept as a String, so whoever reads it must parse the ratio; this class never interprets the
     * text.
     */
    private String adScale;//横幅广告告严格限制16:9（1.77）还是2:1
    private String thirdPartyLoginSwitch;// 是否展示Line或Google
    private String thirdPartyHide;
    private int exclusiveExchangeSwitch;
    /**
     * Starts at 0.9 and keeps it unless setDelayWeight runs; the setter takes any double, so a
     * weight outside 0 to 1 passes through unchanged.
     */
    private double delayWeight = 0.9;// 延迟优先的权重值
    private int interstitialAdSwitch;// 测速结束后全屏广告开关  0：关，其他：开
    private String interstitialAdId;// 测速结束后全屏广告id，当此广告id为空或-1，则广告开关无效
    private int is_invited_code;
    private int emailVerifySwitch;    //检测邮箱是否需要展示验证码(强制开户时)  是否需要验证码,1表示不需要，0需要
    private int phoneVerifySwitch;    //检测手机是否需要展示验证码(强制开户时)  是否需要验证码,1表示不需要，0需要
    private int startAdTime;
    private int startAdJump;
    /**
     * Starts at 1 rather than 0, so an object that never receives this value behaves as if the
     * switch were 1.
     */
    private int welfareSwitch = 1;  // 安卓系统1为直接请求，2请求直充线路，IOS 加充值开关）
    private String captchaId;
    /**
     * Both probabilities are stored as given; nothing in this class requires them to lie between 0
     * and 1 or to sum to 1.
     */
    private double currCountry;     // 当前使用国内线路的概率
    private double otherCountry;    // 当前使用其他线路的概率

    private int miniGameCountDown;

    /**
     * Starts at 0 when no setter call assigns it.
     */
    private int issueLogUploadSwitch; // 0：不捕捉异常 1：捕捉空指针异常/闪退等 2：全关闭

    public String getCckaUrl() {
        return cckaUrl;
    }

    public void setCckaUrl(String cckaUrl) {
        this.cckaUrl = cckaUrl;
    }

    public int getStartAdType() {
        return startAdType;
    }

    public void setStartAdType(int startAdType) {
        this.startAdType = startAdType;
    }

    public String getStartAdKey() {
        return startAdKey;
    }

    public void setStartAdKey(String startAdKey) {
        this.startAdKey = startAdKey;
    }


    public String getUnityGameId() {
        return unityGameId;
    }

    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    public String getUnityRewardId() {
        return unityRewardId;
    }

    public void setUnityRewardId(String unityRewardId) {
        this.unityRewardId = unityRewardId;
    }

    public String getUnityBannerId() {
        return unityBannerId;
    }

    public void setUnityBannerId(String unityBannerId) {
        this.unityBannerId = unityBannerId;
    }

    public String getAdCustomId() {
        return adCustomId;
    }

    public void setAdCustomId(String adCustomId) {
        this.adCustomId = adCustomId;
    }

    public String getAdBannerId() {
        return adBannerId;
    }

    public void setAdBannerId(String adBannerId) {
        this.adBannerId = adBannerId;
    }

    public String getCsjRewardId() {
        return csjRewardId;
    }

    public void setCsjRewardId(String csjRewardId) {
        this.csjRewardId = csjRewardId;
    }

    public String getAdScale() {
        return adScale;
    }

    public void setAdScale(String adScale) {
        this.adScale = adScale;
    }

    public String getThirdPartyLoginSwitch() {
        return thirdPartyLoginSwitch;
    }

    public void setThirdPartyLoginSwitch(String thirdPartyLoginSwitch) {
        this.thirdPartyLoginSwitch = thirdPartyLoginSwitch;
    }

    public int getSetMealListConfig() {
        return setMealListConfig;
    }

    public void setSetMealListConfig(int setMealListConfig) {
        this.setMealListConfig = setMealListConfig;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public KeepConfigBean getKeepConfig() {
        return keepConfig;
    }

    public void setKeepConfig(KeepConfigBean keepConfig) {
        this.keepConfig = keepConfig;
    }

    public String getServerIpList() {
        return serverIpList;
    }

    public void setServerIpList(String serverIpList) {
        this.serverIpList = serverIpList;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getPingPeriod() {
        return pingPeriod;
    }

    public void setPingPeriod(int pingPeriod) {
        this.pingPeriod = pingPeriod;
    }

    public String getIsSplitFlow() {
        return isSplitFlow;
    }

    public void setIsSplitFlow(String isSplitFlow) {
        this.isSplitFlow = isSplitFlow;
    }

    public int getSpeedQuestionTime() {
        return speedQuestionTime;
    }

    public void setSpeedQuestionTime(int speedQuestionTime) {
        this.speedQuestionTime = speedQuestionTime;
    }

    public double getDelayWeight() {
        return delayWeight;
    }

    public void setDelayWeight(double delayWeight) {
        this.delayWeight = delayWeight;
    }

    public boolean isLatest() {
        return isLatest;
    }

    /**
     * Same field as isLatest(); both getters always agree.
     */
    public boolean isIsLatest() {
        return isLatest;
    }

    /**
     * setIsLatest and setLatest below both assign isLatest, so either one overwrites the other.
     */
    public void setIsLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public String getWeChatOfficial() {
        return weChatOfficial;
    }

    public void setWeChatOfficial(String weChatOfficial) {
        this.weChatOfficial = weChatOfficial;
    }

    public double getCurrCountry() {
        return currCountry;
    }

    public void setCurrCountry(double currCountry) {
        this.currCountry = currCountry;
    }

    public double getVideoLossThreshold() {
        return videoLossThreshold;
    }

    public void setVideoLossThreshold(double videoLossThreshold) {
        this.videoLossThreshold = videoLossThreshold;
    }

    public String getNetworkShow() {
        return networkShow;
    }

    public void setNetworkShow(String networkShow) {
        this.networkShow = networkShow;
    }

    public String getLogoType() {
        return logoType;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public boolean isPing() {
        return isPing;
    }

    /**
     * Returns the same isPing field as isPing().
     */
    public boolean isIsPing() {
        return isPing;
    }

    /**
     * setIsPing and setPing both write isPing; the later call decides the value.
     */
    public void setIsPing(boolean ping) {
        isPing = ping;
    }

    public void setPing(boolean ping) {
        isPing = ping;
    }

    public double getLoadThreshold() {
        return loadThreshold;
    }

    public void setLoadThreshold(double loadThreshold) {
        this.loadThreshold = loadThreshold;
    }

    public int getIs_invited_code() {
        return is_invited_code;
    }

    public void setIs_invited_code(int is_invited_code) {
        this.is_invited_code = is_invited_code;
    }

    public String getVersionTimestamp() {
        return versionTimestamp;
    }

    public void setVersionTimestamp(String versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }

    public boolean isLatestVersion() {
        return isLatestVersion;
    }

    /**
     * Same field as isLatestVersion(); both names always return one value.
     */
    public boolean isIsLatestVersion() {
        return isLatestVersion;
    }

    public void setIsLatestVersion(boolean isLatestVersion) {
        this.isLatestVersion = isLatestVersion;
    }

    /**
     * This boolean overload writes isLatestVersion, while setLatestVersion(String) further down
     * writes the latestVersion text; the two share a name but not a field.
     */
    public void setLatestVersion(boolean isLatestVersion) {
        this.isLatestVersion = isLatestVersion;
    }

    public int getPingTime() {
        return pingTime;
    }

    public void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getDomesticMode() {
        return domesticMode;
    }

    public void setDomesticMode(String domesticMode) {
        this.domesticMode = domesticMode;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public DomainServerBean getDomainServer() {
        return domainServer;
    }

    public void setDomainServer(DomainServerBean domainServer) {
        this.domainServer = domainServer;
    }

    public String getWeChatJump() {
        return weChatJump;
    }

    public void setWeChatJump(String weChatJump) {
        this.weChatJump = weChatJump;
    }

    public double getGameLossThreshold() {
        return gameLossThreshold;
    }

    public void setGameLossThreshold(double gameLossThreshold) {
        this.gameLossThreshold = gameLossThreshold;
    }

    public String getPhoneRegex() {
        return phoneRegex;
    }

    public void setPhoneRegex(String phoneRegex) {
        this.phoneRegex = phoneRegex;
    }

    public String getPingServerUrl() {
        return pingServerUrl;
    }

    public void setPingServerUrl(String pingServerUrl) {
        this.pingServerUrl = pingServerUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * The String overload writes latestVersion, the version text, and leaves the isLatestVersion
     * flag untouched.
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public double getOtherCountry() {
        return otherCountry;
    }

    public void setOtherCountry(double otherCountry) {
        this.otherCountry = otherCountry;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getWhiteDomain() {
        return whiteDomain;
    }

    public void setWhiteDomain(String whiteDomain) {
        this.whiteDomain = whiteDomain;
    }

    public String getSupportWechat() {
        return supportWechat;
    }

    public void setSupportWechat(String supportWechat) {
        this.supportWechat = supportWechat;
    }

    public int getStartAdTime() {
        return startAdTime;
    }

    public void setStartAdTime(int startAdTime) {
        this.startAdTime = startAdTime;
    }

    public int getPhoneVerifySwitch() {
        return phoneVerifySwitch;
    }

    public void setPhoneVerifySwitch(int phoneVerifySwitch) {
        this.phoneVerifySwitch = phoneVerifySwitch;
    }

    public int getEmailVerifySwitch() {
        return emailVerifySwitch;
    }

    public void setEmailVerifySwitch(int emailVerifySwitch) {
        this.emailVerifySwitch = emailVerifySwitch;
    }

    public String getBannerVipTitle() {
        return bannerVipTitle;
    }

    public void setBannerVipTitle(String bannerVipTitle) {
        this.bannerVipTitle = bannerVipTitle;
    }

    public String getBannerNonVipTitle() {
        return bannerNonVipTitle;
    }

    public void setBannerNonVipTitle(String bannerNonVipTitle) {
        this.bannerNonVipTitle = bannerNonVipTitle;
    }

    public String getBannerNonVipSubtitle() {
        return bannerNonVipSubtitle;
    }

    public void setBannerNonVipSubtitle(String bannerNonVipSubtitle) {
        this.bannerNonVipSubtitle = bannerNonVipSubtitle;
    }

    public String getEnBlackAreaCode() {
        return enBlackAreaCode;
    }

    public void setEnBlackAreaCode(String enBlackAreaCode) {
        this.enBlackAreaCode = enBlackAreaCode;
    }
    public String getThirdPartyHide() {
        return thirdPartyHide;
    }

    public void setThirdPartyHide(String thirdPartyHide) {
        this.thirdPartyHide = thirdPartyHide;
    }

    public String getGiveSwitchContent() {
        return giveSwitchContent;
    }

    public void setGiveSwitchContent(String giveSwitchContent) {
        this.giveSwitchContent = giveSwitchContent;
    }

    public String getGiveVipPicUrl() {
        return giveVipPicUrl;
    }

    public void setGiveVipPicUrl(String giveVipPicUrl) {
        this.giveVipPicUrl = giveVipPicUrl;
    }

    public int getStartAdJump() {
        return startAdJump;
    }

    public void setStartAdJump(int startAdJump) {
        this.startAdJump = startAdJump;
    }

    public int getIsOpenSaf() {
        return isOpenSaf;
    }

    public void setIsOpenSaf(int isOpenSaf) {
        this.isOpenSaf = isOpenSaf;
    }

    public int getInterstitialAdSwitch() {
        return interstitialAdSwitch;
    }

    public void setInterstitialAdSwitch(int interstitialAdSwitch) {
        this.interstitialAdSwitch = interstitialAdSwitch;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public void setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }

    public int getExclusiveExchangeSwitch() {
        return exclusiveExchangeSwitch;
    }

    public void setExclusiveExchangeSwitch(int exclusiveExchangeSwitch) {
        this.exclusiveExchangeSwitch = exclusiveExchangeSwitch;
    }

    public int getWelfareSwitch() {
        return welfareSwitch;
    }

    public void setWelfareSwitch(int welfareSwitch) {
        this.welfareSwitch = welfareSwitch;
    }

    public int getMiniGameCountDown() {
        return miniGameCountDown;
    }

    public void setMiniGameCountDown(int miniGameCountDown) {
        this.miniGameCountDown = miniGameCountDown;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    /**
     * Returns 150 when speedDelay is null. Otherwise SpeedDelay.getDelay parses its text and also
     * answers 150 on blank or unparsable input, so callers see a missing value and a bad value as
     * the same 150, while a stored "200" gives 200.
     */
    public int  getSpeedDelayValue() {
        if(null == speedDelay){
            return 150;
        }
        return speedDelay.getDelay();
    }
    /**
     * Falls back to 0.8 only when speedDelay is null; otherwise the nested parser decides, scaling
     * values above 1 down by 100, so a stored "85" and a stored "0.85" both give 0.85.
     */
    public double  getSpeedMinPercent() {
        if(null == speedDelay){
            return 0.8D;
        }
        return speedDelay.getMinPercent();
    }

    /**
     * Same shape as getSpeedMinPercent with 0.9 as the default, so "90" gives 0.9. Neither method
     * checks that the minimum stays below the maximum: a min of "95" and a max of "90" come back
     * as 0.95 and 0.9.
     */
    public double  getSpeedMaxPercent() {
        if(null == speedDelay){
            return 0.9D;
        }
        return speedDelay.getMaxPercent();
    }

    public SpeedDelay getSpeedDelay() {
        return speedDelay;
    }

    public void setSpeedDelay(SpeedDelay speedDelay) {
        this.speedDelay = speedDelay;
    }

    public SpeedReport getSpeedReport() {
        return speedReport;
    }

    public void setSpeedReport(SpeedReport speedReport) {
        this.speedReport = speedReport;
    }

    public LiveConfig getLiveConfig() {
        return liveConfig;
    }

    public String getLiveFreeUserPop() {
        return liveFreeUserPop;
    }

    public void setLiveFreeUserPop(String liveFreeUserPop) {
        this.liveFreeUserPop = liveFreeUserPop;
    }

    public void setLiveConfig(LiveConfig liveConfig) {
        this.liveConfig = liveConfig;
    }

    public ShareRewardDto getShareRewardDto() {
        return shareRewardDto;
    }

    public void setShareRewardDto(ShareRewardDto shareRewardDto) {
        this.shareRewardDto = shareRewardDto;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getIssueLogUploadSwitch() {
        return issueLogUploadSwitch;
    }

    public void setIssueLogUploadSwitch(int issueLogUploadSwitch) {
        this.issueLogUploadSwitch = issueLogUploadSwitch;
    }
    // 测速结束后全屏广告
    public boolean isAdAfterSpeed() {
        // Both fields are read inside one section locked on the SyncLock class object; their
        // setters do not take that lock.
        synchronized (SyncLock.class) {
            // Short-circuit order matters: the switch is tested first, then TextUtils.isEmpty
            // rejects null or empty ids before trim() runs, so a null id never reaches trim.
            // Examples: switch 0 gives false whatever the id; switch 2 with id " -1 " gives false
            // after trimming; switch 1 with id "abc" gives true.
            return this.interstitialAdSwitch != 0 && !TextUtils.isEmpty(this.interstitialAdId) && !"-1".equals(this.interstitialAdId.trim());
        }
    }


    /**
     * Groups addressing data: one anycastIp string, a list of host and ip pairs, and a list of
     * domain names. Both lists may be null, and each setter keeps the very list reference it was
     * passed.
     */
    public static class DomainServerBean {
        private String anycastIp;

        private List<AnycastIpItem> anycastIps;
        private List<String> domainList;

        @Override
        public String toString() {
            // Lists print through their own toString. AnycastIpItem has no toString override, so
            // its entries show as class name and hash rather than host and ip.
            return "DomainServerBean{" +
                    "anycastIp='" + anycastIp + '\'' +
                    ", anycastIps=" + anycastIps +
                    ", domainList=" + domainList +
                    '}';
        }

        public String getAnycastIp() {
            return anycastIp;
        }

        public void setAnycastIp(String anycastIp) {
            this.anycastIp = anycastIp;
        }

        public List<AnycastIpItem> getAnycastIps() {
            return anycastIps;
        }

        public void setAnycastIps(List<AnycastIpItem> anycastIps) {
            this.anycastIps = anycastIps;
        }

        public List<String> getDomainList() {
            return domainList;
        }

        public void setDomainList(List<String> domainList) {
            this.domainList = domainList;
        }

        /**
         * One host paired with one ip, both plain strings that this class never checks for format.
         */
        public static class AnycastIpItem {
            private String host;
            private String ip;

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }
        }
    }


    @Override
    public String toString() {
        // Prints most top-level fields and delegates keepConfig and domainServer to their own
        // toString, or prints "null" when they are unset. speedDelay, speedReport, liveConfig,
        // shareRewardDto, interstitialAdSwitch, interstitialAdId, thirdPartyHide, enBlackAreaCode
        // and a few others are not included, so logged output does not reveal them.
        return "ConfigVersionBean{" +
                "cckaUrl='" + cckaUrl + '\'' +
                ", startAdType=" + startAdType +
                ", startAdKey='" + startAdKey + '\'' +
                ", unityGameId='" + unityGameId + '\'' +
                ", unityRewardId='" + unityRewardId + '\'' +
                ", unityBannerId='" + unityBannerId + '\'' +
                ", adCustomId='" + adCustomId + '\'' +
                ", adBannerId='" + adBannerId + '\'' +
                ", csjRewardId='" + csjRewardId + '\'' +
                ", adScale='" + adScale + '\'' +
                ", thirdPartyLoginSwitch='" + thirdPartyLoginSwitch + '\'' +
                ", setMealListConfig=" + setMealListConfig +
                ", captchaId='" + captchaId + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", keepConfig=" + keepConfig +
                ", serverIpList='" + serverIpList + '\'' +
                ", pingPeriod=" + pingPeriod +
                ", isSplitFlow='" + isSplitFlow + '\'' +
                ", speedQuestionTime=" + speedQuestionTime +
                ", delayWeight=" + delayWeight +
                ", isLatest=" + isLatest +
                ", weChatOfficial='" + weChatOfficial + '\'' +
                ", currCountry=" + currCountry +
                ", videoLossThreshold=" + videoLossThreshold +
                ", networkShow='" + networkShow + '\'' +
                ", isPing=" + isPing +
                ", loadThreshold=" + loadThreshold +
                ", is_invited_code=" + is_invited_code +
                ", versionTimestamp='" + versionTimestamp + '\'' +
                ", isLatestVersion=" + isLatestVersion +
                ", pingTime=" + pingTime +
                ", qqGroup='" + qqGroup + '\'' +
                ", domesticMode='" + domesticMode + '\'' +
                ", authMode=" + authMode +
                ", domainServer=" + domainServer +
                ", weChatJump='" + weChatJump + '\'' +
                ", gameLossThreshold=" + gameLossThreshold +
                ", phoneRegex='" + phoneRegex + '\'' +
                ", pingServerUrl='" + pingServerUrl + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", otherCountry=" + otherCountry +
                ", isForceUpdate=" + isForceUpdate +
                ", whiteDomain='" + whiteDomain + '\'' +
                ", supportWechat='" + supportWechat + '\'' +
                ", startAdTime=" + startAdTime +
                ", phoneVerifySwitch=" + phoneVerifySwitch +
                ", emailVerifySwitch=" + emailVerifySwitch +
                ", giveSwitchContent='" + giveSwitchContent + '\'' +
                ", giveVipPicUrl='" + giveVipPicUrl + '\'' +
                ", bannerVipTitle='" + bannerVipTitle + '\'' +
                ", bannerNonVipTitle='" + bannerNonVipTitle + '\'' +
                ", bannerNonVipSubtitle='" + bannerNonVipSubtitle + '\'' +
                ", startAdJump=" + startAdJump +
                ", welfareSwitch=" + welfareSwitch +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", isOpenSaf=" + isOpenSaf +
                ", serverIp='" + serverIp + '\'' +
                '}';
    }


    /**
     * Wraps area, ad, video, socks-group and DNS-region settings. Its field adManageDto is read
     * and written through getStartAd and setStartAd, so the accessor name and the field name
     * differ, and toString still labels it adManageDto.
     */
    public static class KeepConfigBean {
        private String areaCode;
        private StartAdBean adManageDto;
        private DefaultAdVideoBean defaultAdVideo;
        private SocksGroupBean socksGroup;
        private String httpDnsRegion;
        private String speedWords;

        /**
         * Plain int that reads 0 until setShowSocialConfig assigns it.
         */
        private int showSocialConfig;

        public String getHttpDnsRegion() {
            return httpDnsRegion;
        }

        public void setHttpDnsRegion(String httpDnsRegion) {
            this.httpDnsRegion = httpDnsRegion;
        }

        public int getShowSocialConfig() {
            return showSocialConfig;
        }

        public void setShowSocialConfig(int showSocialConfig) {
            this.showSocialConfig = showSocialConfig;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getSpeedWords() {
            return speedWords;
        }

        public void setSpeedWords(String speedWords) {
            this.speedWords = speedWords;
        }

        public StartAdBean getStartAd() {
            return adManageDto;
        }

        public void setStartAd(StartAdBean adManageDto) {
            this.adManageDto = adManageDto;
        }

        public DefaultAdVideoBean getDefaultAdVideo() {
            return defaultAdVideo;
        }

        public void setDefaultAdVideo(DefaultAdVideoBean defaultAdVideo) {
            this.defaultAdVideo = defaultAdVideo;
        }

        public SocksGroupBean getSocksGroup() {
            return socksGroup;
        }

        public void setSocksGroup(SocksGroupBean socksGroup) {
            this.socksGroup = socksGroup;
        }

        /**
         * Describes one start-page ad entry. id is a boxed Double, so it is null until set, and
         * unboxing it without a check would throw NullPointerException.
         */
        public static class StartAdBean {
            private String name;
            private String imageUrl;
            private String linkUrl;
            private Double id;
            private String innerLink;
            private String appId;
            private String originalId;
            private int isWithUid;
            private String sign;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public Double getId() {
                return id;
            }

            public void setId(Double id) {
                this.id = id;
            }

            public String getInnerLink() {
                return innerLink;
            }

            public void setInnerLink(String innerLink) {
                this.innerLink = innerLink;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getOriginalId() {
                return originalId;
            }

            public void setOriginalId(String originalId) {
                this.originalId = originalId;
            }

            public int getIsWithUid() {
                return isWithUid;
            }

            public void setIsWithUid(int isWithUid) {
                this.isWithUid = isWithUid;
            }

            public String getSign() {
                return sign;
            }

            /**
             * Returns exactly what getSign returns, the sign field, so the two names are
             * interchangeable.
             */
            public String getAdSign() {
                return getSign();
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            @Override
            public String toString() {
                return "StartAdBean{" +
                        "name='" + name + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", linkUrl='" + linkUrl + '\'' +
                        ", id=" + id +
                        ", innerLink='" + innerLink + '\'' +
                        ", appId='" + appId + '\'' +
                        ", originalId='" + originalId + '\'' +
                        ", isWithUid=" + isWithUid +
                        ", sign='" + sign + '\'' +
                        '}';
            }
        }

        /**
         * A url with an int countDown; countDown reads 0 when never set, and url stays null.
         */
        public static class DefaultAdVideoBean {
            private String url;
            private int countDown;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getCountDown() {
                return countDown;
            }

            public void setCountDown(int countDown) {
                this.countDown = countDown;
            }
        }

        /**
         * Holds a group's numeric id, text fields, plain and encrypted endpoint URLs, and the int
         * flag declared after groupId; every value is stored as given.
         */
        public static class SocksGroupBean {
            /**
             * groupId : 1
             * groupName : string
             * version : string
             * gameUrl : http://xxx.xxx:8081
             * videoUrl : http://xxx.xxx:8082
             * tikTokResurrectionEncryptUrl : http://xxx.xxx:6666
             */

            private int groupId;
            private int isTikTokConnectWhiteIp;     // 1:tiktok只能连接图比线路  0:可以连接苹果全部线路
            private String groupName;
            private String version;
            private String gameUrl;
            private String videoUrl;
            private String videoEncryptUrl;
            private String socialEncryptUrl;        //社交短视频通道
            private String globalSocialEncryptUrl;       //环球短视频通道
            private String gameEncryptUrl;
            private String globalEncryptUrl;
            private String tikTokResurrectionEncryptUrl;

            public int getIsTikTokConnectWhiteIp() {
                return isTikTokConnectWhiteIp;
            }

            public void setIsTikTokConnectWhiteIp(int isTikTokConnectWhiteIp) {
                this.isTikTokConnectWhiteIp = isTikTokConnectWhiteIp;
            }

            public String getTikTokResurrectionEncryptUrl() {
                return tikTokResurrectionEncryptUrl;
            }

            public void setTikTokResurrectionEncryptUrl(String tikTokResurrectionEncryptUrl) {
                this.tikTokResurrectionEncryptUrl = tikTokResurrectionEncryptUrl;
            }

            public String getGlobalSocialEncryptUrl() {
                return globalSocialEncryptUrl;
            }

            public void setGlobalSocialEncryptUrl(String globalSocialEncryptUrl) {
                this.globalSocialEncryptUrl = globalSocialEncryptUrl;
            }

            public String getSocialEncryptUrl() {
                return socialEncryptUrl;
            }

            public void setSocialEncryptUrl(String socialEncryptUrl) {
                this.socialEncryptUrl = socialEncryptUrl;
            }

            public String getVideoEncryptUrl() {
                return videoEncryptUrl;
            }

            public void setVideoEncryptUrl(String videoEncryptUrl) {
                this.videoEncryptUrl = videoEncryptUrl;
            }

            public String getGlobalEncryptUrl() {
                return globalEncryptUrl;
            }

            public void setGlobalEncryptUrl(String globalEncryptUrl) {
                this.globalEncryptUrl = globalEncryptUrl;
            }

            public String getGameEncryptUrl() {
                return gameEncryptUrl;
            }

            public void setGameEncryptUrl(String gameEncryptUrl) {
                this.gameEncryptUrl = gameEncryptUrl;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getGameUrl() {
                return gameUrl;
            }

            public void setGameUrl(String gameUrl) {
                this.gameUrl = gameUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            @Override
            public String toString() {
                // Prints only groupId, groupName, version, gameUrl and videoUrl; the encrypted
                // URLs and the int flag are left out of the text.
                return "SocksGroupBean{" +
                        "groupId=" + groupId +
                        ", groupName='" + groupName + '\'' +
                        ", version='" + version + '\'' +
                        ", gameUrl='" + gameUrl + '\'' +
                        ", videoUrl='" + videoUrl + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints areaCode and the three nested beans. httpDnsRegion, speedWords and
            // showSocialConfig are not included, and DefaultAdVideoBean has no toString override,
            // so it prints as class name and hash.
            return "KeepConfigBean{" +
                    "areaCode='" + areaCode + '\'' +
                    ", adManageDto=" + adManageDto +
                    ", defaultAdVideo=" + defaultAdVideo +
                    ", socksGroup=" + socksGroup +
                    '}';
        }
    }


    /**
     * Two stored values, an int switch that reads 0 when unset and a text; nothing here parses or
     * checks either.
     */
    public static class LiveConfig {
        private int liveModeSwitch;
        private String liveFreeUserPop;

        public int getLiveModeSwitch() {
            return liveModeSwitch;
        }

        public void setLiveModeSwitch(int liveModeSwitch) {
            this.liveModeSwitch = liveModeSwitch;
        }

        public String getLiveFreeUserPop() {
            return liveFreeUserPop;
        }

        public void setLiveFreeUserPop(String liveFreeUserPop) {
            this.liveFreeUserPop = liveFreeUserPop;
        }
    }

    /**
     * Keeps the three values as text and offers only typed getters for them, so callers never see
     * the raw strings. Each getter parses on every call and replaces a parse failure with a
     * default.
     */
    public static class SpeedDelay {

        /**
         * All three stay null until their setters run; the getters below fall back to defaults for
         * blank text.
         */
        private String delay;
        private String maxPercent;
        private String minPercent;

        public void setDelay(String delay) {
            this.delay = delay;
        }

        public void setMaxPercent(String maxPercent) {
            this.maxPercent = maxPercent;
        }

        public void setMinPercent(String minPercent) {
            this.minPercent = minPercent;
        }

        /**
         * Blank text returns 150 before any parsing. Integer.parseInt neither trims nor accepts
         * decimals, so "150ms", " 200" and "200.5" all throw and give 150; "200" gives 200, and
         * "-5" gives -5 with no range check.
         */
        public int getDelay() {
            if(AppUtils.isBlankOrNull(this.delay)){
                return 150;
            }
            try {
                return  Integer.parseInt(this.delay);
            }catch (Exception e){
                return 150;
            }
        }
        // values above 1 are treated as percentages
        public double getMinPercent() {
            // Blank input, as judged by AppUtils.isBlankOrNull, falls back to 0.8. So does text that
            // Double.parseDouble rejects. This is the same default that getSpeedMinPercent uses
            // when the whole SpeedDelay is absent.
            if(AppUtils.isBlankOrNull(this.minPercent)){
                return 0.8D;
            }
            try {
                // Double.parseDouble ignores leading and trailing whitespace, so " 85 " parses to
                // 85 and then scales to 0.85.
                double temp =  Double.parseDouble(this.minPercent);
                // Examples: "80" gives 0.8 and "0.75" stays 0.75. Exactly "1" is not above 1 and
                // stays 1.0, while "150" gives 1.5, so the result is not capped at 1.
                if(temp>1){
                    return  temp/100;
                }
                return  temp;
            }catch (Exception e){
                return 0.8D;
            }
        }
        /**
         * Mirrors getMinPercent with 0.9 as the fallback for blank or unparsable text: "90" gives
         * 0.9, "0.95" stays 0.95, and "abc" gives 0.9.
         */
        public double getMaxPercent() {
            if(AppUtils.isBlankOrNull(this.maxPercent)){
                return 0.9D;
            }
            try {
                double temp =  Double.parseDouble(this.maxPercent);
                if(temp>1){
                    return  temp/100;
                }
                return  temp;
            }catch (Exception e){
                return 0.9D;
            }
        }

    }

    /**
     * Pairs an int shareRewardFrequency, 0 when unset, with its text; there is no logic beyond
     * storage.
     */
    public static class ShareRewardDto {
        private int shareRewardFrequency;
        private String shareRewardContent;

        public int getShareRewardFrequency() {
            return shareRewardFrequency;
        }

        public void setShareRewardFrequency(int shareRewardFrequency) {
            this.shareRewardFrequency = shareRewardFrequency;
        }

        public String getShareRewardContent() {
            return shareRewardContent;
        }

        public void setShareRewardContent(String shareRewardContent) {
            this.shareRewardContent = shareRewardContent;
        }
    }

    /**
     * Unlike SpeedDelay, minPercent and maxPercent here come back as raw text with no parsing, no
     * default and no division by 100; only the time has a parsed form.
     */
    public static class SpeedReport{
        private String speedReportTime;
        private String minPercent;
        private String maxPercent;

        /**
         * TextUtils.isEmpty treats null and "" as empty and returns -1. Other text goes to
         * Integer.parseInt, and any failure, such as "30s" or a space-only string, also returns
         * -1. A stored "-1" parses to -1 too, so callers cannot tell a configured -1 from a
         * missing value.
         */
        public int getSpeedReportTimeInt(){
            if(TextUtils.isEmpty(speedReportTime)){
                return -1;
            }
            try {
                return Integer.parseInt(speedReportTime);
            }catch (Exception e){
                return -1;
            }
        }
        public String getSpeedReportTime() {
            return speedReportTime;
        }

        public void setSpeedReportTime(String speedReportTime) {
            this.speedReportTime = speedReportTime;
        }

        public String getMinPercent() {
            return minPercent;
        }

        public void setMinPercent(String minPercent) {
            this.minPercent = minPercent;
        }

        public String getMaxPercent() {
            return maxPercent;
        }

        public void setMaxPercent(String maxPercent) {
            this.maxPercent = maxPercent;
        }
    }
}
