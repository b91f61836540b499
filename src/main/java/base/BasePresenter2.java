/*
 * Presenters build on this base: attachView stores the view, the add methods collect Disposables
 * into one CompositeDisposable made on first use, and detachView drops the view and clears that
 * container. Each stored-value method, including the extra login, cache-password and bind
 * limit-time accessors, is one call on mDataManager. The presenter therefore keeps no copy of any
 * value, and a read after a write returns whatever the DataManager gives. Subclasses pass in the
 * DataManager and add the screen logic. updateUserInfo is the one method that reads a stored
 * object, changes it and writes it back.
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

import com.zx.a2_melvatec.core.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import view.BaseView;

/**
 * Base of the screens' presenters. It holds the attached view (as view and mView) and the view's
 * Rx subscriptions; every stored value is read from and written to the DataManager given to the
 * constructor.
 */
public abstract class BasePresenter2<V extends BaseView> implements BasePresenter<V> {

    /** Null before attachView and after detachView. */
    protected V view;
    /** The same reference as view. */
    protected V mView;
    /**
     * Created lazily by addSubscribe, so it stays null for a presenter that never subscribes;
     * detachView checks for that case.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set once and final. Each stored-value method dereferences it, so a null DataManager fails at
     * the first such call, not in the constructor.
     */
    private final DataManager mDataManager;

