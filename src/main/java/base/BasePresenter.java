/*
 * Lifecycle calls have an order: attachView before the presenter uses its view, dispatchShare for
 * each subscription while attached, and detachView last, which disposes what was tracked. The
 * stored-value methods do not involve the view, so in BasePresenter2 they work before attachView
 * and after detachView as well. Many values come in getter and setter pairs that read and write
 * the same stored item. Line configs appear in two forms: raw text through the Orgin setters and
 * parsed LineConfigInfo objects through the others.
 */
package base;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import view.BaseView;

/**
 * A screen's presenter: it is attached to and detached from its view, and reads and writes the
 * stored session, config and line values that the screens share. BasePresenter2 implements the
 * stored values by handing each call to the DataManager.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * V is the screen's view type. In BasePresenter2 a second attach simply replaces the earlier
     * view and disposes nothing.
     */
    void attachView(V view);

    /** After this the presenter no longer reaches the view, and its subscriptions are disposed. */
    void detachView();

    /** Tracks a subscription made for the view, so that detachView disposes it. */
    void dispatchShare(Disposable disposable);

    /** The third-party open id of the signed-in account (the DataManager's open id). */
    void setThirdPartyOpenId(String openId);

    /** Same value as setThirdPartyOpenId. */
    void setThirdPartyId(String openId);

    /**
     * UnityAdsManager.showBanner reads unityBannerId from this same DataManager config and shows
     * no banner when it is null, so callers here should allow for null too.
     */
    ConfigVersionBean getAppConfig();
    String getAppVersion();
    String getBindFaceBook();
    String getBindGoogle();
    String getBindQQ();
    String getBindWeChat();
    String getBlackVersionTimestamp();
    /**
     * The password cache is keyed by Integer. Its setter, setCachePwd, is declared only on
     * BasePresenter2, so writing it needs that type.
     */
    Map<Integer, String> getCachePwd();
    String getCommonGameLineConfig();
    DefaultlineBean getDefaultlineBean();
    String getDriveCode();
    String getFireBaseToken();
    String getFormIpAreaCode();
    LineConfigInfo getGameLineConfig();
    LineConfigInfo getGlobalLineConfig();
    /**
     * Read back from setHaveSeenTheAd; it is a primitive boolean, so it can never be null.
     */
    boolean getHaveSeenTheAd();
    int getIsExist();
    String getIsSetPwd();
    int getIsVerifyOnline();
    boolean getLogStatus();
    String getLoginAccount();
    String getLoginMethod();
    String getMeiQiaClientId();
    MenuBean getMenuConfig();
    String getMenuVersionTimestamp();
    String getNetMode();
    List<PackInfoList> getPackInfoList();
    /**
     * Boxed Integer, unlike the int getters, so a caller that unboxes it must allow for null.
     */
    Integer getRegionId();
    /**
     * The four regist and reset limit times are longs written by the matching setters below, whose
     * parameter is named status but carries the time.
     */
    long getRegistMailLimitTime();
    long getRegistPhoneLimitTime();
    long getResetMailLimitTime();
    long getResetPhoneLimitTime();
    BaseUserInfo.SocksUserBean getSocksUserConfig();
    long getStartSpeedTime();
    String getThirdStatus();
    String getUnionid();
    UserCacheConfigBean getUserCacheConfig();
    BaseUserInfo.UserParamBean getUserConfig();
    LineConfigInfo getUserGameLineConfig();
    BaseUserInfo getUserInfo();
    String getUserName();
    String getUserVersionTimestamp();
    LineConfigInfo getUserVideoLineConfig();
    LineConfigInfo getVideoLineConfig();
    /**
     * From here each method stores one value. BasePresenter2 does this with a single DataManager
     * call and no checking, so null arguments are passed on as given.
     */
    void setAppConfig(ConfigVersionBean configVersionBean);
    void setAppVersion(String packId);
    void setBaseTime(long time);
    void setBindFaceBook(String bindFaceBook);
    void setBindGoogle(String bindGoogle);
    void setBindMail(String bindMail);
    void setBindPhone(String bindPhone);
    void setBindQQ(String bindQQ);
    void setBindWeChat(String bindWeChat);
    void setBlackConfig(String blackConfig);
    void setCommonGameLineConfig(String config);
    void setDefaultlineBean(DefaultlineBean bean);
    /**
     * Takes the line list entries of a SocksDefaultListBean, while setDefaultlineBean stores one
     * DefaultlineBean.
     */
    void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> list);
    void setFaceVerifyStatus(boolean faceStatus);
    void setFormIpAreaCode(String code);
    void setGameLineConfig(LineConfigInfo lineConfigInfo);
    void setGlobalLineConfig(LineConfigInfo lineConfigInfo);
    void setGlobalSocialLineConfig(LineConfigInfo lineConfigInfo);
    void setHaveSeenTheAd(boolean haveSeenTheAd);
    void setIdentityType(String identityType);
    void setIsExist(int status);
    void setIsSetPwd(String isSetPwd);
    /**
     * Writes the value that BasePresenter2.getLimitTime reads back, though that getter is not part
     * of this interface.
     */
    void setLimitTime(long limitTime);
    void setLineConfigVersion(String lineConfigVersion);
    void setLoginAreaCode(String areaCode);
    void setLoginPassword(String loginPassword);
    void setMeiQiaClientId(String clientId);
    void setMenuVersionTimestamp(String menuVersionTimestamp);
    void setNetMode(String mode);
    void setOnclickStatus(boolean status);
    /**
     * The Orgin setters take config text as a String, and the LineConfigInfo setters take parsed
     * objects. These are separate calls, so a caller that has both forms must make both.
     */
    void setOrginGameLineConfig(String config);
    void setOrginGlobalLineConfig(String config);
    void setOrginGlobalSocialLineConfig(String config);
    void setOrginSocialLineConfig(String config);
    void setOrginVideoLineConfig(String config);
    void setPackInfoList(List<PackInfoList> packInfoList);
    void setRegistMailLimitTime(long status);
    void setRegistPhoneLimitTime(long status);
    void setResetMailLimitTime(long status);
    void setResetPhoneLimitTime(long status);
    void setSocialLineConfig(LineConfigInfo lineConfigInfo);
    void setSocksUserConfig(BaseUserInfo.SocksUserBean socksUserConfig);
    void setStartSpeedTime(long startSpeedTime);
    void setThirdPartyType(String type);
    void setThirdStatus(String status);
    void setUnionName(String unionName);
    void setUserCacheConfig(UserCacheConfigBean userCacheConfigBean);
    void setUserConfig(BaseUserInfo.UserParamBean userConfig);
    void setUserGameLineConfig(LineConfigInfo lineConfigInfo);
    void setUserInfo(BaseUserInfo info);
    void setUserName(String userName);
    void setUserOrginGameLineConfig(String config);
    void setUserOrginVideoLineConfig(String config);
    void setUserVersionTimestamp(String userVersionTimestamp);
    void setUserVideoLineConfig(LineConfigInfo lineConfigInfo);
    void setVideoLineConfig(LineConfigInfo lineConfigInfo);
    /**
     * Writes the value getUnionid returns; the lower-case name is the one callers must use.
     */
    void setunionid(String unionid);
}
