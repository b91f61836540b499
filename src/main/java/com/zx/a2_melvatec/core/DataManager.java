/*
 * Acts as one facade over two collaborators, forwarding network calls to an HttpHelper and
 * stored-setting calls to a PreferenceHelper, so callers can depend on a single object that
 * satisfies both interfaces. Network methods hand back the helper's Observable of BaseResponse
 * untouched, and preference methods read or write one saved value. The only state is the two
 * helpers fixed at construction. A few methods add logic. Registration, login, verification-code
 * and third-party verification requests get the analytics anonymous id written into their bean
 * first. setNetMode can clear keep-living mode, several status getters derive their answer from
 * other stored data, and getFreeAccelRemainingSeconds computes a countdown.
 */
package com.zx.a2_melvatec.core;

import app.analytics.AnalyticsTracker;

import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.ad.ReceiveVipPlanBean;
import com.zx.a2_melvatec.core.bean.ad.ReceiveVipPlanRequestBean;
import com.zx.a2_melvatec.core.bean.ad.RequestStatusBean;
import com.zx.a2_melvatec.core.bean.ad.SocksServerStatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayRequestBean;
import com.zx.a2_melvatec.core.bean.alisaf.AliSafRequestBean;
import com.zx.a2_melvatec.core.bean.alive.AreaMixConfig;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.bind.BindBean;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdBean;
import com.zx.a2_melvatec.core.bean.changepwd.ChangePwdRequestBean;
import com.zx.a2_melvatec.core.bean.channel.ReceiveVipBean;
import com.zx.a2_melvatec.core.bean.channel.UserChannelBean;
import com.zx.a2_melvatec.core.bean.checkflag.CheckFlag;
import com.zx.a2_melvatec.core.bean.checkflag.CheckReq;
import com.zx.a2_melvatec.core.bean.checkmode.CheckMode;
import com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean;
import com.zx.a2_melvatec.core.bean.checkmode.OrderQueryBean;
import com.zx.a2_melvatec.core.bean.checkmode.ProgramsRequestBean;
import com.zx.a2_melvatec.core.bean.checkmode.ReceiveFreeTimeBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyResponBean;
import com.zx.a2_melvatec.core.bean.configversion.CertificateExpire;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.freeversion.ClientNotify;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateInfo;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionBean;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionRequeset;
import com.zx.a2_melvatec.core.bean.freeversion.UpgradeVipInfoBean;
import com.zx.a2_melvatec.core.bean.game.CheckIsLimitedFree;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupRequestBean;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.info.AppInfoList;
import com.zx.a2_melvatec.core.bean.info.AppUpdateInfo;
import com.zx.a2_melvatec.core.bean.info.AppUpdateTimes;
import com.zx.a2_melvatec.core.bean.info.FacebookInfoBean;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.ScanLoginBean;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdRequestBean;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconnect.LineConnectRequestBean;
import com.zx.a2_melvatec.core.bean.linedefault.CountdownConfig;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListRequestBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.living.CalendarLivingResp;
import com.zx.a2_melvatec.core.bean.living.CalendarTypeBean;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.login.WxInfoBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientRequestBean;
import com.zx.a2_melvatec.core.bean.minigame.MiniGameResp;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationRequestBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObPrepayIdentityBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewRequestBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyRequestsBean;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalRequestBean;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.core.bean.push.PushClick;
import com.zx.a2_melvatec.core.bean.push.ReceivePushBean;
import com.zx.a2_melvatec.core.bean.question.AppsIconAndName;
import com.zx.a2_melvatec.core.bean.question.GameSpeedQuestionnaireReq;
import com.zx.a2_melvatec.core.bean.question.QuestionTagsBean;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireRequestBean;
import com.zx.a2_melvatec.core.bean.receive.ReceiveBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeRequestBean;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.bean.reset.ResetRequestBean;
import com.zx.a2_melvatec.core.bean.savePing.SavePingRequestBean;
import com.zx.a2_melvatec.core.bean.share.ShareConfig;
import com.zx.a2_melvatec.core.bean.sidebar.BlackBean;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.sidebar.RequestBlackListBean;
import com.zx.a2_melvatec.core.bean.sidebar.RequestMenuListBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportReq;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigRequest;
import com.zx.a2_melvatec.core.bean.tecent.UpdateTXCodeRequst;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdPartyBindUserRequestBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.tourist.TouristStatus;
import com.zx.a2_melvatec.core.bean.tourist.TouristStatusRequest;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.username.NewDeviceInfoBean;
import com.zx.a2_melvatec.core.bean.username.NewDeviceInfoRequestBean;
import com.zx.a2_melvatec.core.bean.username.UsernameRequestBean;
import com.zx.a2_melvatec.core.bean.username.UsernameResponseBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.VerifiedFaceBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatRequestPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.core.bean.whitelist.ReceiveVipRequest;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistBean;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistRequestBean;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.logout.LogoutRequestBean;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;

import retrofit2.http.Body;
import retrofit2.http.Url;

import app.log2.OnceCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

/**
 * Implements both interfaces so one instance can be passed wherever either is expected. Because
 * nearly every method is a one-line forward, any new abstract method added to HttpHelper or
 * PreferenceHelper needs a matching forwarder here before the class compiles again.
 */
public class DataManager implements HttpHelper, PreferenceHelper {
    /**
     * Receives every network forward. It is assigned once in the constructor and never reassigned
     * in this class, so the helper in use stays the same for the life of the object.
     */
    private HttpHelper mHttpHelper;
    /**
     * Receives every stored-setting forward. The derived getters such as getFaceVerifyStatus,
     * getLocalDnsStatus and getExceptionStatus also reach it, but indirectly, through this class's
     * own getUserConfig and getUserCacheConfig.
     */
    private PreferenceHelper mPreferenceHelper;

    /**
     * Neither argument is checked. A null helper is stored as is and only shows up as a
     * NullPointerException the first time a method that forwards to it runs.
     */
    public DataManager(HttpHelper httpHelper, PreferenceHelper preferenceHelper) {
        mHttpHelper = httpHelper;
        mPreferenceHelper = preferenceHelper;
    }