    /**
     * Does not attach a view; view and mView stay null until attachView.
     */
    public BasePresenter2(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(V view) {
        // Both fields are set together so that subclass code reading either name sees the same
        // view, and a null check on one holds for the other.
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Dropping the references lets the detached screen be released while the presenter lives
        // on. Subclass code that runs after this, such as a late subscription result, must check
        // view for null.
        this.view = null;
        this.mView = null;
        if (compositeDisposable != null) {
            // clear disposes the tracked subscriptions but, unlike dispose, leaves the container
            // usable. After a re-attach, new subscriptions still go into the same
            // CompositeDisposable.
            compositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        // Created on first use and kept for the presenter's lifetime; detachView clears it but
        // never sets it back to null.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Adding to a disposed CompositeDisposable would dispose the new Disposable at once. The
        // clear in detachView does not put the container into that state, so adds keep working.
        compositeDisposable.add(disposable);
    }

    /**
     * Public entry for callers outside the subclass tree; it adds to the same container as
     * addSubscribe.
     */
    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * Another name for addSubscribe. Every tracking method ends in the one container, so
     * detachView disposes them all together.
     */
    protected void addSubscription(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * The interface's way to track a subscription. It reaches the same container, so detachView
     * disposes it along with the rest.
     */
    @Override
    public void dispatchShare(Disposable disposable) {
        addSubscribe(disposable);
    }

    @Override
    public void setThirdPartyOpenId(String openId) {
        // The open id is stored under the DataManager's open id, not under a third-party name.
        mDataManager.setOpenId(openId);
    }

    @Override
    public void setThirdPartyId(String openId) {
        // Delegates to setThirdPartyOpenId instead of the DataManager, so a subclass that
        // overrides that method changes this one as well.
        setThirdPartyOpenId(openId);
    }

    @Override
    public ConfigVersionBean getAppConfig() {
        // No null handling here; the caller gets whatever config the DataManager currently holds.
        return mDataManager.getAppConfig();
    }

    @Override
    public String getAppVersion() {
        return mDataManager.getAppVersion();
    }

    @Override
    public String getBindFaceBook() {
        return mDataManager.getBindFaceBook();
    }

    @Override
    public String getBindGoogle() {
        return mDataManager.getBindGoogle();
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
    public String getBlackVersionTimestamp() {
        return mDataManager.getBlackVersionTimestamp();
    }

    @Override
    public Map<Integer, String> getCachePwd() {
        return mDataManager.getCachePwd();
    }

    /**
     * setCachePwd and the accessors down to setChangeBindMailLimitTime are not declared in
     * BasePresenter, so callers need a BasePresenter2 reference to reach them.
     */
    public void setCachePwd(Map<Integer, String> cachePwd) { mDataManager.setCachePwd(cachePwd); }

    public void setLoginAccount(String loginAccount) { mDataManager.setLoginAccount(loginAccount); }

    public void setLoginMethod(String loginMethod) { mDataManager.setLoginMethod(loginMethod); }

    /**
     * Reads the value written by setLimitTime, which is declared in the interface and overridden
     * further down.
     */
    public long getLimitTime() { return mDataManager.getLimitTime(); }

    public String getLoginAreaCode() { return mDataManager.getLoginAreaCode(); }

    /**
     * The bind and change-bind limit times for phone and mail are four separate stored longs, each
     * with its own getter and setter. Setting one leaves the other three as they were.
     */
    public long getBindPhoneLimitTime() { return mDataManager.getBindPhoneLimitTime(); }

    public void setBindPhoneLimitTime(long time) { mDataManager.setBindPhoneLimitTime(time); }

    public long getBindMailLimitTime() { return mDataManager.getBindMailLimitTime(); }

    public void setBindMailLimitTime(long time) { mDataManager.setBindMailLimitTime(time); }

    public long getChangeBindPhoneLimitTime() { return mDataManager.getChangeBindPhoneLimitTime(); }

    public void setChangeBindPhoneLimitTime(long time) { mDataManager.setChangeBindPhoneLimitTime(time); }

    public long getChangeBindMailLimitTime() { return mDataManager.getChangeBindMailLimitTime(); }

    public void setChangeBindMailLimitTime(long time) { mDataManager.setChangeBindMailLimitTime(time); }

    /**
     * From here the overrides follow the interface's order. Each is a single delegation that
     * neither caches nor changes the value.
     */
    @Override
    public String getCommonGameLineConfig() {
        return mDataManager.getCommonGameLineConfig();
    }

    @Override
    public DefaultlineBean getDefaultlineBean() {
        return mDataManager.getDefaultlineBean();
    }

    @Override
    public String getDriveCode() {
        return mDataManager.getDriveCode();
    }

    @Override
    public String getFireBaseToken() {
        return mDataManager.getFireBaseToken();
    }

    @Override
    public String getFormIpAreaCode() {
        return mDataManager.getFormIpAreaCode();
    }

    @Override
    public LineConfigInfo getGameLineConfig() {
        return mDataManager.getGameLineConfig();
    }

    @Override
    public LineConfigInfo getGlobalLineConfig() {
        return mDataManager.getGlobalLineConfig();
    }

    /**
     * A primitive boolean is returned, so the interface's non-null contract comes from the
     * DataManager's boolean getter.
     */
    @Override
    public boolean getHaveSeenTheAd() {
        return mDataManager.getHaveSeenTheAd();
    }

    @Override
    public int getIsExist() {
        return mDataManager.getIsExist();
    }

    @Override
    public String getIsSetPwd() {
        return mDataManager.getIsSetPwd();
    }

    @Override
    public int getIsVerifyOnline() {
        return mDataManager.getIsVerifyOnline();
    }

    @Override
    public boolean getLogStatus() {
        return mDataManager.getLogStatus();
    }

    @Override
    public String getLoginAccount() {
        return mDataManager.getLoginAccount();
    }

    @Override
    public String getLoginMethod() {
        return mDataManager.getLoginMethod();
    }

    @Override
    public String getMeiQiaClientId() {
        return mDataManager.getMeiQiaClientId();
    }

    @Override
    public MenuBean getMenuConfig() {
        return mDataManager.getMenuConfig();
    }

    @Override
    public String getMenuVersionTimestamp() {
        return mDataManager.getMenuVersionTimestamp();
    }

    @Override
    public String getNetMode() {
        return mDataManager.getNetMode();
    }

    @Override
    public List<PackInfoList> getPackInfoList() {
        return mDataManager.getPackInfoList();
    }

    @Override
    public Integer getRegionId() {
        // The boxed Integer passes through unchanged, so a null from the DataManager reaches the
        // caller as null.
        return mDataManager.getRegionId();
    }

    @Override
    public long getRegistMailLimitTime() {
        return mDataManager.getRegistMailLimitTime();
    }

    @Override
    public long getRegistPhoneLimitTime() {
        return mDataManager.getRegistPhoneLimitTime();
    }

    @Override
    public long getResetMailLimitTime() {
        return mDataManager.getResetMailLimitTime();
    }

    @Override
    public long getResetPhoneLimitTime() {
        return mDataManager.getResetPhoneLimitTime();
    }

    @Override
    public BaseUserInfo.SocksUserBean getSocksUserConfig() {
        return mDataManager.getSocksUserConfig();
    }

    @Override
    public long getStartSpeedTime() {
        return mDataManager.getStartSpeedTime();
    }

    @Override
    public String getThirdStatus() {
        return mDataManager.getThirdStatus();
    }

    @Override
    public String getUnionid() {
        return mDataManager.getUnionid();
    }

    @Override
    public UserCacheConfigBean getUserCacheConfig() {
        return mDataManager.getUserCacheConfig();
    }

    @Override
    public BaseUserInfo.UserParamBean getUserConfig() {
        return mDataManager.getUserConfig();
    }

    @Override
    public LineConfigInfo getUserGameLineConfig() {
        return mDataManager.getUserGameLineConfig();
    }

    @Override
    public BaseUserInfo getUserInfo() {
        return mDataManager.getUserInfo();
    }

    @Override
    public String getUserName() {
        return mDataManager.getUserName();
    }

    @Override
    public String getUserVersionTimestamp() {
        return mDataManager.getUserVersionTimestamp();
    }

    @Override
    public LineConfigInfo getUserVideoLineConfig() {
        return mDataManager.getUserVideoLineConfig();
    }

    @Override
    public LineConfigInfo getVideoLineConfig() {
        return mDataManager.getVideoLineConfig();
    }

    /**
     * The setters pass their argument on without checks, so a null argument is handed to the
     * DataManager as is.
     */
    @Override
    public void setAppConfig(ConfigVersionBean configVersionBean) {
        mDataManager.setAppConfig(configVersionBean);
    }

    @Override
    public void setAppVersion(String packId) {
        mDataManager.setAppVersion(packId);
    }

    @Override
    public void setBaseTime(long time) {
        // Only the time is stored; nothing here compares it with the limit times.
        mDataManager.setBaseTime(time);
    }

    @Override
    public void setBindFaceBook(String bindFaceBook) {
        mDataManager.setBindFaceBook(bindFaceBook);
    }

    @Override
    public void setBindGoogle(String bindGoogle) {
        mDataManager.setBindGoogle(bindGoogle);
    }

    @Override
    public void setBindMail(String bindMail) {
        mDataManager.setBindMail(bindMail);
    }

    @Override
    public void setBindPhone(String bindPhone) {
        mDataManager.setBindPhone(bindPhone);
    }

    @Override
    public void setBindQQ(String bindQQ) {
        mDataManager.setBindQQ(bindQQ);
    }

    @Override
    public void setBindWeChat(String bindWeChat) {
        mDataManager.setBindWeChat(bindWeChat);
    }

    @Override
    public void setBlackConfig(String blackConfig) {
        mDataManager.setBlackConfig(blackConfig);
    }

    @Override
    public void setCommonGameLineConfig(String config) {
        mDataManager.setCommonGameLineConfig(config);
    }

    @Override
    public void setDefaultlineBean(DefaultlineBean bean) {
        mDataManager.setDefaultlineBean(bean);
    }

    @Override
    public void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> list) {
        // Takes the raw line list, while setDefaultlineBean takes a single DefaultlineBean. The
        // two are stored through separate calls.
        mDataManager.setDefaultlineBeanList(list);
    }

    @Override
    public void setFaceVerifyStatus(boolean faceStatus) {
        mDataManager.setFaceVerifyStatus(faceStatus);
    }

    @Override
    public void setFormIpAreaCode(String code) {
        mDataManager.setFormIpAreaCode(code);
    }

    @Override
    public void setGameLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setGameLineConfig(lineConfigInfo);
    }

    @Override
    public void setGlobalLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setGlobalLineConfig(lineConfigInfo);
    }

    @Override
    public void setGlobalSocialLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setGlobalSocialLineConfig(lineConfigInfo);
    }

