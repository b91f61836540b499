/*
 * Defines the contract every presenter offers its view: attaching and detaching the view,
 * collecting RxJava disposables that belong to that attachment, and many paired getters and
 * setters for login, account-binding, timing and configuration values. The contract itself holds
 * no state. BasePresenter answers each accessor by calling the matching DataManager method, so
 * presenters built on one DataManager read and write through the same object.
 */
package com.zx.a2_melvatec.base.presenter;

import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;

import io.reactivex.disposables.Disposable;

/**
 * T is bounded by AbstractView, so attachView accepts only the view type the concrete presenter
 * was declared with.
 */
public interface AbstractPresenter<T extends AbstractView> {
    /**
     * Call this before any work that touches the view; BasePresenter just stores the reference and
     * replaces any earlier one.
     */
    void attachView(T view);

    /**
     * Pairs with attachView. In BasePresenter it drops the view and disposes every subscription
     * added so far, so results that arrive afterwards find no view and no live subscription.
     */
    void detachView();

    /**
     * Registers a subscription so it is disposed by detachView; BasePresenter puts it in the same
     * container as its protected addSubscribe.
     */
    void addRxBindingSubscribe(Disposable subscription);


    void setOnclickStatus(boolean status);
    boolean getOnclickStatus();
    String getLoginAccount();
    void setLoginAccount(String account);
    /**
     * There is no getLoginPassword here; the value written by this setter is read back through
     * getPassWord.
     */
    void setLoginPassword(String password);

    /**
     * Its setter is setNetmode, spelled with a lower-case m.
     */
    String getNetMode();

    void setLimitTime(long limitTime);
    long getLimitTime();

    //注册手机
    void setRegistPhoneLimitTime(long registPhoneLimitTime);
    //注册邮箱
    void setRegistMailLimitTime(long registMailLimitTime);

    //注册手机
    long getRegistPhoneLimitTime();
    //注册邮箱
    long getRegistMailLimitTime();

    //重置手机
    void setResetPhoneLimitTime(long resetPhoneLimitTime);
    //重置邮箱
    void setResetMailLimitTime(long resetMailLimitTime);

    //重置手机
    long getResetPhoneLimitTime();
    //重置邮箱
    long getResetMailLimitTime();

    //绑定手机
    void setBindPhoneLimitTime(long bindPhoneLimitTime);
    //绑定邮箱
    void setBindMailLimitTime(long bindMailLimitTime);

    //绑定手机
    long getBindPhoneLimitTime();
    //绑定邮箱
    long getBindMailLimitTime();

    //更改绑定手机
    void setChangeBindPhoneLimitTime(long changeBindPhoneLimitTime);
    //更改绑定邮箱
    void setChangeBindMailLimitTime(long changeBindMailLimitTime);

    //更改绑定手机
    long getChangeBindPhoneLimitTime();
    //更改绑定邮箱
    long getChangeBindMailLimitTime();

    void setNetmode(String netmode);

    long getBaseTime();

    void setBaseTime(long baseTime);

    long getRealTime();

    void setRealTime(long realTime);

    String getDriveCode();

    void setDriveCode(String driverCode);

    String getMeiQiaClientId();

    void setMeiQiaClientId(String meiQiaClientId);

    void setUserName(String userName);

    String getLineConfigVersion();

    void setLineConfigVersion(String lineConfigVersion);

    String getUserName();

    void setIdentityType(String identityType);
    String getIdentityType();

    //用户登录时候的区号
    void setLoginAreaCode(String loginAreaCode);
    String getLoginAreaCode();

    /**
     * Returns the value stored by setLoginPassword, not a separate password field.
     */
    String getPassWord();

    void setUserInfo(BaseUserInfo userInfo);
    BaseUserInfo getUserInfo();

    void setAppConfig(ConfigVersionBean configVersionBean);
    ConfigVersionBean getAppConfig();

    /**
     * The argument and result use UserConfigVersionBean's bean type, although BasePresenter stores
     * a BaseUserInfo.UserParamBean underneath and converts between the two.
     */
    void setUserConfig(UserConfigVersionBean.UserParamBean userParamBean);
    UserConfigVersionBean.UserParamBean getUserConfig();

    /**
     * Game and video lines share the LineConfigInfo type but have separate accessor pairs, so each
     * must be set on its own.
     */
    void setGameLineConfig(LineConfigInfo lineConfigInfo);
    LineConfigInfo getGameLineConfig();

    void setDefaultlineBean(DefaultlineBean defaultlineBean);
    DefaultlineBean getDefaultlineBean();

    void setVideoLineConfig(LineConfigInfo lineConfigInfo);
    LineConfigInfo getVideoLineConfig();

    void setUserVersionTimestamp(String userVersionTimestamp);
    String getUserVersionTimestamp();
    void  setFireBaseToken(String fireBaseToken);
    String getFireBaseToken();

    void setqqGroup(String qqGroup);
    String getqqGroup();

    void setIsExist(int isExist);
    int getIsExist();

    void setIsEditNickName(int isEditNickName);
    int getIsEditNickName();

    void setAgentStatus(String status);
    String getAgentStatus();

    void setThirdStatus(String status);
    String getThirdStatus();
    void setBindQQ(String status);
    String getBindQQ();
    String getBindWeChat();
    void setBindWeChat(String status);
    String getBindFaceBook();
    void setBindFaceBook(String status);
    String getBindGoogle();
    void setBindGoogle(String status);
    String getBindPhone();
    void setBindPhone(String status);
    String getBindMail();
    void setBindMail(String status);

    void setThirdPartyType(String status);
    String getThirdPartyType();

    /**
     * This lower-case setter pairs with getUnionid.
     */
    void setunionid(String status);
    String getUnionid();

    void setUnionName(String status);
    String getUnionName();

    void setIsSetPwd(String status);
    String getIsSetPwd();

    void setLanguageXiaomi(String language);
    String getLanguageXiaomi();
}