    @Override
    public Observable<BaseResponse<GooglePlayBean>> googleplay(GooglePlayRequestBean bean) {
        // The request bean passes through unchanged. Any validation or error mapping happens in
        // the helper or in whoever subscribes to the returned Observable.
        return mHttpHelper.googleplay(bean);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> getGlobalServerlist(SocksDefaultListRequestBean bean) {
        // Takes the same request type as getSocksServerlist and socksDefaultList. Which list is
        // fetched depends only on which method is called, not on anything inside the bean.
        return mHttpHelper.getGlobalServerlist(bean);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> getSocksServerlist(SocksDefaultListRequestBean bean) {
        return mHttpHelper.getSocksServerlist(bean);
    }

    @Override
    public Observable<BaseResponse<StatusBean>> socksServerStatus(RequestStatusBean bean) {
        return mHttpHelper.socksServerStatus(bean);
    }

    @Override
    public Observable<BaseResponse> aliSaf(AliSafRequestBean bean) {
        // The result is a raw BaseResponse with no payload type parameter, so subscribers get no
        // compile-time type for any body it carries.
        return mHttpHelper.aliSaf(bean);
    }

    @Override
    public Observable<BaseResponse<MeiQiaClientBean>> bindClientId(MeiQiaClientRequestBean bean) {
        return mHttpHelper.bindClientId(bean);
    }

    @Override
    public Observable<BaseResponse<CheckIsLimitedFree>> checkIsLimitedFree(String appId) {
        return mHttpHelper.checkIsLimitedFree(appId);
    }

    @Override
    public Observable<BaseResponse<CancelToBuyBean>> cancelIntegralPay(CancelToBuyRequestBean bean) {
        return mHttpHelper.cancelIntegralPay(bean);
    }

    @Override
    public Observable<BaseResponse<MiniGameResp>> miniGameCheckIn(int activityId, int miniGameId) {
        // Both ids are ints and are forwarded in the same order. Swapping activityId and
        // miniGameId here would still compile and would send the values to the wrong parameters.
        return mHttpHelper.miniGameCheckIn(activityId,miniGameId);
    }

    @Override
    public Observable<BaseResponse<List<LineDefault>>> getServerlist() {
        return mHttpHelper.getServerlist();
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean bean) {
        // Goes through this class's own two-argument overload with a null callback instead of
        // calling the helper directly. A change to the two-argument form therefore also affects
        // callers of this one, and the helper must accept a null OnceCallback.
        return socksDefaultList(bean, null);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean bean, OnceCallback listener) {
        // The OnceCallback, possibly null from the overload above, is handed over untouched; this
        // class never invokes it itself.
        return mHttpHelper.socksDefaultList(bean, listener);
    }

    @Override
    public Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean bean) {
        // Same pattern as socksDefaultList: it delegates to the two-argument overload with a null
        // callback, so both entry points end in one helper call.
        return socksPoolStatus(bean, null);
    }


    @Override
    public Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean bean, OnceCallback listener) {
        return mHttpHelper.socksPoolStatus(bean, listener);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> checkState() {
        return mHttpHelper.checkState();
    }

    @Override
    public Observable<BaseResponse<RegisterBean>> registerPhoneOrMail(RegisterRequestBean bean) {
        // A null bean skips the stamping and reaches the helper as null. A non-null bean is
        // modified in place, so the caller's own object still carries the anonymous id after this
        // returns.
        if (bean != null) {
            // The id is read from the tracker singleton on every call rather than cached here, so
            // each request carries whatever id the tracker holds at that moment.
            bean.setAnonymousId(AnalyticsTracker.Holder.INSTANCE.getAnonymousId());
        }
        return mHttpHelper.registerPhoneOrMail(bean);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(LoginRequestBean bean) {
        // Stamped the same way as registerPhoneOrMail. thirdLogin below does not do this, so
        // changing one login path does not change the other.
        if (bean != null) {
            bean.setAnonymousId(AnalyticsTracker.Holder.INSTANCE.getAnonymousId());
        }
        return mHttpHelper.login(bean);
    }

    @Override
    public Observable<BaseResponse> logout(LogoutRequestBean bean) {
        return mHttpHelper.logout(bean);
    }

    @Override
    public Observable<BaseResponse> getLoginInfo(String password, String identityType, String platform, String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken) {
        // All eight values are Strings forwarded in the same positional order. Reordering any of
        // them would compile cleanly and send fields under the wrong parameters.
        return mHttpHelper.getLoginInfo(password, identityType, platform, deviceCode, version, oldDeviceCode, deviceInfo, deviceToken);
    }

    @Override
    public Observable<BaseResponse> getLoginInfoBody(LoginBean bean) {
        // Sends a LoginBean, the type login returns, as the request. Nothing here adds the
        // anonymous id to it.
        return mHttpHelper.getLoginInfoBody(bean);
    }

    @Override
    public Observable<BaseResponse<List<LineDefault>>> lineDefault() {
        return mHttpHelper.lineDefault();
    }

    @Override
    public Observable<BaseResponse<List<DefaultlineBean>>> defaultLine() {
        // Despite the near-identical name, this returns a list of DefaultlineBean, while
        // lineDefault above returns LineDefault items, the same type getServerlist gives.
        return mHttpHelper.defaultLine();
    }

    @Override
    public Observable<BaseResponse<VipBottomNoticeBean>> getVipBottomNotice() {
        return mHttpHelper.getVipBottomNotice();
    }

    @Override
    public Observable<BaseResponse<ForeignPopupBean>> foreignPopup(ForeignPopupRequestBean bean) {
        return mHttpHelper.foreignPopup(bean);
    }

    @Override
    public Observable<BaseResponse<WechatPayBean>> wechatPay(WechatRequestPayBean bean) {
        return mHttpHelper.wechatPay(bean);
    }

    @Override
    public Observable<BaseResponse<WechatSubPayBean>> wechatSubPay(WechatRequestPayBean bean) {
        return mHttpHelper.wechatSubPay(bean);
    }

    @Override
    public Observable<BaseResponse<AliPayBean>> aliPay(AliPayRequestBean bean) {
        return mHttpHelper.aliPay(bean);
    }

    @Override
    public Observable<BaseResponse<PrivilegeBean>> privilegeInfo() {
        return mHttpHelper.privilegeInfo();
    }

    @Override
    public Observable<BaseResponse<AliPayQueryBean>> pcOrderQuery(String tradeNo, String payType) {
        // payType is a String here, while orderQuery takes it as an int. The two lookups are
        // separate helper calls and cannot be swapped without converting the value.
        return mHttpHelper.pcOrderQuery(tradeNo, payType);
    }

    @Override
    public Observable<BaseResponse<BindBean>> bind(BindRequestBean bean) {
        return mHttpHelper.bind(bean);
    }

    @Override
    public Observable<BaseResponse<ProxyStatusBean>> getProxyStatus() {
        return mHttpHelper.getProxyStatus();
    }

    @Override
    public Observable<BaseResponse<CodeVerifyResponBean>> changeBind(CodeVerifyRequestBean bean) {
        return mHttpHelper.changeBind(bean);
    }

    @Override
    public Observable<BaseResponse<CodeVerifyBean>> codeVerify(CodeVerifyRequestBean bean) {
        return mHttpHelper.codeVerify(bean);
    }

    @Override
    public Observable<BaseResponse> apply(@Body MultipartBody body) {
        // The multipart body arrives already built by the caller; parts and content types are
        // decided upstream and not altered here.
        return mHttpHelper.apply(body);
    }

    @Override
    public Observable<BaseResponse<RedmptionCodeBean>> exchangeCode(RedmptionCodeRequestBean bean) {
        return mHttpHelper.exchangeCode(bean);
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> bannerList() {
        return mHttpHelper.bannerList();
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> appNoticeList() {
        return mHttpHelper.appNoticeList();
    }

    @Override
    public Observable<BaseResponse<List<SidebarBean>>> getBarList() {
        return mHttpHelper.getBarList();
    }

    @Override
    public Observable<BaseResponse<BlackBean>> getBlack(RequestBlackListBean bean) {
        return mHttpHelper.getBlack(bean);
    }

    @Override
    public Observable<BaseResponse<MenuBean>> getMenubar(RequestMenuListBean bean) {
        return mHttpHelper.getMenubar(bean);
    }

    @Override
    public Observable<BaseResponse<ConfigVersionBean>> getConfigVersion(ConfigVersionRequestBean bean) {
        return mHttpHelper.getConfigVersion(bean);
    }

    @Override
    public Observable<BaseResponse<UserConfigVersionBean>> getUserConfigVersion(UserConfigVersionRequestBean bean) {
        return mHttpHelper.getUserConfigVersion(bean);
    }

    @Override
    public Observable<BaseResponse<InitPwdBean>> initPwd(InitPwdRequestBean bean) {
        return mHttpHelper.initPwd(bean);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> thirdLogin(ThirdLoginRequestBean bean) {
        // No anonymous id is written into this bean, unlike login, registerPhoneOrMail, getVerCode
        // and thirdVerification.
        return mHttpHelper.thirdLogin(bean);
    }

    @Override
    public Observable<BaseResponse<ChangePwdBean>> changePwd(ChangePwdRequestBean bean) {
        return mHttpHelper.changePwd(bean);
    }

    @Override
    public Observable<BaseResponse<UpgradeVipInfoBean>> upgradeVipInfo() {
        return mHttpHelper.upgradeVipInfo();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> requestUserInfo() {
        // Returns the same LoginBean payload type as login and getVipInfo, but takes no request
        // body.
        return mHttpHelper.requestUserInfo();
    }

    @Override
    public Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo) {
        return mHttpHelper.requestWxInfoInMain(signNo);
    }

    /**
     * the uid-taking overload forwards straight to its own HTTP helper method. it does not route
     * through the single-argument version.
     */
    @Override
    public Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo,String uid) {
        return mHttpHelper.requestWxInfoInMain(signNo,uid);
    }

    @Override
    public Observable<BaseResponse<ReceiveVipBean>> getReceiveVip(ReceiveVipRequest request) {
        return mHttpHelper.getReceiveVip(request);
    }

    @Override
    public Observable<BaseResponse<ResetBean>> reset(ResetRequestBean bean) {
        return mHttpHelper.reset(bean);
    }

    @Override
    public Observable<BaseResponse<UpdateBean>> update(String channel, String version, String platform) {
        // channel, version and platform are three Strings passed positionally; their order must
        // match the helper's signature, because the compiler cannot catch a swap.
        return mHttpHelper.update(channel, version, platform);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> getVerCode(VerCodeRequestBean bean) {
        // Stamped with the anonymous id before the code request is sent, as in registration and
        // login; a null bean goes through unstamped.
        if (bean != null) {
            bean.setAnonymousId(AnalyticsTracker.Holder.INSTANCE.getAnonymousId());
        }
        return mHttpHelper.getVerCode(bean);
    }

    @Override
    public Observable<BaseResponse<VerifiedFaceBean>> verifiedFace() {
        return mHttpHelper.verifiedFace();
    }

    @Override
    public Observable<BaseResponse<FaceQueryBean>> faceQuery(FaceQueryRequestBean bean) {
        return mHttpHelper.faceQuery(bean);
    }

    @Override
    public Observable<BaseResponse<FaceCertifyBean>> faceCertify(FaceCertifyRequestBean bean) {
        return mHttpHelper.faceCertify(bean);
    }

    @Override
    public Observable<BaseResponse<FaceCertifyBean>> faceCertifyL1(FaceCertifyRequestBean bean) {
        // Shares request and result types with faceCertify but calls a separate helper method, so
        // the endpoint is chosen by the method name alone.
        return mHttpHelper.faceCertifyL1(bean);
    }

    @Override
    public Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConfigRequeset requeset) {
        // The two lineConnect overloads are picked at compile time by the argument's static type.
        // A bare null argument would be ambiguous between them and would not compile.
        return mHttpHelper.lineConnect(requeset);
    }

    @Override
    public Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConnectRequestBean bean) {
        return mHttpHelper.lineConnect(bean);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> evaluateUpdate() {
        return mHttpHelper.evaluateUpdate();
    }

    @Override
    public Observable<BaseResponse<EvaluateInfo>> evaluateInfo() {
        return mHttpHelper.evaluateInfo();
    }

    @Override
    public Observable<BaseResponse> insapp(AppUpdateInfo packId) {
        return mHttpHelper.insapp(packId);
    }

    @Override
    public Observable<BaseResponse<AppsIconAndName>> applist() {
        return mHttpHelper.applist();
    }

    @Override
    public Observable<BaseResponse<List<Wallpaper>>> getWallpaperList() {
        return mHttpHelper.getWallpaperList();
    }

    @Override
    public Observable<BaseResponse<CheckMode>> getAuthMode(String cap, String mid) {
        return mHttpHelper.getAuthMode(cap, mid);
    }

    @Override
    public Observable<BaseResponse<AdBean>> getAd(String type, String appId) {
        return mHttpHelper.getAd(type, appId);
    }

    @Override
    public Observable<BaseResponse<CheckFlag>> checkBuyFlag(CheckReq req) {
        return mHttpHelper.checkBuyFlag(req);
    }

    @Override
    public Observable<BaseResponse> programs(ProgramsRequestBean bean) {
        return mHttpHelper.programs(bean);
    }

    @Override
    public Observable<BaseResponse<RedmptionCodeBean>> receive(ReceiveBean bean) {
        return mHttpHelper.receive(bean);
    }

    @Override
    public Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType) {
        return mHttpHelper.orderQuery(signNo, payType);
    }

    @Override
    public Observable<BaseResponse<PayPalNotifyBean>> payPalNotify(PayPalNotifyRequestsBean bean) {
        return mHttpHelper.payPalNotify(bean);
    }

    @Override
    public Observable<BaseResponse> uploadFile(@Url String url, @Body MultipartBody body) {
        // The url and body are forwarded exactly as the caller supplied them; this class adds no
        // path segments or parts.
        return mHttpHelper.uploadFile(url, body);
    }

    @Override
    public Observable<BaseResponse<CountdownConfig>> countdownConfig() {
        return mHttpHelper.countdownConfig();
    }

    @Override
    public Observable<BaseResponse> reportTencentActivate(String deviceId, long activateTime) {
        return mHttpHelper.reportTencentActivate(deviceId, activateTime);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> updateTXCode(UpdateTXCodeRequst requst) {
        return mHttpHelper.updateTXCode(requst);
    }

    @Override
    public Observable<BaseResponse> updateProtocolAgreeVersion(String maxProtocolTimestamp){
        return mHttpHelper.updateProtocolAgreeVersion(maxProtocolTimestamp);
    }


    @Override
    public Observable<BaseResponse> savePingData(String requestId, SavePingRequestBean bean) {
        return mHttpHelper.savePingData(requestId, bean);
    }

    @Override
    public Observable<BaseResponse<IPDetectionBean>> getIp(@Url String url) {
        // The url is forwarded as given, so the caller decides which address is queried.
        return mHttpHelper.getIp(url);
    }

    @Override
    public void resetGeekApis(String requestId) {
        // Unlike the other network forwards, this returns nothing, so callers cannot observe
        // completion or failure through this method.
        mHttpHelper.resetGeekApis(requestId);
    }

    @Override
    public void clearFreeAccelCountdown() {
        // The clearing is left entirely to the preference helper. getFreeAccelRemainingSeconds
        // reads the expire timestamp, so it reports 0 afterwards only if this clear leaves that
        // timestamp at 0 or below or already past.
        mPreferenceHelper.clearFreeAccelCountdown();
    }

    @Override
    public Observable<BaseResponse> questionnaire(QuestionnaireRequestBean bean) {
        return mHttpHelper.questionnaire(bean);
    }

    @Override
    public Observable<BaseResponse<List<QuestionTagsBean>>> questionTags() {
        return mHttpHelper.questionTags();
    }

    @Override
    public Observable<BaseResponse> speedQuestionnaire(GameSpeedQuestionnaireReq req) {
        return mHttpHelper.speedQuestionnaire(req);
    }

    @Override
    public Observable<BaseResponse<FreeVersionBean>> countFree(FreeVersionRequeset requeset) {
        // countFree and addFreeRecord take the same request type. One returns a typed
        // FreeVersionBean, the other only a raw BaseResponse.
        return mHttpHelper.countFree(requeset);
    }

    @Override
    public Observable<BaseResponse> addFreeRecord(FreeVersionRequeset requeset) {
        return mHttpHelper.addFreeRecord(requeset);
    }

    @Override
    public Observable<BaseResponse> updateUpgradeVip() {
        return mHttpHelper.updateUpgradeVip();
    }

    @Override
    public Observable<BaseResponse<ThirdVerificationBean>> thirdVerification(ThirdVerificationRequestBean bean) {
        // Stamped with the anonymous id like login; thirdPartyBindUserInfo just below forwards its
        // bean without stamping.
        if (bean != null) {
            bean.setAnonymousId(AnalyticsTracker.Holder.INSTANCE.getAnonymousId());
        }
        return mHttpHelper.thirdVerification(bean);
    }

    @Override
    public Observable<BaseResponse<ThirdVerificationBean>> thirdPartyBindUserInfo(ThirdPartyBindUserRequestBean bean) {
        return mHttpHelper.thirdPartyBindUserInfo(bean);
    }

    @Override
    public int getOnboardingStatus() {
        return mPreferenceHelper.getOnboardingStatus();
    }

    @Override
    public void setOnboardingStatus(int status) {
        // Any int is stored as given; no range or allowed-value check happens here.
        mPreferenceHelper.setOnboardingStatus(status);
    }

    @Override
    public Observable<BaseResponse<PaypalBean>> paypal(PaypalRequestBean bean) {
        return mHttpHelper.paypal(bean);
    }

    @Override
    public Observable<BaseResponse<PaypalBean>> paypalMothly(PaypalRequestBean bean) {
        return mHttpHelper.paypalMothly(bean);
    }

    @Override
    public Observable<BaseResponse<PayPalRenewBean>> payPalRenewNotify(PayPalRenewRequestBean bean) {
        return mHttpHelper.payPalRenewNotify(bean);
    }

    @Override
    public Observable<BaseResponse<NewDeviceInfoBean>> newDeviceInfo(NewDeviceInfoRequestBean bean) {
        return mHttpHelper.newDeviceInfo(bean);
    }

    @Override
    public Observable<BaseResponse<CouponListBean>> couponAvailableList(int type, int setMealId, int page, int size) {
        // type, setMealId, page and size are forwarded unchanged with no range check, so zero or
        // negative page values reach the helper as given.
        return mHttpHelper.couponAvailableList(type, setMealId, page, size);
    }

    @Override
    public Observable<BaseResponse<FreeTimeExpireBean>> receiveFreeTime(@Body ReceiveFreeTimeBean bean) {
        return mHttpHelper.receiveFreeTime(bean);
    }

    @Override
    public Observable<BaseResponse<ReceiveVipPlanBean>> receiveVipPlan(ReceiveVipPlanRequestBean bean) {
        return mHttpHelper.receiveVipPlan(bean);
    }

    @Override
    public String getToken() {
        // No copy of the token is kept in this class, so each read goes back to the preference
        // helper and sees the latest setToken.
        return mPreferenceHelper.getToken();
    }

    @Override
    public void setToken(String token) {
        mPreferenceHelper.setToken(token);
    }

    @Override
    public Observable<BaseResponse<List<PosterBean>>> getPosterList() {
        return mHttpHelper.getPosterList();
    }

    @Override
    public Observable<BaseResponse> vipPopupNotice() {
        return mHttpHelper.vipPopupNotice();
    }

    @Override
    public Observable<BaseResponse> addUserChannel(UserChannelBean channelBean) {
        return mHttpHelper.addUserChannel(channelBean);
    }

    @Override
    public Observable<BaseResponse> addPromotion(Map map) {
        // Accepts a raw Map, so key and value types are not checked by the compiler before the map
        // reaches the helper.
        return mHttpHelper.addPromotion(map);
    }

    @Override
    public String getInvitationCode() {
        return mPreferenceHelper.getInvitationCode();
    }

    @Override
    public void setInvitationCode(String code) {
        mPreferenceHelper.setInvitationCode(code);
    }

    @Override
    public Observable<BaseResponse<ShareConfig>> getClientReword() {
        return mHttpHelper.getClientReword();
    }

    @Override
    public Observable<BaseResponse<TouristStatus>> getTouristStatus(TouristStatusRequest request) {
        return mHttpHelper.getTouristStatus(request);
    }

    @Override
    public Observable<BaseResponse<FacebookInfoBean>> facebookInfo(String thirdToken) {
        return mHttpHelper.facebookInfo(thirdToken);
    }

    @Override
    public Observable<BaseResponse<FacebookInfoBean>> googleInfo(String thirdToken) {
        // Returns the same FacebookInfoBean payload type as facebookInfo, though it is a separate
        // helper call.
        return mHttpHelper.googleInfo(thirdToken);
    }

    @Override
    public Observable<BaseResponse<ThirdInfoBean>> getWXInfo(String code, String openId) {
        // The first argument is a code here, while getQQInfo just below takes an access token in
        // that position; both pass openId second.
        return mHttpHelper.getWXInfo(code, openId);
    }

    @Override
    public Observable<BaseResponse<ThirdInfoBean>> getQQInfo(String accessToken, String openId) {
        return mHttpHelper.getQQInfo(accessToken, openId);
    }

    @Override
    public Observable<BaseResponse<SpeedReportResp>> addSpeedReport(SpeedReportReq reportReq) {
        return mHttpHelper.addSpeedReport(reportReq);
    }

    /**
     * The boolean switches from here through setScanStatus are plain read and write forwards. The
     * value returned for a never-saved switch comes from the preference helper, not from this
     * class.
     */
    @Override
    public boolean getLogStatus() {
        return mPreferenceHelper.getLogStatus();
    }

    @Override
    public void setLogStatus(boolean logStatus) {
        mPreferenceHelper.setLogStatus(logStatus);
    }

    @Override
    public boolean getNavigationStatus() {
        return mPreferenceHelper.getNavigationStatus();
    }

    @Override
    public void setNavigationStatus(boolean status) {
        mPreferenceHelper.setNavigationStatus(status);
    }

    @Override
    public boolean getScanStatus() {
        return mPreferenceHelper.getScanStatus();
    }

    @Override
    public void setScanStatus(boolean status) {
        mPreferenceHelper.setScanStatus(status);
    }

    /**
     * Each typed LineConfigInfo getter and setter maps one to one onto its preference-helper pair.
     * None of them touches the String-based Orgin variants further down, so keeping the typed and
     * String forms consistent is up to the caller.
     */
    @Override
    public LineConfigInfo getGameLineConfig() {
        return mPreferenceHelper.getGameLineConfig();
    }

    @Override
    public LineConfigInfo getVideoLineConfig() {
        return mPreferenceHelper.getVideoLineConfig();
    }

    @Override
    public void setGameLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setGameLineConfig(lineConfigInfo);
    }

    @Override
    public void setVideoLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setVideoLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getGlobalLineConfig() {
        return mPreferenceHelper.getGlobalLineConfig();
    }

    @Override
    public void setGlobalLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setGlobalLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getGlobalSocialLineConfig() {
        return mPreferenceHelper.getGlobalSocialLineConfig();
    }

    @Override
    public void setGlobalSocialLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setGlobalSocialLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getSocialLineConfig() {
        return mPreferenceHelper.getSocialLineConfig();
    }

    @Override
    public void setSocialLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setSocialLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getTikTokLineConfig() {
        return mPreferenceHelper.getTikTokLineConfig();
    }

    @Override
    public void setTikTokLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setTikTokLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getUserGameLineConfig() {
        return mPreferenceHelper.getUserGameLineConfig();
    }

    @Override
    public void setUserGameLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setUserGameLineConfig(lineConfigInfo);
    }

    @Override
    public LineConfigInfo getUserVideoLineConfig() {
        return mPreferenceHelper.getUserVideoLineConfig();
    }

    @Override
    public void setUserVideoLineConfig(LineConfigInfo lineConfigInfo) {
        mPreferenceHelper.setUserVideoLineConfig(lineConfigInfo);
    }

    /**
     * From here the line configs are plain Strings rather than LineConfigInfo objects; no parsing
     * or conversion between the two forms happens in this class.
     */
    @Override
    public String getCommonGameLineConfig() {
        return mPreferenceHelper.getCommonGameLineConfig();
    }

    @Override
    public void setCommonGameLineConfig(String config) {
        mPreferenceHelper.setCommonGameLineConfig(config);
    }

    /**
     * The Orgin getters and setters each store their own String. Setting one does not change the
     * matching typed LineConfigInfo config above.
     */
    @Override
    public String getOrginGameLineConfig() {
        return mPreferenceHelper.getOrginGameLineConfig();
    }

    @Override
    public void setOrginGameLineConfig(String config) {
        mPreferenceHelper.setOrginGameLineConfig(config);
    }

    @Override
    public String getOrginGlobalLineConfig() {
        return mPreferenceHelper.getOrginGlobalLineConfig();
    }

    @Override
    public void setOrginGlobalLineConfig(String config) {
        mPreferenceHelper.setOrginGlobalLineConfig(config);
    }

    @Override
    public String getOrginGlobalSocialLineConfig() {
        return mPreferenceHelper.getOrginGlobalSocialLineConfig();
    }

    @Override
    public void setOrginGlobalSocialLineConfig(String config) {
        mPreferenceHelper.setOrginGlobalSocialLineConfig(config);
    }

    @Override
    public String getOrginSocialLineConfig() {
        return mPreferenceHelper.getOrginSocialLineConfig();
    }

    @Override
    public void setOrginSocialLineConfig(String config) {
        mPreferenceHelper.setOrginSocialLineConfig(config);
    }

    @Override
    public String getOrginUserLineConfig() {
        return mPreferenceHelper.getOrginUserLineConfig();
    }

    @Override
    public void setOrginUserLineConfig(String config) {
        mPreferenceHelper.setOrginUserLineConfig(config);
    }

    @Override
    public String getOrginVideoLineConfig() {
        return mPreferenceHelper.getOrginVideoLineConfig();
    }

    @Override
    public void setOrginVideoLineConfig(String config) {
        mPreferenceHelper.setOrginVideoLineConfig(config);
    }

    @Override
    public String getOriginTiktokLineConfig() {
        return mPreferenceHelper.getOriginTiktokLineConfig();
    }

    @Override
    public void setOriginTiktokLineConfig(String config) {
        mPreferenceHelper.setOriginTiktokLineConfig(config);
    }

    @Override
    public String getUserOrginGameLineConfig() {
        return mPreferenceHelper.getUserOrginGameLineConfig();
    }

    @Override
    public void setUserOrginGameLineConfig(String config) {
        mPreferenceHelper.setUserOrginGameLineConfig(config);
    }

    @Override
    public String getUserOrginVideoLineConfig() {
        return mPreferenceHelper.getUserOrginVideoLineConfig();
    }

    @Override
    public void setUserOrginVideoLineConfig(String config) {
        mPreferenceHelper.setUserOrginVideoLineConfig(config);
    }

    @Override
    public boolean getPushStatus() {
        // Push status, push init and the pushClick request are independent. Reporting a click does
        // not update either stored push flag.
        return mPreferenceHelper.getPushStatus();
    }

    @Override
    public void setPushStatus(boolean status) {
        mPreferenceHelper.setPushStatus(status);
    }

    @Override
    public Observable<BaseResponse<ReceivePushBean>> pushClick(PushClick pushClick) {
        return mHttpHelper.pushClick(pushClick);
    }

    @Override
    public CertificateExpire getCertificateExpire() {
        // Stores and returns the CertificateExpire object through the helper; nothing here
        // compares it with the current time.
        return mPreferenceHelper.getCertificateExpire();
    }

    @Override
    public void setCertificateExpire(CertificateExpire certificateExpire) {
        mPreferenceHelper.setCertificateExpire(certificateExpire);
    }

    @Override
    public Observable<BaseResponse<UsernameResponseBean>> updateNickname(UsernameRequestBean bean) {
        return mHttpHelper.updateNickname(bean);
    }

    @Override
    public Observable<BaseResponse<ResetBean>> clientNotify(ClientNotify clientNotify) {
        return mHttpHelper.clientNotify(clientNotify);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> livingSubscribe(LivingRespBean residualCount) {
        return mHttpHelper.livingSubscribe(residualCount);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> livingUnSubscribe(LivingRespBean rid) {
        return mHttpHelper.livingUnSubscribe(rid);
    }

    @Override
    public Observable<BaseResponse<CalendarLivingResp>> getCalendarList(Long liveTypeId, String keywords, int page, int size) {
        // liveTypeId is a boxed Long, so null is a legal value, and it is forwarded as is along
        // with keywords, page and size.
        return mHttpHelper.getCalendarList(liveTypeId, keywords, page, size);
    }

    @Override
    public Observable<BaseResponse<List<CalendarTypeBean>>> getCalendarTypeList() {
        return mHttpHelper.getCalendarTypeList();
    }

    @Override
    public Observable<BaseResponse<CalendarLivingResp>> getMyCalendarList() {
        return mHttpHelper.getMyCalendarList();
    }

    @Override
    public String getUserName() {
        return mPreferenceHelper.getUserName();
    }

    @Override
    public void setUserName(String userName) {
        mPreferenceHelper.setUserName(userName);
    }

    @Override
    public String getIsSetPwd() {
        return mPreferenceHelper.getIsSetPwd();
    }

    @Override
    public void setIsSetPwd(String isSetPwd) {
        mPreferenceHelper.setIsSetPwd(isSetPwd);
    }

    /**
     * Kept as an int, while getIsSetPwd just above is a String, so callers must use the matching
     * type for each flag.
     */
    @Override
    public int getIsEditNickName() {
        return mPreferenceHelper.getIsEditNickName();
    }

    @Override
    public void setIsEditNickName(int isEditNickName) {
        mPreferenceHelper.setIsEditNickName(isEditNickName);
    }

    @Override
    public String getLoginAccount() {
        return mPreferenceHelper.getLoginAccount();
    }

    @Override
    public void setLoginAccount(String loginAccount) {
        mPreferenceHelper.setLoginAccount(loginAccount);
    }

    @Override
    public String getLoginPassword() {
        return mPreferenceHelper.getLoginPassword();
    }

    @Override
    public void setLoginPassword(String loginPassword) {
        mPreferenceHelper.setLoginPassword(loginPassword);
    }

    /**
     * The bind getters and setters mirror one another one to one. No binding is derived from
     * another, and setting a bound account does not touch the award image or award status.
     */
    @Override
    public String getBindMail() {
        return mPreferenceHelper.getBindMail();
    }

    @Override
    public void setBindMail(String bindMail) {
        mPreferenceHelper.setBindMail(bindMail);
    }

    @Override
    public String getBindPhone() {
        return mPreferenceHelper.getBindPhone();
    }

    @Override
    public void setBindPhone(String bindPhone) {
        mPreferenceHelper.setBindPhone(bindPhone);
    }

    @Override
    public String getBindAwardImage() {
        return mPreferenceHelper.getBindAwardImage();
    }

    @Override
    public void setBindAwardImage(String bindAwardImage) {
        mPreferenceHelper.setBindAwardImage(bindAwardImage);
    }

    @Override
    public boolean getBindAwardStatus() {
        return mPreferenceHelper.getBindAwardStatus();
    }

    @Override
    public void setBindAwardStatus(boolean bindAwardStatus) {
        mPreferenceHelper.setBindAwardStatus(bindAwardStatus);
    }

    @Override
    public String getBindWeChat() {
        return mPreferenceHelper.getBindWeChat();
    }

    @Override
    public void setBindWeChat(String bindWeChat) {
        mPreferenceHelper.setBindWeChat(bindWeChat);
    }

    @Override
    public String getBindQQ() {
        return mPreferenceHelper.getBindQQ();
    }

    @Override
    public void setBindQQ(String bindQQ) {
        mPreferenceHelper.setBindQQ(bindQQ);
    }

    @Override
    public String getBindFaceBook() {
        return mPreferenceHelper.getBindFaceBook();
    }

    @Override
    public void setBindFaceBook(String bindFaceBook) {
        mPreferenceHelper.setBindFaceBook(bindFaceBook);
    }

    @Override
    public String getBindGoogle() {
        return mPreferenceHelper.getBindGoogle();
    }

    @Override
    public void setBindGoogle(String bindGoogle) {
        mPreferenceHelper.setBindGoogle(bindGoogle);
    }

    @Override
    public int getIsVerifyOnline() {
        // Stored as an int; no mapping to a boolean happens here.
        return mPreferenceHelper.getIsVerifyOnline();
    }

    @Override
    public void setIsVerifyOnline(int isVerifyOnline) {
        mPreferenceHelper.setIsVerifyOnline(isVerifyOnline);
    }

    @Override
    public Observable<BaseResponse<ObCardBean>> getObCard(String userId) {
        return mHttpHelper.getObCard(userId);
    }

    @Override
    public Observable<BaseResponse<ObEntryBean>> obEntry() {
        return mHttpHelper.obEntry();
    }

    @Override
    public Observable<BaseResponse<ObPrepayIdentityBean>> obPrepayIdentity() {
        return mHttpHelper.obPrepayIdentity();
    }

    @Override
    public ConfigVersionBean getAppConfig() {
        // The app config is kept as a ConfigVersionBean object, the same type getConfigVersion
        // returns from the network. The fetched result is not saved automatically, so a caller
        // must pass it to setAppConfig.
        return mPreferenceHelper.getAppConfig();
    }

    @Override
    public void setAppConfig(ConfigVersionBean configVersionBean) {
        mPreferenceHelper.setAppConfig(configVersionBean);
    }

    @Override
    public MenuBean getMenuConfig() {
        return mPreferenceHelper.getMenuConfig();
    }

    @Override
    public void setMenuConfig(MenuBean menuBean) {
        mPreferenceHelper.setMenuConfig(menuBean);
    }

    @Override
    public String getBlackConfig() {
        return mPreferenceHelper.getBlackConfig();
    }

    @Override
    public void setBlackConfig(String blackConfig) {
        mPreferenceHelper.setBlackConfig(blackConfig);
    }

    /**
     * The line config version is a String, separate from the LineConfigInfo values whose freshness
     * it may describe; nothing here links them.
     */
    @Override
    public String getLineConfigVersion() {
        return mPreferenceHelper.getLineConfigVersion();
    }

    @Override
    public void setLineConfigVersion(String lineConfigVersion) {
        mPreferenceHelper.setLineConfigVersion(lineConfigVersion);
    }

    @Override
    public void setHostIp(String hostIp) {
        // The setter is declared before the getter in this and several later pairs; the order has
        // no effect on behaviour.
        mPreferenceHelper.setHostIp(hostIp);
    }

    @Override
    public String getHostIp() {
        return mPreferenceHelper.getHostIp();
    }

    @Override
    public void setPushInit(boolean pushInit) {
        mPreferenceHelper.setPushInit(pushInit);
    }

    @Override
    public boolean getPushInit() {
        return mPreferenceHelper.getPushInit();
    }

    @Override
    public void setDeviceIdTimestamp(String deviceIdTimestamp) {
        mPreferenceHelper.setDeviceIdTimestamp(deviceIdTimestamp);
    }

    @Override
    public String getDeviceIdTimestamp() {
        return mPreferenceHelper.getDeviceIdTimestamp();
    }

    @Override
    public void setLimitTime(long limitTime) {
        // Limit time is a long, while the black, menu and user version timestamps below are
        // Strings. No conversion happens in this class.
        mPreferenceHelper.setLimitTime(limitTime);
    }

    @Override
    public long getLimitTime() {
        return mPreferenceHelper.getLimitTime();
    }

    @Override
    public void setBlackVersionTimestamp(String blackVersionTimestamp) {
        // The black, menu and user version timestamps are each saved as independent Strings. None
        // of them is compared or parsed here.
        mPreferenceHelper.setBlackVersionTimestamp(blackVersionTimestamp);
    }

    @Override
    public String getBlackVersionTimestamp() {
        return mPreferenceHelper.getBlackVersionTimestamp();
    }


    @Override
    public void setMenuVersionTimestamp(String menuVersionTimestamp) {
        mPreferenceHelper.setMenuVersionTimestamp(menuVersionTimestamp);
    }

    @Override
    public String getMenuVersionTimestamp() {
        return mPreferenceHelper.getMenuVersionTimestamp();
    }

    @Override
    public void setUserVersionTimestamp(String userVersionTimestamp) {
        mPreferenceHelper.setUserVersionTimestamp(userVersionTimestamp);
    }

    @Override
    public String getUserVersionTimestamp() {
        return mPreferenceHelper.getUserVersionTimestamp();
    }

    @Override
    public void setAppVersion(String packId) {
        mPreferenceHelper.setAppVersion(packId);
    }

    @Override
    public String getAppVersion() {
        return mPreferenceHelper.getAppVersion();
    }

    @Override
    public void setOpenId(String openId) {
        mPreferenceHelper.setOpenId(openId);
    }

    @Override
    public String getOpenId() {
        return mPreferenceHelper.getOpenId();
    }

    @Override
    public String getUnionName() {
        return mPreferenceHelper.getUnionName();
    }

    @Override
    public void setUnionName(String unionName) {
        mPreferenceHelper.setUnionName(unionName);
    }

    @Override
    public void setunionid(String unionid) {
        mPreferenceHelper.setunionid(unionid);
    }

    @Override
    public String getUnionid() {
        return mPreferenceHelper.getUnionid();
    }

    @Override
    public Observable<BaseResponse<MsgCountBean>> getUnreadMsgCount(String platformType) {
        // platformType is forwarded as a String; the unread count is returned through the
        // Observable and is not cached here.
        return mHttpHelper.getUnreadMsgCount(platformType);
    }

    @Override
    public String getFireBaseToken() {
        return mPreferenceHelper.getFireBaseToken();
    }

    @Override
    public void setFireBaseToken(String fireBaseToken) {
        mPreferenceHelper.setFireBaseToken(fireBaseToken);
    }

    @Override
    public Observable<BaseResponse> scanQr(ScanLoginBean bean) {
        return mHttpHelper.scanQr(bean);
    }

    @Override
    public String getLanguageXiaomi() {
        return mPreferenceHelper.getLanguageXiaomi();
    }

    @Override
    public void setLanguageXiaomi(String languageXiaomi) {
        mPreferenceHelper.setLanguageXiaomi(languageXiaomi);
    }

    @Override
    public Observable<BaseResponse<List<HotHelpBean>>> getHotHelp(String userId) {
        return mHttpHelper.getHotHelp(userId);
    }

    @Override
    public void setBuyTimestamp(long time) {
        // The single buy timestamp and the buy timestamp map are stored separately. Saving one
        // does not add an entry to, or read from, the other.
        mPreferenceHelper.setBuyTimestamp(time);
    }

    @Override
    public long getBuyTimestamp() {
        return mPreferenceHelper.getBuyTimestamp();
    }

    @Override
    public void setBuyTimestampMap(Map<Long, String> buyTimestampMap) {
        mPreferenceHelper.setBuyTimestampMap(buyTimestampMap);
    }

    @Override
    public Map<Long, String> getBuyTimestampMap() {
        return mPreferenceHelper.getBuyTimestampMap();
    }



    @Override
    public void setIsBuyDialogShow(boolean isBuyDialogShow) {
        mPreferenceHelper.setIsBuyDialogShow(isBuyDialogShow);
    }

    @Override
    public boolean getIsBuyDialogShow() {
        return mPreferenceHelper.getIsBuyDialogShow();
    }

    @Override
    public void setOnclickStatus(boolean status) {
        mPreferenceHelper.setOnclickStatus(status);
    }

    @Override
    public boolean getOnclickStatus() {
        return mPreferenceHelper.getOnclickStatus();
    }

    @Override
    public void setOnclickBuyDialogStatus(boolean status) {
        mPreferenceHelper.setOnclickBuyDialogStatus(status);
    }

    @Override
    public boolean getOnclickBuyDialogStatus() {
        return mPreferenceHelper.getOnclickBuyDialogStatus();
    }

    @Override
    public void setNeedCloseAd(HashSet<Integer> vipPopUpBeanHashSet) {
        // Takes a HashSet of Integer ids and hands it over whole; the getter returns the helper's
        // set, with no merging done here.
        mPreferenceHelper.setNeedCloseAd(vipPopUpBeanHashSet);
    }

    @Override
    public HashSet<Integer> getNeedCloseAd() {
        return mPreferenceHelper.getNeedCloseAd();
    }

    @Override
    public Observable<BaseResponse<ObLocationBean>> obLocation(ObLocationRequestBean bean) {
        return mHttpHelper.obLocation(bean);
    }

    @Override
    public boolean getStatusSpeed() {
        // The speed status flag and the start speed time are separate values; setting the flag
        // does not record a start time.
        return mPreferenceHelper.getStatusSpeed();
    }

    @Override
    public void setStatusSpeed(boolean statusSpeed) {
        mPreferenceHelper.setStatusSpeed(statusSpeed);
    }

    @Override
    public void setStartSpeedTime(long startSpeedTime) {
        mPreferenceHelper.setStartSpeedTime(startSpeedTime);
    }

    @Override
    public long getStartSpeedTime() {
        return mPreferenceHelper.getStartSpeedTime();
    }

    @Override
    public long getGiveupVipTime() {
        return mPreferenceHelper.getGiveupVipTime();
    }

    @Override
    public void setGiveupVipTime(long giveupVipTime) {
        mPreferenceHelper.setGiveupVipTime(giveupVipTime);
    }

    @Override
    public int getIsExist() {
        // An int status, forwarded without range checks like the other int flags in this class.
        return mPreferenceHelper.getIsExist();
    }

    @Override
    public void setIsExist(int status) {
        mPreferenceHelper.setIsExist(status);
    }

    @Override
    public String getFormIpAreaCode() {
        return mPreferenceHelper.getFormIpAreaCode();
    }

    @Override
    public void setFormIpAreaCode(String code) {
        mPreferenceHelper.setFormIpAreaCode(code);
    }

    @Override
    public long getBaseTime() {
        // Base, calculating and real time are three separate stored longs. Nothing here relates
        // them or computes one from another.
        return mPreferenceHelper.getBaseTime();
    }

    @Override
    public void setBaseTime(long time) {
        mPreferenceHelper.setBaseTime(time);
    }

    @Override
    public void setCalculatingTime(long calculatingTime) {
        mPreferenceHelper.setCalculatingTime(calculatingTime);
    }

    @Override
    public long getCalculatingTime() {
        return mPreferenceHelper.getCalculatingTime();
    }

    @Override
    public long getRealTime() {
        return mPreferenceHelper.getRealTime();
    }

    @Override
    public void setRealTime(long realTime) {
        mPreferenceHelper.setRealTime(realTime);
    }

    @Override
    public void setThirdStatus(String status) {
        mPreferenceHelper.setThirdStatus(status);
    }

    @Override
    public String getThirdStatus() {
        return mPreferenceHelper.getThirdStatus();
    }

    @Override
    public void setThirdPartyType(String type) {
        mPreferenceHelper.setThirdPartyType(type);
    }

    @Override
    public String getThirdPartyType() {
        return mPreferenceHelper.getThirdPartyType();
    }

    @Override
    public void setqqGroup(String group) {
        mPreferenceHelper.setqqGroup(group);
    }

    @Override
    public String getqqGroup() {
        return mPreferenceHelper.getqqGroup();
    }

    @Override
    public void setRegistPhoneLimitTime(long status) {
        // Each phone or mail flow for register, reset, bind and change-bind has its own stored
        // limit time, so a value saved for one flow has no effect on another. The parameter is
        // named status but carries the long value saved.
        mPreferenceHelper.setRegistPhoneLimitTime(status);
    }

    @Override
    public long getRegistPhoneLimitTime() {
        return mPreferenceHelper.getRegistPhoneLimitTime();
    }

    @Override
    public void setResetPhoneLimitTime(long status) {
        mPreferenceHelper.setResetPhoneLimitTime(status);
    }

    @Override
    public long getResetPhoneLimitTime() {
        return mPreferenceHelper.getResetPhoneLimitTime();
    }

    @Override
    public void setBindPhoneLimitTime(long status) {
        mPreferenceHelper.setBindPhoneLimitTime(status);
    }

    @Override
    public long getBindPhoneLimitTime() {
        return mPreferenceHelper.getBindPhoneLimitTime();
    }

    @Override
    public void setRegistMailLimitTime(long status) {
        mPreferenceHelper.setRegistMailLimitTime(status);
    }

    @Override
    public long getRegistMailLimitTime() {
        return mPreferenceHelper.getRegistMailLimitTime();
    }

    @Override
    public void setResetMailLimitTime(long status) {
        mPreferenceHelper.setResetMailLimitTime(status);
    }

    @Override
    public long getResetMailLimitTime() {
        return mPreferenceHelper.getResetMailLimitTime();
    }

    @Override
    public void setChangeBindPhoneLimitTime(long status) {
        mPreferenceHelper.setChangeBindPhoneLimitTime(status);
    }

    @Override
    public long getChangeBindPhoneLimitTime() {
        return mPreferenceHelper.getChangeBindPhoneLimitTime();
    }

    @Override
    public void setChangeBindMailLimitTime(long status) {
        mPreferenceHelper.setChangeBindMailLimitTime(status);
    }

    @Override
    public long getChangeBindMailLimitTime() {
        return mPreferenceHelper.getChangeBindMailLimitTime();
    }

    @Override
    public void setUserInfo(BaseUserInfo info) {
        // The whole BaseUserInfo object is saved and returned. Its nested user and socks configs
        // are stored through separate setters below and are not extracted from it here.
        mPreferenceHelper.setUserInfo(info);
    }

    @Override
    public BaseUserInfo getUserInfo() {
        return mPreferenceHelper.getUserInfo();
    }

    @Override
    public void setBindMailLimitTime(long status) {
        mPreferenceHelper.setBindMailLimitTime(status);
    }

    @Override
    public long getBindMailLimitTime() {
        return mPreferenceHelper.getBindMailLimitTime();
    }

    @Override
    public void setDefaultlineBean(DefaultlineBean bean) {
        // The single default line bean and the list of LineListBean entries are separate stored
        // values; setting one does not change the other.
        mPreferenceHelper.setDefaultlineBean(bean);
    }

    @Override
    public DefaultlineBean getDefaultlineBean() {
        return mPreferenceHelper.getDefaultlineBean();
    }

    @Override
    public void setDefaultlineBeanList(List<SocksDefaultListBean.LineListBean> list) {
        mPreferenceHelper.setDefaultlineBeanList(list);
    }

    @Override
    public List<SocksDefaultListBean.LineListBean> getDefaultlineBeanList() {
        return mPreferenceHelper.getDefaultlineBeanList();
    }

    @Override
    public void setLocalDnsStatus(boolean localDnsStatus) {
        // Writes through the preference helper, but getLocalDnsStatus below answers from the user
        // cache config and does not read this value.
        mPreferenceHelper.setLocalDnsStatus(localDnsStatus);
    }

    @Override
    public boolean getLocalDnsStatus() {
        // Reads the dns flag from the cached user config, fetched anew through getUserCacheConfig
        // on each call. That config must be non-null, or this call throws a NullPointerException.
        return getUserCacheConfig().isDns();
    }

    @Override
    public void setExceptionStatus(boolean exceptionStatus) {
        // Writes through the preference helper; getExceptionStatus below reads the exceptionNet
        // flag of the user cache config instead.
        mPreferenceHelper.setExceptionStatus(exceptionStatus);
    }

    @Override
    public boolean getExceptionStatus() {
        // Same source as getLocalDnsStatus. It needs a non-null user cache config, and what
        // setUserCacheConfig saves decides the answer.
        return getUserCacheConfig().isExceptionNet();
    }

    @Override
    public String getDriveCode() {
        return mPreferenceHelper.getDriveCode();
    }

    @Override
    public void setDriveCode(String driveCode) {
        mPreferenceHelper.setDriveCode(driveCode);
    }

    @Override
    public void setFaceVerifyStatus(boolean faceStatus) {
        // Stores a single flag through the helper. getFaceVerifyStatus does not read it and
        // answers from the per-user map instead.
        mPreferenceHelper.setFaceVerifyStatus(faceStatus);
    }

    @Override
    public boolean getFaceVerifyStatus() {
        // the face verification choice is kept per user id
        if (getUserConfig() != null) {
            // getUserConfig is called a second time here instead of reusing the first result, so
            // both reads go through the preference helper.
            String uid = getUserConfig().getUid();
            // get is called on the returned map directly, so the helper must return a non-null
            // map.
            Map<String, Boolean> userFaceSelectMap = getUserFaceSelectMap();
            // A missing uid or a stored null is turned into false. For example, a map of "42" to
            // true gives true for uid "42" and false for uid "7".
            return Boolean.TRUE.equals(userFaceSelectMap.get(uid));
        }
        // With no saved user config there is no uid to look up, so the answer falls back to false.
        return false;
    }

    @Override
    public void setUserFaceSelectMap(Map<String, Boolean> userFaceSelectMap) {
        // This is the map getFaceVerifyStatus reads, keyed by the uid from the saved user config.
        mPreferenceHelper.setUserFaceSelectMap(userFaceSelectMap);
    }

    @Override
    public Map<String, Boolean> getUserFaceSelectMap() {
        return mPreferenceHelper.getUserFaceSelectMap();
    }

    @Override
    public void setCachePwd(Map cachePwd) {
        // Accepts a raw Map, while getCachePwd returns Map of Integer to String. The types of
        // entries put in are not checked here.
        mPreferenceHelper.setCachePwd(cachePwd);
    }

    @Override
    public Map<Integer, String> getCachePwd() {
        return mPreferenceHelper.getCachePwd();
    }

    @Override
    public void setIdentityType(String identityType) {
        mPreferenceHelper.setIdentityType(identityType);
    }

    @Override
    public String getIdentityType() {
        return mPreferenceHelper.getIdentityType();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> getVipInfo(String platform, String version) {
        // Returns a LoginBean payload like login and requestUserInfo; platform and version are
        // forwarded in that order.
        return mHttpHelper.getVipInfo(platform, version);
    }

    @Override
    public Observable<BaseResponse<List<MealBean>>> getMeallist(String userId) {
        return mHttpHelper.getMeallist(userId);
    }

    @Override
    public void setPackInfoList(List<PackInfoList> packInfoList) {
        // The no-argument getPackInfoList reads the saved list. The String overload below fetches
        // from the network and does not save its result through this setter.
        mPreferenceHelper.setPackInfoList(packInfoList);
    }

    @Override
    public List<PackInfoList> getPackInfoList() {
        return mPreferenceHelper.getPackInfoList();
    }

    @Override
    public Observable<BaseResponse<AppInfoList>> getPackInfoList(String type) {
        // Same name as the stored getter but a different source and result type: AppInfoList from
        // the helper, not a List of PackInfoList.
        return mHttpHelper.getPackInfoList(type);
    }

    @Override
    public void setPaySuccessBean(String paySuccessBean) {
        // The pay success data is kept as a String, so any structure inside it is handled by the
        // caller, not here.
        mPreferenceHelper.setPaySuccessBean(paySuccessBean);
    }

    @Override
    public String getPaySuccessBean() {
        return mPreferenceHelper.getPaySuccessBean();
    }

    @Override
    public void setPromotion(String promotion) {
        // Promotion, channel, ad version and web host ip are independent Strings, each with its
        // own getter and setter pair.
        mPreferenceHelper.setPromotion(promotion);
    }

    @Override
    public String getPromotion() {
        return mPreferenceHelper.getPromotion();
    }

    @Override
    public void setAfChannel(String afChannel) {
        mPreferenceHelper.setAfChannel(afChannel);
    }

    @Override
    public String getAfChannel() {
        return mPreferenceHelper.getAfChannel();
    }

    @Override
    public void setAdVersion(String version) {
        mPreferenceHelper.setAdVersion(version);
    }

    @Override
    public String getAdVersion() {
        return mPreferenceHelper.getAdVersion();
    }

    @Override
    public void setWebHostIp(String ip) {
        mPreferenceHelper.setWebHostIp(ip);
    }

    @Override
    public String getWebHostIp() {
        return mPreferenceHelper.getWebHostIp();
    }

    @Override
    public void setAreaAppConfig(Map<Integer, Map<Integer, AreaMixConfig>> configList) {
        // Stores a two-level map, an Integer key to an inner map of Integer to AreaMixConfig. The
        // version config below uses a flat String-keyed map of the same value type.
        mPreferenceHelper.setAreaAppConfig(configList);
    }

    @Override
    public Map<Integer, Map<Integer, AreaMixConfig>> getAreaAppConfig() {
        return mPreferenceHelper.getAreaAppConfig();
    }

    @Override
    public void setVersionAppConfig(Map<String, AreaMixConfig> configList) {
        mPreferenceHelper.setVersionAppConfig(configList);
    }

    @Override
    public Map<String, AreaMixConfig> getVersionAppConfig() {
        return mPreferenceHelper.getVersionAppConfig();
    }

    @Override
    public void setRegionName(String regionName) {
        // The region name is a String and the region id just below is a boxed Integer, which may
        // be null; the two are saved independently.
        mPreferenceHelper.setRegionName(regionName);
    }

    @Override
    public String getRegionName() {
        return mPreferenceHelper.getRegionName();
    }

    @Override
    public void setAgentStatus(String status) {
        mPreferenceHelper.setAgentStatus(status);
    }

    @Override
    public String getAgentStatus() {
        return mPreferenceHelper.getAgentStatus();
    }

    @Override
    public void setApplyApp(Map<String, String> configs) {
        // The whole map of Strings is handed to the helper, with no merging of existing entries
        // here.
        mPreferenceHelper.setApplyApp(configs);
    }

    @Override
    public Map<String, String> getApplyApp() {
        return mPreferenceHelper.getApplyApp();
    }

    @Override
    public void setSocksUserConfig(BaseUserInfo.SocksUserBean socksUserConfig) {
        // The socks user config is stored on its own, apart from setUserInfo, even though its type
        // is nested in BaseUserInfo.
        mPreferenceHelper.setSocksUserConfig(socksUserConfig);
    }

    @Override
    public BaseUserInfo.SocksUserBean getSocksUserConfig() {
        return mPreferenceHelper.getSocksUserConfig();
    }

    @Override
    public Observable<BaseResponse<WhitelistBean>> getWhitelistConfig(WhitelistRequestBean whitelistRequestBean) {
        // Fetches the whitelist over the network; the result is not written to any stored setting
        // in this class.
        return mHttpHelper.getWhitelistConfig(whitelistRequestBean);
    }

    @Override
    public void setRegionId(Integer regionId) {
        mPreferenceHelper.setRegionId(regionId);
    }

    @Override
    public Integer getRegionId() {
        return mPreferenceHelper.getRegionId();
    }

    @Override
    public void setAppUpdateTimes(AppUpdateTimes appUpdateTimes) {
        // Stores the AppUpdateTimes object as given; no times are compared here.
        mPreferenceHelper.setAppUpdateTimes(appUpdateTimes);
    }

    @Override
    public AppUpdateTimes getAppUpdateTimes() {
        return mPreferenceHelper.getAppUpdateTimes();
    }

    @Override
    public void setCookie(String key, String cookie) {

    }

    @Override
    public String getCookie(String key) {
        return null;
    }

    @Override
    public String getRealUnionid() {
        // The real unionid and the per-platform unionids below are separate stored Strings,
        // alongside getUnionid above. None is derived from another in this class.
        return mPreferenceHelper.getRealUnionid();
    }

    @Override
    public void setRealUnionid(String unionid) {
        mPreferenceHelper.setRealUnionid(unionid);
    }

    @Override
    public String getWXUnionid() {
        return mPreferenceHelper.getWXUnionid();
    }

    @Override
    public void setWXUnionid(String unionid) {
        mPreferenceHelper.setWXUnionid(unionid);
    }

    @Override
    public String getQQUnionid() {
        return mPreferenceHelper.getQQUnionid();
    }

    @Override
    public void setQQUnionid(String unionid) {
        mPreferenceHelper.setQQUnionid(unionid);
    }

    @Override
    public String getFacebookUnionid() {
        return mPreferenceHelper.getFacebookUnionid();
    }

    @Override
    public void setFacebookUnionid(String unionid) {
        mPreferenceHelper.setFacebookUnionid(unionid);
    }

    @Override
    public String getGoogleUnionid() {
        return mPreferenceHelper.getGoogleUnionid();
    }

    @Override
    public void setGoogleUnionid(String unionid) {
        mPreferenceHelper.setGoogleUnionid(unionid);
    }

    @Override
    public void setMeiQiaClientId(String clientId) {
        // The client id is stored locally only; bindClientId near the top is the separate network
        // call that registers a client.
        mPreferenceHelper.setMeiQiaClientId(clientId);
    }

    @Override
    public String getMeiQiaClientId() {
        return mPreferenceHelper.getMeiQiaClientId();
    }

    @Override
    public void setNetMode(String mode) {
        // Saved first, so the new mode is stored even when the keep-living flag is then changed.
        mPreferenceHelper.setNetMode(mode);
        // keep-living mode only applies to net mode "13"
        if (!"13".equals(mode)) {
            // The literal-first equals treats a null mode as not "13", so null also clears the
            // flag. Passing "13" does not set the flag to true; it only leaves the current value
            // in place.
            mPreferenceHelper.setObKeepLivingMode(false);
        }
    }

    @Override
    public String getNetMode() {
        return mPreferenceHelper.getNetMode();
    }

    @Override
    public boolean getHaveSeenTheAd() {
        return mPreferenceHelper.getHaveSeenTheAd();
    }

    @Override
    public void setHaveSeenTheAd(boolean haveSeenTheAd) {
        mPreferenceHelper.setHaveSeenTheAd(haveSeenTheAd);
    }

    @Override
    public boolean getZhiLianInstall() {
        return mPreferenceHelper.getZhiLianInstall();
    }

    @Override
    public void setZhiLianInstall(boolean zhiLianInstall) {
        mPreferenceHelper.setZhiLianInstall(zhiLianInstall);
    }

    @Override
    public BaseUserInfo.UserParamBean getUserConfig() {
        // The uid that getFaceVerifyStatus uses comes from here; a null config makes that method
        // return false.
        return mPreferenceHelper.getUserConfig();
    }

    @Override
    public void setUserConfig(BaseUserInfo.UserParamBean userConfig) {
        mPreferenceHelper.setUserConfig(userConfig);
    }

    @Override
    public UserCacheConfigBean getUserCacheConfig() {
        // Backing source for getLocalDnsStatus and getExceptionStatus, so what setUserCacheConfig
        // saves decides both of those answers.
        return mPreferenceHelper.getUserCacheConfig();
    }

    @Override
    public void setUserCacheConfig(UserCacheConfigBean userCacheConfigBean) {
        mPreferenceHelper.setUserCacheConfig(userCacheConfigBean);
    }

    @Override
    public void setAppInfos(List<AppUpdateInfo.Infos> userConfig) {
        // The typed list of AppUpdateInfo.Infos and the Orgin list of Strings below are separate
        // stored values, not kept in sync here.
        mPreferenceHelper.setAppInfos(userConfig);
    }

    @Override
    public List<AppUpdateInfo.Infos> getAppInfos() {
        return mPreferenceHelper.getAppInfos();
    }

    @Override
    public List<String> getOrginAppInfos() {
        return mPreferenceHelper.getOrginAppInfos();
    }

    @Override
    public void setOrginAppInfos(List<String> userConfig) {
        mPreferenceHelper.setOrginAppInfos(userConfig);
    }

    @Override
    public void setDefaultScaleList(List<Integer> scaleList) {
        // The default, use and banner scale lists are three independent Integer lists; setting one
        // leaves the other two unchanged.
        mPreferenceHelper.setDefaultScaleList(scaleList);
    }

    @Override
    public List<Integer> getDefaultScaleList() {
        return mPreferenceHelper.getDefaultScaleList();
    }

    @Override
    public void setUseScaleList(List<Integer> useScaleList) {
        mPreferenceHelper.setUseScaleList(useScaleList);
    }

    @Override
    public List<Integer> getUseScaleList() {
        return mPreferenceHelper.getUseScaleList();
    }

    @Override
    public void setBannerScaleList(List<Integer> scaleList) {
        mPreferenceHelper.setBannerScaleList(scaleList);
    }

    @Override
    public List<Integer> getBannerScaleList() {
        return mPreferenceHelper.getBannerScaleList();
    }

    @Override
    public Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(SpeedWaitConfigRequest request) {
        // Delegates to this class's own two-argument overload with a null listener, so the helper
        // must accept a null OnceCallback.
        return getSpeedWaitConfig(request,null);
    }

    @Override
    public Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(SpeedWaitConfigRequest request, OnceCallback listener) {
        return mHttpHelper.getSpeedWaitConfig(request,listener);
    }

    /**
     * this overload also takes a userId. it is a separate call on the HTTP helper, not a wrapper
     * around the two-argument orderQuery.
     */
    @Override
    public Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType, String userId) {
        return mHttpHelper.orderQuery(signNo,payType,userId);

    }

    @Override
    public void setLoginMethod(String method) {
        // The login method and login area code are stored independently; saving one does not clear
        // the other.
        mPreferenceHelper.setLoginMethod(method);
    }

    @Override
    public String getLoginMethod() {
        return mPreferenceHelper.getLoginMethod();
    }

    @Override
    public void setLoginAreaCode(String areaCode) {
        mPreferenceHelper.setLoginAreaCode(areaCode);
    }

    @Override
    public String getLoginAreaCode() {
        return mPreferenceHelper.getLoginAreaCode();
    }

    @Override
    public boolean isNotificationAskedAfterLogin() {
        // Read and written through the helper only. Nothing in this class resets it when the user
        // logs in or out.
        return mPreferenceHelper.isNotificationAskedAfterLogin();
    }

    @Override
    public void setNotificationAskedAfterLogin(boolean value) {
        mPreferenceHelper.setNotificationAskedAfterLogin(value);
    }

    @Override
    public boolean isObFlowStarted() {
        // The onboarding flags, last page and location-done marker are separate stored values;
        // nothing here resets them as a group.
        return mPreferenceHelper.isObFlowStarted();
    }

    @Override
    public void setObFlowStarted(boolean value) {
        mPreferenceHelper.setObFlowStarted(value);
    }

    @Override
    public String getObLastPage() {
        return mPreferenceHelper.getObLastPage();
    }

    @Override
    public void setObLastPage(String page) {
        mPreferenceHelper.setObLastPage(page);
    }

    @Override
    public boolean isObColdStartRouted() {
        return mPreferenceHelper.isObColdStartRouted();
    }

    @Override
    public void setObColdStartRouted(boolean value) {
        mPreferenceHelper.setObColdStartRouted(value);
    }

    @Override
    public boolean isObLocationDone() {
        return mPreferenceHelper.isObLocationDone();
    }

    @Override
    public void setObLocationDone(boolean value) {
        mPreferenceHelper.setObLocationDone(value);
    }

    @Override
    public boolean isObKeepLivingMode() {
        // Also cleared by setNetMode whenever the mode is not "13", so a true value set here can
        // be reset by a later setNetMode call.
        return mPreferenceHelper.isObKeepLivingMode();
    }

    @Override
    public void setObKeepLivingMode(boolean value) {
        mPreferenceHelper.setObKeepLivingMode(value);
    }

    @Override
    public String getObRecheckLastIp() {
        // The last recheck ip and the last recheck time, in milliseconds going by the setter's
        // parameter, are stored as a separate pair.
        return mPreferenceHelper.getObRecheckLastIp();
    }

    @Override
    public void setObRecheckLastIp(String ip) {
        mPreferenceHelper.setObRecheckLastIp(ip);
    }

    @Override
    public long getObRecheckLastTime() {
        return mPreferenceHelper.getObRecheckLastTime();
    }

    @Override
    public void setObRecheckLastTime(long timestampMs) {
        mPreferenceHelper.setObRecheckLastTime(timestampMs);
    }

    @Override
    public long getFreeAccelStartWallMs() {
        // The start is in milliseconds. The expire timestamp below is in seconds, compared with
        // the clock divided by 1000 in getFreeAccelRemainingSeconds, and the expire seconds value
        // is a separate duration that the countdown does not read.
        return mPreferenceHelper.getFreeAccelStartWallMs();
    }

    @Override
    public void setFreeAccelStartWallMs(long timestampMs) {
        mPreferenceHelper.setFreeAccelStartWallMs(timestampMs);
    }

    @Override
    public long getFreeAccelExpireTimestamp() {
        return mPreferenceHelper.getFreeAccelExpireTimestamp();
    }

    @Override
    public void setFreeAccelExpireTimestamp(long timestampSec) {
        mPreferenceHelper.setFreeAccelExpireTimestamp(timestampSec);
    }

    @Override
    public long getFreeAccelExpireSeconds() {
        return mPreferenceHelper.getFreeAccelExpireSeconds();
    }

    @Override
    public void setFreeAccelExpireSeconds(long seconds) {
        mPreferenceHelper.setFreeAccelExpireSeconds(seconds);
    }

    /**
     * Derives the countdown only from the stored expire timestamp, not from
     * getFreeAccelExpireSeconds or the start time, so only the end time needs to be correct.
     */
    public long getFreeAccelRemainingSeconds() {
        long endTs = getFreeAccelExpireTimestamp();
        // A stored value of 0 or below is read as no active countdown, and 0 is returned without
        // consulting the clock.
        if (endTs <= 0L) {
            return 0L;
        }
        // Integer division drops the milliseconds. With endTs 1000 and a clock of 940999 ms, now
        // is 940 s and remaining is 60.
        long remaining = endTs - (System.currentTimeMillis() / 1000L);
        // Clamped at zero once the clock passes endTs. For example, endTs 1000 at 1005000 ms gives
        // -5, and the method returns 0 instead of a negative count.
        return remaining > 0L ? remaining : 0L;
    }

    @Override
    public boolean isGuestVipPending() {
        // The guest VIP pending flag is stored on its own; nothing here clears it when
        // receiveVipPlan or getReceiveVip responses arrive.
        return mPreferenceHelper.isGuestVipPending();
    }

    @Override
    public void setGuestVipPending(boolean pending) {
        mPreferenceHelper.setGuestVipPending(pending);
    }

    @Override
    public boolean hasLoggedInEver() {
        // Only a stored flag; no login call in this class sets it, so callers must record it
        // themselves.
        return mPreferenceHelper.hasLoggedInEver();
    }

    @Override
    public void setHasLoggedInEver(boolean hasLoggedIn) {
        mPreferenceHelper.setHasLoggedInEver(hasLoggedIn);
    }

    @Override
    public boolean isObCompletedWithInterest() {
        // Stored separately from isObFlowStarted and the other onboarding flags, so completing
        // with interest does not change them here.
        return mPreferenceHelper.isObCompletedWithInterest();
    }

    @Override
    public void setObCompletedWithInterest(boolean completedWithInterest) {
        mPreferenceHelper.setObCompletedWithInterest(completedWithInterest);
    }
}