    @Override
    public void setHaveSeenTheAd(boolean haveSeenTheAd) {
        mDataManager.setHaveSeenTheAd(haveSeenTheAd);
    }

    @Override
    public void setIdentityType(String identityType) {
        mDataManager.setIdentityType(identityType);
    }

    @Override
    public void setIsExist(int status) {
        mDataManager.setIsExist(status);
    }

    @Override
    public void setIsSetPwd(String isSetPwd) {
        mDataManager.setIsSetPwd(isSetPwd);
    }

    @Override
    public void setLimitTime(long limitTime) {
        mDataManager.setLimitTime(limitTime);
    }

    @Override
    public void setLineConfigVersion(String lineConfigVersion) {
        mDataManager.setLineConfigVersion(lineConfigVersion);
    }

    @Override
    public void setLoginAreaCode(String areaCode) {
        mDataManager.setLoginAreaCode(areaCode);
    }

    @Override
    public void setLoginPassword(String loginPassword) {
        mDataManager.setLoginPassword(loginPassword);
    }

    @Override
    public void setMeiQiaClientId(String clientId) {
        mDataManager.setMeiQiaClientId(clientId);
    }

    @Override
    public void setMenuVersionTimestamp(String menuVersionTimestamp) {
        mDataManager.setMenuVersionTimestamp(menuVersionTimestamp);
    }

    @Override
    public void setNetMode(String mode) {
        mDataManager.setNetMode(mode);
    }

    @Override
    public void setOnclickStatus(boolean status) {
        mDataManager.setOnclickStatus(status);
    }

