/*
 * Implements the presenter contract. It keeps a view reference and an RxJava CompositeDisposable
 * of its own, and sends every state accessor to the DataManager given to the constructor. The
 * lifecycle is attachView, then any number of addSubscribe or addRxBindingSubscribe calls, then
 * detachView, which nulls the view and disposes what was collected. Most accessors call the
 * DataManager method of the same name. getPassWord instead reads the login password, and the
 * user-config pair converts between two bean classes through a Gson JSON round trip.
 */
package com.zx.a2_melvatec.base.presenter;

import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses reach the view through the protected mView. It is null before attachView and after
 * detachView, so any subclass code that runs outside that window sees null.
 */
public class BasePresenter<T extends AbstractView> implements AbstractPresenter<T> {

    /**
     * The bound view; set by attachView and cleared by detachView.
     */
    protected T mView;
    /**
     * Created lazily by addSubscribe, so it stays null until the first subscription; detachView
     * checks for that case.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Every accessor in the class goes through this object; it is set once in the constructor and
     * never reassigned here.
     */
    private DataManager mDataManager;

    /**
     * A null DataManager is accepted here and only fails, with a NullPointerException, at the
     * first accessor call.
     */
    public BasePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * Overwrites any previous view without detaching it; subscriptions added earlier stay
     * registered.
     */
    public void attachView(T view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        // clear(), unlike dispose(), disposes the current members but leaves the container open,
        // so after a later attachView new subscriptions can still go into the same instance.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * Exposes the protected addSubscribe to callers outside the class hierarchy, so their
     * disposables land in the same container and are disposed by detachView.
     */
    public void addRxBindingSubscribe(Disposable subscription) {
        addSubscribe(subscription);
    }

    @Override
    public void setOnclickStatus(boolean onclickStatus) {
        // Like the accessors below, this is a direct pass-through; whatever the DataManager does
        // with the value decides what the matching getter returns.
        mDataManager.setOnclickStatus(onclickStatus);
    }

    @Override
    public boolean getOnclickStatus() {
        return mDataManager.getOnclickStatus();
    }

    @Override
    public String getLoginAccount() {
        return mDataManager.getLoginAccount();
    }

    @Override
    public void setLoginAccount(String account) {
        mDataManager.setLoginAccount(account);
    }

    @Override
    public void setLoginPassword(String password) {
        // Read back through getPassWord.
        mDataManager.setLoginPassword( password);
    }

    @Override
    public String getNetMode() {
        return mDataManager.getNetMode();
    }

    @Override
    public void setLimitTime(long limitTime) {
        mDataManager.setLimitTime(limitTime);
    }

    @Override
    public long getLimitTime() {
        return mDataManager.getLimitTime();
    }

    /**
     * Each registration, reset, bind and change-bind limit time has its own phone and mail
     * accessor in DataManager, separate from the general limit time above.
     */
    @Override
    public void setRegistPhoneLimitTime(long registPhoneLimitTime) {
        mDataManager.setRegistPhoneLimitTime(registPhoneLimitTime);
    }

    @Override
    public void setRegistMailLimitTime(long registMailLimitTime) {
        mDataManager.setRegistMailLimitTime(registMailLimitTime);
    }

    @Override
    public long getRegistPhoneLimitTime() {
        return mDataManager.getRegistPhoneLimitTime();
    }

    @Override
    public long getRegistMailLimitTime() {
        return mDataManager.getRegistMailLimitTime();
    }

    @Override
    public void setResetPhoneLimitTime(long resetPhoneLimitTime) {
        mDataManager.setResetPhoneLimitTime(resetPhoneLimitTime);
    }

    @Override
    public void setResetMailLimitTime(long resetMailLimitTime) {
        mDataManager.setResetMailLimitTime(resetMailLimitTime);
    }

    @Override
    public long getResetPhoneLimitTime() {
        return mDataManager.getResetPhoneLimitTime();
    }

    @Override
    public long getResetMailLimitTime() {
        return mDataManager.getResetMailLimitTime();
    }

    @Override
    public void setBindPhoneLimitTime(long bindPhoneLimitTime) {
        mDataManager.setBindPhoneLimitTime(bindPhoneLimitTime);
    }

    @Override
    public void setBindMailLimitTime(long bindMailLimitTime) {
        mDataManager.setBindMailLimitTime(bindMailLimitTime);
    }

    @Override
    public long getBindPhoneLimitTime() {
        return mDataManager.getBindPhoneLimitTime();
    }

    @Override
    public long getBindMailLimitTime() {
        return mDataManager.getBindMailLimitTime();
    }

    @Override
    public void setChangeBindPhoneLimitTime(long changeBindPhoneLimitTime) {
        mDataManager.setChangeBindPhoneLimitTime(changeBindPhoneLimitTime);
    }

    @Override
    public void setChangeBindMailLimitTime(long changeBindMailLimitTime) {
        mDataManager.setChangeBindMailLimitTime(changeBindMailLimitTime);
    }

    @Override
    public long getChangeBindPhoneLimitTime() {
        return mDataManager.getChangeBindPhoneLimitTime();
    }

    @Override
    public long getChangeBindMailLimitTime() {
        return mDataManager.getChangeBindMailLimitTime();
    }

    @Override
    public void setNetmode(String netmode) {
        // The interface spells this setNetmode while DataManager uses setNetMode; both refer to
        // the value that getNetMode reads.
        mDataManager.setNetMode(netmode);
    }
    public long getBaseTime(){
        return  mDataManager.getBaseTime();
    }
    public void setBaseTime(long basetime){
        mDataManager.setBaseTime(basetime);
    }

    @Override
    public long getRealTime() {
        return mDataManager.getRealTime();
    }

    @Override
    public void setRealTime(long realTime) {
        mDataManager.setRealTime(realTime);
    }

    public String getDriveCode(){
        return  mDataManager.getDriveCode();
    }
    public void setDriveCode(String drivercode){
        mDataManager.setDriveCode(drivercode);
    }

    @Override
    public String getMeiQiaClientId() {
        return mDataManager.getMeiQiaClientId();
    }

    @Override
    public void setMeiQiaClientId(String meiQiaClientId) {
        mDataManager.setMeiQiaClientId(meiQiaClientId);
    }

    @Override
    public void setUserName(String userName) {
        mDataManager.setUserName(userName);
    }

    @Override
    public String getLineConfigVersion() {
        return mDataManager.getLineConfigVersion();
    }
    @Override
    public void setLineConfigVersion(String lineConfigVersion) {
        mDataManager.setLineConfigVersion(lineConfigVersion);
    }

    @Override
    public String getUserName() {
        return mDataManager.getUserName();
    }

    @Override
    public void setIdentityType(String identityType) {
        mDataManager.setIdentityType(identityType);
    }

    @Override
    public String getIdentityType() {
        return mDataManager.getIdentityType();
    }

    @Override
    public void setLoginAreaCode(String loginAreaCode) {
        mDataManager.setLoginAreaCode(loginAreaCode);
    }

    @Override
    public String getLoginAreaCode() {
        return mDataManager.getLoginAreaCode();
    }


    @Override
    public String getPassWord() {
        // Reads the login password stored by setLoginPassword, since the interface offers no
        // getLoginPassword.
        return mDataManager.getLoginPassword();
    }

    @Override
    public void setUserInfo(BaseUserInfo userInfo) {
        mDataManager.setUserInfo(userInfo);
    }
    @Override
    public BaseUserInfo getUserInfo(){
        return mDataManager.getUserInfo();
    }

    @Override
    public void setAppConfig(ConfigVersionBean configVersionBean) {
        mDataManager.setAppConfig(configVersionBean);
    }

    @Override
    public ConfigVersionBean getAppConfig() {
        return mDataManager.getAppConfig();
    }

    @Override
    public void setUserConfig(UserConfigVersionBean.UserParamBean userParamBean) {
        // Serializes the incoming bean to JSON and parses it as BaseUserInfo.UserParamBean, so
        // fields are copied by serialized name. A field whose name exists in only one of the
        // classes is dropped or left at its default. With null input, toJson yields the text null,
        // which fromJson turns back into null, so null is stored.
        mDataManager.setUserConfig(new Gson().fromJson(new Gson().toJson(userParamBean), BaseUserInfo.UserParamBean.class));
    }

    @Override
    public UserConfigVersionBean.UserParamBean getUserConfig() {
        // The same round trip in reverse. Every call builds a new object, so edits to the returned
        // bean reach the DataManager only if it is passed back through setUserConfig. A stored
        // null comes back as null.
        return new Gson().fromJson(new Gson().toJson(mDataManager.getUserConfig()), UserConfigVersionBean.UserParamBean.class);
    }
    @Override
    public void setGameLineConfig(LineConfigInfo lineConfigInfo) {
        // Game and video line configs go to separate DataManager methods.
        mDataManager.setGameLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getGameLineConfig() {
        return mDataManager.getGameLineConfig();
    }

    @Override
    public void setDefaultlineBean(DefaultlineBean defaultlineBean) {
        mDataManager.setDefaultlineBean(defaultlineBean);
    }

    @Override
    public DefaultlineBean getDefaultlineBean() {
        return mDataManager.getDefaultlineBean();
    }

    @Override
    public void setVideoLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setVideoLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getVideoLineConfig() {
        return mDataManager.getVideoLineConfig();
    }

    @Override
    public void setUserVersionTimestamp(String userVersionTimestamp) {
        mDataManager.setUserVersionTimestamp(userVersionTimestamp);
    }

    @Override
    public String getUserVersionTimestamp() {
        return mDataManager.getUserVersionTimestamp();
    }

    @Override
    public void setFireBaseToken(String fireBaseToken) {
        mDataManager.setFireBaseToken( fireBaseToken);
    }

    @Override
    public String getFireBaseToken() {
        return mDataManager.getFireBaseToken();
    }

    @Override
    public void setqqGroup(String qqGroup) {
        // The lower-case qq spelling matches DataManager's method name.
        mDataManager.setqqGroup(qqGroup);
    }
    @Override
    public String getqqGroup(){
        return mDataManager.getqqGroup();
    }

    @Override
    public void setIsExist(int isExist) {
        // isExist and isEditNickName are int values, unlike the String status values that follow.
        mDataManager.setIsExist(isExist);
    }

    @Override
    public int getIsExist() {
        return mDataManager.getIsExist();
    }

    @Override
    public void setIsEditNickName(int isEditNickName) {
        mDataManager.setIsEditNickName(isEditNickName);
    }

    @Override
    public int getIsEditNickName() {
        return mDataManager.getIsEditNickName();
    }


    @Override
    public void setAgentStatus(String status) {
        mDataManager.setAgentStatus(status);
    }

    @Override
    public String getAgentStatus() {
        return mDataManager.getAgentStatus();
    }

    @Override
    public void setThirdStatus(String status) {
        mDataManager.setThirdStatus(status);
    }

    @Override
    public String getThirdStatus() {
        return mDataManager.getThirdStatus();
    }

    @Override
    public void setBindQQ(String status) {
        // The bind-status setters all take a String named status and forward it unchanged.
        mDataManager.setBindQQ(status);
    }

    @Override
    public String getBindQQ() {
        return mDataManager.getBindQQ();
    }

    @Override
    public String getBindWeChat() {
        return mDataManager.getBindWeChat();
    }

    @Override
    public void setBindWeChat(String status) {
        mDataManager.setBindWeChat(status);
    }

    @Override
    public String getBindFaceBook() {
        return  mDataManager.getBindFaceBook();
    }

    @Override
    public void setBindFaceBook(String status) {
        mDataManager.setBindFaceBook(status);
    }

    @Override
    public String getBindGoogle() {
        return mDataManager.getBindGoogle();
    }

    @Override
    public void setBindGoogle(String status) {
        mDataManager.setBindGoogle(status);
    }

    @Override
    public String getBindPhone() {
        return mDataManager.getBindPhone();
    }

    @Override
    public void setBindPhone(String status) {
        mDataManager.setBindPhone(status);
    }

    @Override
    public String getBindMail() {
        return mDataManager.getBindMail();
    }

    @Override
    public void setBindMail(String status) {
        mDataManager.setBindMail(status);
    }


    @Override
    public void setThirdPartyType(String status) {
        mDataManager.setThirdPartyType(status);
    }

    @Override
    public String getThirdPartyType() {
        return mDataManager.getThirdPartyType();
    }

    @Override
    public void setunionid(String status) {
        // The lower-case setunionid matches DataManager's spelling, while the getter is
        // getUnionid.
        mDataManager.setunionid(status);
    }

    @Override
    public String getUnionid() {
        return mDataManager.getUnionid();
    }

    @Override
    public void setUnionName(String status) {
        mDataManager.setUnionName(status);
    }

    @Override
    public String getUnionName() {
        return mDataManager.getUnionName();
    }

    @Override
    public void setIsSetPwd(String status) {
        mDataManager.setIsSetPwd(status);
    }

    @Override
    public String getIsSetPwd() {
        return mDataManager.getIsSetPwd();
    }

    @Override
    public void setLanguageXiaomi(String language) {
        // Stores the language value under the Xiaomi-named DataManager slot as given.
        mDataManager.setLanguageXiaomi(language);
    }

    @Override
    public String getLanguageXiaomi() {
        return mDataManager.getLanguageXiaomi();
    }

    /**
     * Creates the container on first use. A Disposable added here stays registered until the next
     * detachView clears it.
     */
    protected void addSubscribe(Disposable subscription) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // This class only ever calls clear, never dispose, so the container stays open.
        // Subscriptions added between detachView and the next attachView are held and disposed at
        // the following detachView.
        compositeDisposable.add(subscription);
    }
}
