/*
 * Models one user's account state as a mutable bean: membership day and time strings, an svip
 * block, pause blocks, tags, linked-account ids, verification and limit flags, plus nested holder
 * types for each group. Status checks are derived on read. getVipDay and getVipTime turn
 * non-integer text into "-1", isVIP and getVipTimeInt build on that, and isFreeUser combines isVIP
 * with isSvip. Two copy methods refresh an existing instance from a newer one. updateAllUserInfo
 * replaces a broad set of fields and updateBaseInfo replaces a narrower one. Both share list and
 * nested-bean references with the source instead of duplicating them.
 */
package com.zx.a2_melvatec.core.bean;

import app.util.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every setter stores its argument as given with no checks, so the derived checks further down
 * read whatever was last stored, including null, empty or malformed strings.
 */
public class BaseUserInfo {
    private int gameLimit;
    private int videoLimit;
    /**
     * Holds the raw day count as text. Because it is protected, subclasses see the unfiltered
     * value, while callers going through getVipDay get "-1" in place of any text that
     * AppUtils.isIntegerString rejects.
     */
    protected String vipDay;
    private int isWxSign;
    private int bindAwardStatus;
    private String bindAwardImage;
    private int verified;                  //实名认证状态 0-待审核，1-成功，2-失败
    private SocksUserBean socksUser;
    private int accountType;                 //账号类型
    private String vipGiveDay;//（赠送会员天数）
    private int vipGiveType;
    private String vipGiveTitle;//（赠送标题）
    private String vipGiveImage;        //赠送天数描述已违规banner
    private String vipGiveBottom;       //赠送底部描述
    private int vipGivePlanId;          //赠送图片id
    private String onlineMessage;                //后台列表线上code
    private int timeType;                //小时时间类型
    /**
     * Stored exactly as set. Normalisation happens only on read, in getVipTime and getVipTimeInt,
     * so toString shows the raw text, which can differ from what the getters return.
     */
    private String vipTime;
    private int showProtocolPopUp;  //需要弹用户协议
    private String vipExImage;
    private String vipExInfo;
    private int vipExNotice;
    private String giveExImage;
    private String giveContent;
    private String maxProtocolTimestamp;
    private String areaCode;
    /**
     * The four linked-account ids start as empty strings rather than null, but their setters
     * accept null. Code reading them cannot rely on a non-null value once a setter has run.
     */
    private String wxUnionid = "";
    private String qqUnionid = "";
    private String facebookUnionid = "";
    private String googleUnionid = "";
    private int showGiveQualification;  // 是否有活动权限
    private int isSupportGlobal;        // 是否可以全局加速  1 支持 0 不支持
    private int showSpecialPop;        //是否弹特权弹窗
    private int routerAccountType;
    //加速器替换账号用
    private List<UserTokenListBean> userTokenList;
    /**
     * Starts at 0 and changes only through setUserId or a copy through updateAllUserInfo, so a 0
     * here cannot be told apart from an id that was never filled in.
     */
    private int userId = 0;
    private String uid;
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Nothing in this class reads it beyond its getter, and neither copy method replaces it, so it
     * keeps whatever was set directly on this instance.
     */
    private UserParamBean userParam;

    private String isSetPwd;

    private String countryName; //手机归属地国家名
    private String phone;
    private String email;
    private String onlineLimitContent;
    private String onlineLimitTitle;

    // 用户所在国家地区是否禁止注册,用户中心显示跳转认证  0 否   1 是
    private int foreignCertifyRedirect;
    private boolean payVipFlag;// 用户是否支付 付款则true
    //用户国家码
    private String country;
    protected int isForeignStudent; //是否是外服用户
    private int isSupportTikTok;    //是否支持TikTok广告 0 不支持
    /**
     * Both pause holders may be null. isVipPause and isSVipPause treat null as not paused instead
     * of throwing.
     */
    private VIPPauseBean vipPause;
    private VIPPauseBean svipPause;
    private int verifySwitch;   //是否支持验证
    private int verifyInterval; //间隔时间
    private String verifyContent;
    /**
     * These lists are protected and are assigned by reference in the copy methods. After a copy,
     * this instance and the source hold the very same list objects.
     */
    protected List<TagInfoBean> tagInfo;
    protected List<VipInfoBean> vipInfo;
    /**
     * May be null. isSvip treats a null holder the same as zero remaining time.
     */
    private SVIPBean svip;
    private SensorsDataBean sensorsData;