    @Override
    public void setOrginGameLineConfig(String config) {
        // The Orgin methods store config text and are separate from the parsed LineConfigInfo
        // setters such as setGameLineConfig; neither call is made for the other here.
        mDataManager.setOrginGameLineConfig(config);
    }

    @Override
    public void setOrginGlobalLineConfig(String config) {
        mDataManager.setOrginGlobalLineConfig(config);
    }

    @Override
    public void setOrginGlobalSocialLineConfig(String config) {
        mDataManager.setOrginGlobalSocialLineConfig(config);
    }

    @Override
    public void setOrginSocialLineConfig(String config) {
        mDataManager.setOrginSocialLineConfig(config);
    }

    @Override
    public void setOrginVideoLineConfig(String config) {
        mDataManager.setOrginVideoLineConfig(config);
    }

    @Override
    public void setPackInfoList(List<PackInfoList> packInfoList) {
        mDataManager.setPackInfoList(packInfoList);
    }

    /**
     * The parameter named status carries the limit time that getRegistMailLimitTime later returns;
     * the other three limit-time setters follow the same pattern.
     */
    @Override
    public void setRegistMailLimitTime(long status) {
        mDataManager.setRegistMailLimitTime(status);
    }

    @Override
    public void setRegistPhoneLimitTime(long status) {
        mDataManager.setRegistPhoneLimitTime(status);
    }

    @Override
    public void setResetMailLimitTime(long status) {
        mDataManager.setResetMailLimitTime(status);
    }

    @Override
    public void setResetPhoneLimitTime(long status) {
        mDataManager.setResetPhoneLimitTime(status);
    }

    @Override
    public void setSocialLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setSocialLineConfig(lineConfigInfo);
    }

    @Override
    public void setSocksUserConfig(BaseUserInfo.SocksUserBean socksUserConfig) {
        mDataManager.setSocksUserConfig(socksUserConfig);
    }

    @Override
    public void setStartSpeedTime(long startSpeedTime) {
        mDataManager.setStartSpeedTime(startSpeedTime);
    }

    @Override
    public void setThirdPartyType(String type) {
        mDataManager.setThirdPartyType(type);
    }

    @Override
    public void setThirdStatus(String status) {
        mDataManager.setThirdStatus(status);
    }

    @Override
    public void setUnionName(String unionName) {
        mDataManager.setUnionName(unionName);
    }

    @Override
    public void setUserCacheConfig(UserCacheConfigBean userCacheConfigBean) {
        mDataManager.setUserCacheConfig(userCacheConfigBean);
    }

    @Override
    public void setUserConfig(BaseUserInfo.UserParamBean userConfig) {
        mDataManager.setUserConfig(userConfig);
    }

    @Override
    public void setUserGameLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setUserGameLineConfig(lineConfigInfo);
    }

    @Override
    public void setUserInfo(BaseUserInfo info) {
        mDataManager.setUserInfo(info);
    }

    /** Copies the VIP days of the account details sent with a line list into the stored user info. */
    public void updateUserInfo(SocksDefaultListBean.UserInfoBean lineUserInfo) {
        // The stored info is read first, and only vipDay is changed, so every other field keeps
        // its stored value.
        BaseUserInfo info = mDataManager.getUserInfo();
        // If either side is null, nothing is written: a line list without account details, or no
        // stored user, leaves the user info as it was.
        if (lineUserInfo != null && info != null) {
            // For example, a line list whose user info has vipDay 30 sets the stored user's vipDay
            // to 30, whatever it was before.
            info.setVipDay(lineUserInfo.getVipDay());
            // The changed object goes back through setUserInfo, the same path every other
            // user-info write takes, so the DataManager holds the new vipDay.
            mDataManager.setUserInfo(info);
        }
    }

    @Override
    public void setUserName(String userName) {
        mDataManager.setUserName(userName);
    }

    @Override
    public void setUserOrginGameLineConfig(String config) {
        mDataManager.setUserOrginGameLineConfig(config);
    }

    @Override
    public void setUserOrginVideoLineConfig(String config) {
        mDataManager.setUserOrginVideoLineConfig(config);
    }

    @Override
    public void setUserVersionTimestamp(String userVersionTimestamp) {
        mDataManager.setUserVersionTimestamp(userVersionTimestamp);
    }

    @Override
    public void setUserVideoLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setUserVideoLineConfig(lineConfigInfo);
    }

    @Override
    public void setVideoLineConfig(LineConfigInfo lineConfigInfo) {
        mDataManager.setVideoLineConfig(lineConfigInfo);
    }

    @Override
    public void setunionid(String unionid) {
        // Writes the value that getUnionid reads back; the lower-case name matches the interface
        // declaration.
        mDataManager.setunionid(unionid);
    }
}