    public int getVipExNotice() {
        return vipExNotice;
    }

    public void setVipExNotice(int vipExNotice) {
        this.vipExNotice = vipExNotice;
    }

    public String getVipExInfo() {
        return vipExInfo;
    }

    public void setVipExInfo(String vipExInfo) {
        this.vipExInfo = vipExInfo;
    }

    public int getRouterAccountType() {
        return routerAccountType;
    }

    public String getGiveExImage(){
        return giveExImage;
    }

    public void setGiveExImage(String giveExImage){
        this.giveExImage = giveExImage;
    }

    public String getGiveContent() {
        return giveContent;
    }

    public void setGiveContent(String giveContent) {
        this.giveContent = giveContent;
    }

    public String getVipExImage(){return vipExImage;}
    public void setVipExImage(String vipExImage){this.vipExImage =vipExImage;}

    public String getMaxProtocolTimestamp() {
        return maxProtocolTimestamp;
    }

    public void setMaxProtocolTimestamp(String maxProtocolTimestamp) {
        this.maxProtocolTimestamp = maxProtocolTimestamp;
    }

    public int getShowProtocolPopUp() {
        return showProtocolPopUp;
    }

    public void setShowProtocolPopUp(int showProtocolPopUp) {
        this.showProtocolPopUp = showProtocolPopUp;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getVipTime() {
        // Any text that AppUtils.isIntegerString rejects comes back as "-1", so callers can always
        // parse the result. For example "12" returns "12" and "abc" returns "-1".
        if (AppUtils.isIntegerString(vipTime)){
            return vipTime;
        }
        return "-1";
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getOnlineMessage() {
        return onlineMessage;
    }

    public void setOnlineMessage(String onlineMessage) {
        this.onlineMessage = onlineMessage;
    }

    public String getVipGiveBottom() {
        return vipGiveBottom;
    }

    public void setVipGiveBottom(String vipGiveBottom) {
        this.vipGiveBottom = vipGiveBottom;
    }

    public int getVipGivePlanId() {
        return vipGivePlanId;
    }

    public void setVipGivePlanId(int vipGivePlanId) {
        this.vipGivePlanId = vipGivePlanId;
    }

    public String getBindAwardImage() {
        return bindAwardImage;
    }

    public void setBindAwardImage(String bindAwardImage) {
        this.bindAwardImage = bindAwardImage;
    }

    public String getVipGiveImage() {
        return vipGiveImage;
    }

    public void setVipGiveImage(String vipGiveImage) {
        this.vipGiveImage = vipGiveImage;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public String getVipGiveTitle() {
        return vipGiveTitle;
    }

    public void setVipGiveTitle(String vipGiveTitle) {
        this.vipGiveTitle = vipGiveTitle;
    }

    public int getVipGiveType() {
        return vipGiveType;
    }

    public void setVipGiveType(int vipGiveType) {
        this.vipGiveType = vipGiveType;
    }

    public String getVipGiveDay() {
        return vipGiveDay;
    }

    public void setVipGiveDay(String vipGiveDay) {
        this.vipGiveDay = vipGiveDay;
    }

    public int getBindAwardStatus() {
        return bindAwardStatus;
    }

    public void setBindAwardStatus(int bindAwardStatus) {
        this.bindAwardStatus = bindAwardStatus;
    }

    public String getQqUnionid() {
        return qqUnionid;
    }

    public void setQqUnionid(String qqUnionid) {
        this.qqUnionid = qqUnionid;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public String getFacebookUnionid() {
        return facebookUnionid;
    }

    public void setFacebookUnionid(String facebookUnionid) {
        this.facebookUnionid = facebookUnionid;
    }

    public String getGoogleUnionid() {
        return googleUnionid;
    }

    public void setGoogleUnionid(String googleUnionid) {
        this.googleUnionid = googleUnionid;
    }

    public int getIsWxSign() {
        return isWxSign;
    }

    public void setIsWxSign(int isWxSign) {
        this.isWxSign = isWxSign;
    }

    public int getGameLimit() {
        return gameLimit;
    }

    public int getVideoLimit() {
        return videoLimit;
    }

    public String getVipDay() {
        // Same fallback as getVipTime: "30" returns "30", while any value AppUtils.isIntegerString
        // rejects returns "-1". isVIP depends on this.
        if (AppUtils.isIntegerString(vipDay)) {
            return vipDay;
        }
        return "-1";
    }

    public void setGameLimit(int gameLimit) {
        this.gameLimit = gameLimit;
    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * The blank check guards the parse, and only a positive count passes. "30" gives true, while
     * "0", "-1" and any rejected text, which becomes "-1", all give false.
     */
    public boolean isVIP() {
        // getVipDay 非整数时返回-1，所以仅通过这个即可判断是否VIP
        return !AppUtils.isBlankOrNull(getVipDay()) && Integer.parseInt(getVipDay()) > 0;
    }

    public int getVipTimeInt() {
        // Clamps the fallback so callers never see a negative time. A rejected value becomes "-1"
        // and then 0, "-5" becomes 0, and "12" stays 12.
        return Math.max(Integer.parseInt(getVipTime()), 0);
    }

    /**
     * 是否免费用户
     */
    public boolean isFreeUser() {
        // Free means neither check passes. With vipDay "0" and svip null the user is free. With
        // vipDay "0" and svipTime 5 the user is not. Pause state plays no part here.
        return !isVIP() && !isSvip();
    }

    public void setIsSetPwd(String string) {
        isSetPwd = string;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setRouterAccountType(int routerAccountType) {
        this.routerAccountType = routerAccountType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getOnlineLimitContent() {
        return onlineLimitContent;
    }

    public void setOnlineLimitContent(String onlineLimitContent) {
        this.onlineLimitContent = onlineLimitContent;
    }

    public String getOnlineLimitTitle() {
        return onlineLimitTitle;
    }

    public void setOnlineLimitTitle(String onlineLimitTitle) {
        this.onlineLimitTitle = onlineLimitTitle;
    }

    public int getForeignCertifyRedirect() {
        return foreignCertifyRedirect;
    }

    public void setForeignCertifyRedirect(int foreignCertifyRedirect) {
        this.foreignCertifyRedirect = foreignCertifyRedirect;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }



    // 香港、澳门、台湾不属于中国大陆。符合这三个地区的返回true.
    public boolean inCNNotMainland() {
        // equals is called on the literals, so a null country returns false instead of throwing.
        // The match is case-sensitive, so "hk" returns false while "HK" returns true.
        return "HK".equals(country) || "MO".equals(country) || "TW".equals(country);
    }

    public boolean isPayVipFlag() {
        return payVipFlag;
    }

    public void setPayVipFlag(boolean payVipFlag) {
        this.payVipFlag = payVipFlag;
    }

    public int getShowGiveQualification() {
        return showGiveQualification;
    }

    public void setShowGiveQualification(int showGiveQualification) {
        this.showGiveQualification = showGiveQualification;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public BaseUserInfo() {
    }

    public VIPPauseBean getVipPause() {
        return vipPause;
    }

    public void setVipPause(VIPPauseBean vipPause) {
        this.vipPause = vipPause;
    }

    public int getIsForeignStudent() {
        return isForeignStudent;
    }

    public void setIsForeignStudent(int isForeignStudent) {
        this.isForeignStudent = isForeignStudent;
    }

    public int getIsSupportTiKTok() {
        return isSupportTikTok;
    }

    public int getVerifySwitch() {
        return verifySwitch;
    }

    public int getVerifyInterval() {
        return verifyInterval;
    }

    public void setVerifySwitch(int verifySwitch) {
        this.verifySwitch = verifySwitch;
    }

    public void setVerifyInterval(int verifyInterval) {
        this.verifyInterval = verifyInterval;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public void setIsSupportTiKTok(int isSupportTikTok) {
        this.isSupportTikTok = isSupportTikTok;
    }

    public List<TagInfoBean> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<TagInfoBean> tagInfo) {
        this.tagInfo = tagInfo;
    }

    public List<VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(List<VipInfoBean> vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void updateAllUserInfo(BaseUserInfo userInfo) {
        // Copies field by field from userInfo, which must not be null or the first getter call
        // throws NullPointerException. Lists and nested beans are assigned by reference, so
        // afterwards both instances share the same vipInfo, tagInfo, svip, vipPause, svipPause and
        // sensorsData objects. Fields not named here keep their current values. These include
        // userParam, socksUser, userTokenList, the linked-account ids, the vipGive fields, the
        // protocol fields, the online-limit texts and bindAwardStatus.
        setUid(userInfo.getUid());
        setUserId(userInfo.getUserId());
        setIsForeignStudent(userInfo.getIsForeignStudent());
        setIsSupportGlobal(userInfo.getIsSupportGlobal());
        setIsSupportTiKTok(userInfo.getIsSupportTiKTok());
        setVerifySwitch(userInfo.getVerifySwitch());
        setVerifyContent(userInfo.getVerifyContent());
        setVerifyInterval(userInfo.getVerifyInterval());
        setVipInfo(userInfo.getVipInfo());
        setTagInfo(userInfo.getTagInfo());
        // Reads through getVipDay, so a source value that AppUtils.isIntegerString rejects arrives
        // here as "-1" rather than as its raw text.
        setVipDay(userInfo.getVipDay());
        setPhone(userInfo.getPhone());
        setEmail(userInfo.getEmail());
        setAreaCode(userInfo.getAreaCode());
        setVipExImage(userInfo.getVipExImage());
        setVipExNotice(userInfo.getVipExNotice());
        setTimeType(userInfo.getTimeType());
        setGameLimit(userInfo.getGameLimit());
        setVideoLimit(userInfo.getVideoLimit());
        // Likewise passes through getVipTime, so raw non-integer text in the source is stored here
        // as "-1".
        setVipTime(userInfo.getVipTime());
        setVipExInfo(userInfo.getVipExInfo());
        setSvip(userInfo.getSvip());
        setGiveExImage(userInfo.getGiveExImage());
        setShowGiveQualification(userInfo.getShowGiveQualification());
        setShowSpecialPop(userInfo.getShowSpecialPop());
        setVerified(userInfo.getVerified());
        setIsWxSign(userInfo.getIsWxSign());
        setAccountType(userInfo.getAccountType());
        setRouterAccountType(userInfo.getRouterAccountType());
        setVipPause(userInfo.getVipPause());
        setSvipPause(userInfo.getSvipPause());
        setCountryName(userInfo.getCountryName());
        setCountry(userInfo.getCountry());
        setPayVipFlag(userInfo.isPayVipFlag());
        setGiveContent(userInfo.getGiveContent());
        setSensorsData(userInfo.getSensorsData());
    }

    /**
     * 更新受以上基本的一些接口的影响的某些原始值
     */
    public void updateBaseInfo(BaseUserInfo userInfo) {
        // A narrower copy than updateAllUserInfo. uid, userId, verified, accountType,
        // routerAccountType and the game and video limits are left alone. Membership, contact,
        // tags, svip, the pause holders and sensorsData are replaced, with the same reference
        // sharing and the same "-1" normalisation of vipDay and vipTime.
        setIsForeignStudent(userInfo.getIsForeignStudent());
        setTagInfo(userInfo.getTagInfo());
        setVipInfo(userInfo.getVipInfo());
        setVipDay(userInfo.getVipDay());
        setPayVipFlag(userInfo.isPayVipFlag());
        setPhone(userInfo.getPhone());
        setEmail(userInfo.getEmail());
        setAreaCode(userInfo.getAreaCode());
        setTimeType(userInfo.getTimeType());
        setVipTime(userInfo.getVipTime());
        setShowGiveQualification(userInfo.getShowGiveQualification());
        setShowSpecialPop(userInfo.getShowSpecialPop());
        setIsWxSign(userInfo.getIsWxSign());
        setSvip(userInfo.getSvip());
        setVipPause(userInfo.getVipPause());
        setSvipPause(userInfo.getSvipPause());
        setSensorsData(userInfo.getSensorsData());
    }

    public void setIsSupportGlobal(int supportGlobal) {
        isSupportGlobal = supportGlobal;
    }

    public int getShowSpecialPop() {
        return showSpecialPop;
    }

    public void setShowSpecialPop(int showSpecialPop) {
        this.showSpecialPop = showSpecialPop;
    }

    public SensorsDataBean getSensorsData() {
        return sensorsData;
    }

    public void setSensorsData(SensorsDataBean sensorsData) {
        this.sensorsData = sensorsData;
    }

    public VIPPauseBean getSvipPause() {
        return svipPause;
    }

    public void setSvipPause(VIPPauseBean svipPause) {
        this.svipPause = svipPause;
    }

    public boolean isSVipPause(){
        // Returns false both for a missing svipPause and for a pauseTime of 0 or below.
        return svipPause != null && svipPause.isPause();
    }

    public SVIPBean getSvip() {
        return svip;
    }

    public void setSvip(SVIPBean svip) {
        this.svip = svip;
    }

    public boolean isSvip(){
        // Only svipTime decides; svipTimeType is never read. A type of -1 with svipTime 4 still
        // counts as svip, while a null holder or svipTime 0 gives false.
        return svip != null && svip.getSvipTime() > 0;
    }
    public boolean isVipPause(){
        // Same null handling as isSVipPause, applied to the regular pause holder.
        return vipPause != null && vipPause.isPause();
    }
    public UserParamBean getUserParam() {
        return userParam;
    }

    public void setUserParam(UserParamBean userParam) {
        this.userParam = userParam;
    }

    public SocksUserBean getSocksUser() {
        return socksUser;
    }

    public void setSocksUser(SocksUserBean socksUser) {
        this.socksUser = socksUser;
    }


    public List<UserTokenListBean> getUserTokenList() {
        return userTokenList;
    }

    public void setUserTokenList(List<UserTokenListBean> userTokenList) {
        this.userTokenList = userTokenList;
    }

    public int getIsSupportGlobal() {
        return isSupportGlobal;
    }

    @Override
    public String toString() {
        // Leaves out several fields, among them phone, email, country, countryName, svip, both
        // pause holders and sensorsData. Output built from it will not show those values.
        return "BaseUserInfo{" +
                "gameLimit=" + gameLimit +
                ", videoLimit=" + videoLimit +
                ", isWxSign=" + isWxSign +
                ", bindAwardStatus=" + bindAwardStatus +
                ", bindAwardImage='" + bindAwardImage + '\'' +
                ", verified=" + verified +
                ", accountType=" + accountType +
                ", vipGiveDay='" + vipGiveDay + '\'' +
                ", vipGiveType=" + vipGiveType +
                ", vipGiveTitle='" + vipGiveTitle + '\'' +
                ", vipGiveImage='" + vipGiveImage + '\'' +
                ", vipGiveBottom='" + vipGiveBottom + '\'' +
                ", vipGivePlanId=" + vipGivePlanId +
                ", onlineMessage='" + onlineMessage + '\'' +
                ", timeType=" + timeType +
                ", vipTime='" + vipTime + '\'' +
                ", showProtocolPopUp=" + showProtocolPopUp +
                ", vipExImage='" + vipExImage + '\'' +
                ", vipExInfo='" + vipExInfo + '\'' +
                ", vipExNotice=" + vipExNotice +
                ", giveExImage='" + giveExImage + '\'' +
                ", maxProtocolTimestamp='" + maxProtocolTimestamp + '\'' +
                ", wxUnionid='" + wxUnionid + '\'' +
                ", qqUnionid='" + qqUnionid + '\'' +
                ", facebookUnionid='" + facebookUnionid + '\'' +
                ", googleUnionid='" + googleUnionid + '\'' +
                ", showGiveQualification=" + showGiveQualification +
                ", isSupportGlobal=" + isSupportGlobal +
                ", showSpecialPop=" + showSpecialPop +
                ", vipDay='" + vipDay + '\'' +
                ", vipInfo=" + vipInfo +
                ", tagInfo=" + tagInfo +
                ", userParam=" + userParam +
                ", uid='" + uid + '\'' +
                ", userId=" + userId +
                ", userTokenList=" + userTokenList +
                ", socksUser=" + socksUser +
                '}';
    }

    /**
     * Carries its own uid and userId, separate from the outer fields of the same names. No method
     * here keeps the two pairs in step.
     */
    public static class UserParamBean {
        private int dnsTag;
        private String createDate;
        private int isSaf;
        private int day;
        private String clientId;
        private int isSpeed;
        private int showOrder;
        private String uid;
        /**
         * Defaults to 0 like the outer userId, so an unset id reads as 0 here too.
         */
        private int userId = 0;
        private int dataCollection;

        public int getDnsTag() {
            return dnsTag;
        }

        public void setDnsTag(int dnsTag) {
            this.dnsTag = dnsTag;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getIsSaf() {
            return isSaf;
        }

        public void setIsSaf(int isSaf) {
            this.isSaf = isSaf;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public int getIsSpeed() {
            return isSpeed;
        }

        public void setIsSpeed(int isSpeed) {
            this.isSpeed = isSpeed;
        }

        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getDataCollection() {
            return dataCollection;
        }

        public void setDataCollection(int dataCollection) {
            this.dataCollection = dataCollection;
        }
    }

    public static class UserTokenListBean {
        /**
         * deviceName : ios
         * id : 19
         */

        private String deviceName;
        /**
         * Held as a boxed Double, so it may be null and prints with a decimal part. An id of 19
         * reads back as 19.0.
         */
        private Double id;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public Double getId() {
            return id;
        }

        public void setId(Double id) {
            this.id = id;
        }
    }

    /**
     * Reachable only through getSocksUser and setSocksUser on the outer class. Neither copy method
     * carries it over, and the outer toString prints it through its default Object form.
     */
    public static class SocksUserBean {
        private int isExist;
        private String userVersion;
        private String userGameEncryptUrl;
        private String userVideoEncryptUrl;

        public int getIsExist() {
            return isExist;
        }

        public void setIsExist(int isExist) {
            this.isExist = isExist;
        }

        public String getUserGameEncryptUrl() {
            return userGameEncryptUrl;
        }

        public void setUserGameEncryptUrl(String userGameEncryptUrl) {
            this.userGameEncryptUrl = userGameEncryptUrl;
        }

        public String getUserVersion() {
            return userVersion;
        }

        public void setUserVersion(String userVersion) {
            this.userVersion = userVersion;
        }

        public String getUserVideoEncryptUrl() {
            return userVideoEncryptUrl;
        }

        public void setUserVideoEncryptUrl(String userVideoEncryptUrl) {
            this.userVideoEncryptUrl = userVideoEncryptUrl;
        }
    }

    //暂停会员相关信息
    public static class VIPPauseBean {
        private int pauseTimeType;   //暂停会员的时长单位（-1=查询异常，0=天，1=月）
        private int pauseTime;      //暂停会员的时长

        public int getPauseTimeType() {
            return pauseTimeType;
        }

        public void setPauseTimeType(int pauseTimeType) {
            this.pauseTimeType = pauseTimeType;
        }

        public int getPauseTime() {
            return pauseTime;
        }

        public void setPauseTime(int pauseTime) {
            this.pauseTime = pauseTime;
        }

        /**
         * Only pauseTime is checked. A pauseTimeType of -1 with pauseTime 3 still reports paused,
         * and pauseTime 0 reports not paused whatever the type.
         */
        public boolean isPause(){
            return pauseTime > 0;
        }
    }
    /**
     * Has no checks of its own. The outer isSvip reads svipTime and ignores svipTimeType.
     */
    public static class SVIPBean {
        private int svipTimeType;   //学生信息验证类型（-1=查询异常，0=天，1=月）
        private int svipTime;      //剩余学生认证时长

        public int getSvipTimeType() {
            return svipTimeType;
        }

        public void setSvipTimeType(int svipTimeType) {
            this.svipTimeType = svipTimeType;
        }

        public int getSvipTime() {
            return svipTime;
        }

        public void setSvipTime(int svipTime) {
            this.svipTime = svipTime;
        }
    }
    /**
     * Its toString lets the outer toString, which concatenates the tagInfo list, print each tag's
     * fields instead of an object hash.
     */
    public static class TagInfoBean {
        /**
         * color : #f
         * tagId : 1
         * tagTitle : 暂停周期
         * tagName : 暂停中
         * tagUrl : @drawable/qdpy
         * type : 0
         */

        private String color;
        private int tagId;
        private String tagTitle;
        private String tagName;
        private String tagUrl;
        private int type;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "TagInfoBean{" +
                    "color='" + color + '\'' +
                    ", tagId=" + tagId +
                    ", tagTitle='" + tagTitle + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", tagUrl='" + tagUrl + '\'' +
                    ", type=" + type +
                    '}';
        }
    }





    /**
     * Implements the raw Comparable, so compareTo takes Object, and the cast at its start throws
     * ClassCastException for anything that is not a VipInfoBean.
     */
    public static class VipInfoBean implements Comparable{
        /**
         * onlineCount : 1
         * speedUpDays : 0
         * deviceCount : 1
         * grade : 1
         * setMealId : 49
         * startTime : 2018-05-04 10:47:14
         * endTime : 2020-02-08 10:46:49
         * speedUpTime : 0
         */

        private int onlineCount;   //在线地区数
        private int speedUpDays;   //会员加成天数
        private int deviceCount;   //设备数
        private int grade;
        private int setMealId;
        private String startTime;
        private String endTime;
        private int speedUpTime;

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getSpeedUpDays() {
            return speedUpDays;
        }

        public void setSpeedUpDays(int speedUpDays) {
            this.speedUpDays = speedUpDays;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getSetMealId() {
            return setMealId;
        }

        public void setSetMealId(int setMealId) {
            this.setMealId = setMealId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getSpeedUpTime() {
            return speedUpTime;
        }

        public void setSpeedUpTime(int speedUpTime) {
            this.speedUpTime = speedUpTime;
        }

        @Override
        public String toString() {
            return "VipInfoBean{" +
                    "onlineCount=" + onlineCount +
                    ", speedUpDays=" + speedUpDays +
                    ", deviceCount=" + deviceCount +
                    ", grade=" + grade +
                    ", setMealId=" + setMealId +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", speedUpTime=" + speedUpTime +
                    '}';
        }

        /**
         * The ordering depends on the current clock, and two beans never compare as 0 unless an
         * end time fails to parse or their grades are equal. It returns 1 when this bean has the
         * higher grade and has not expired, or when the other bean is grade 2 and has expired.
         * Every other case returns 0 at equal grade and -1 otherwise.
         * For example, with this bean at grade 3 ending next year and the other at grade 1, the
         * result is 1. Swap the two and the result is -1.
         */
        @Override
        public int compareTo(Object o) {
            VipInfoBean object = (VipInfoBean) o;
            // A fresh formatter is built on each call, using the default time zone and locale.
            // Each end time that gets parsed must match this pattern, such as 2020-02-08 10:46:49,
            // or the catch below decides the result.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Only this branch parses this bean's own endTime. A positive diff means the end
                // lies in the future. A higher grade that has already ended, or ends at exactly
                // this millisecond (diff 0), falls through instead of returning 1.
                if (getGrade() > object.getGrade()) {
                    //是否过期
                    Date endDate = df.parse(endTime);
                    long diff = endDate.getTime() - (new Date()).getTime();
                    if (diff > 0) {
                        return 1;
                    }
                }
                // Runs whatever this bean's grade is. A grade 1 bean compared with a grade 2 bean
                // that ended yesterday returns 1 even though its grade is lower, and so does an
                // expired grade 3 bean against the same expired grade 2.
                if (object.getGrade() == 2) {
                    //是否过期
                    Date endDate = df.parse(object.getEndTime());
                    long diff = endDate.getTime() - (new Date()).getTime();
                    // An other bean whose end time equals now does not take this branch, so the
                    // method falls through to the grade comparison at the end.
                    if (diff < 0) {
                        return 1;
                    }
                }
            } catch (ParseException e) {
                // An end time that fails the pattern in either branch makes the result 0
                // regardless of grades. The exception is only printed and is not passed to the
                // caller.
                e.printStackTrace();
                return 0;
            }
            // Reached when neither early return fired. An expired grade 3 against a grade 1 gives
            // -1, and equal grades give 0 except when the other is an expired grade 2, which
            // returned 1 above.
            return getGrade() == object.getGrade() ? 0 : -1;
        }
    }
}
