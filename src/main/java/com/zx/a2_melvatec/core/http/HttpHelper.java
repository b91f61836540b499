/*
 * Declares the network operations the app's features call, covering sign-in and account binding,
 * payments and order queries, line and socks server lists, configuration, content lists and
 * reporting. Every method except resetGeekApis returns an RxJava Observable whose item is a
 * BaseResponse, with the payload type given as its type argument. A number of methods use the raw
 * BaseResponse instead, so callers get no compile-time payload type from them. Several operations
 * come in overloads that differ by an extra uid, userId or OnceCallback parameter, or by request
 * type. How each request is built and sent is left to the implementing class.
 */
package com.zx.a2_melvatec.core.http;

import com.zx.a2_melvatec.core.bean.BaseResponse;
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
import com.zx.a2_melvatec.core.bean.info.FacebookInfoBean;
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
import com.zx.a2_melvatec.core.logout.LogoutRequestBean;

import retrofit2.http.Body;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import app.log2.OnceCallback;

import io.reactivex.Observable;

/**
 * Implementing classes must supply a body for every method below, because none has a default.
 * Adding a method here therefore means adding it to each implementation.
 */
public interface HttpHelper {
    /**
     * Returns the same LoginBean payload as login, so code that handles a signed-in user can serve
     * both the request-bean login and this third-party path.
     */
    Observable<BaseResponse<LoginBean>> thirdLogin(ThirdLoginRequestBean requestBean);

    Observable<BaseResponse<ResetBean>> reset(ResetRequestBean resetRequestBean);

    Observable<BaseResponse<InitPwdBean>> initPwd(InitPwdRequestBean initPwdRequestBean);

    /**
     * thirdVerification and thirdPartyBindUserInfo take different request beans but both yield
     * ThirdVerificationBean, so a result handler written for one fits the other.
     */
    Observable<BaseResponse<ThirdVerificationBean>> thirdVerification(ThirdVerificationRequestBean thirdVerificationRequestBean);

    Observable<BaseResponse<ThirdVerificationBean>> thirdPartyBindUserInfo(ThirdPartyBindUserRequestBean thirdPartyBindUserRequestBean);

    Observable<BaseResponse<LoginBean>> login(LoginRequestBean requestBean);

    /**
     * Takes no arguments, as does obPrepayIdentity, so any user or device context these calls need
     * can only come from the implementation.
     */
    Observable<BaseResponse<ObEntryBean>> obEntry();

    Observable<BaseResponse<ObCardBean>> getObCard(String userId);

    Observable<BaseResponse<ObLocationBean>> obLocation(ObLocationRequestBean requestBean);

    Observable<BaseResponse<ObPrepayIdentityBean>> obPrepayIdentity();

    /**
     * The payload is a List inside BaseResponse, so a caller may see an empty list or a missing
     * payload. These are separate cases.
     */
    Observable<BaseResponse<List<DefaultlineBean>>> defaultLine();

    /**
     * Overloaded with the LineConfigRequeset form below, and Java picks between them by the
     * argument's static type. A bare null argument matches both overloads and does not compile
     * unless it is cast to one request type.
     */
    Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConnectRequestBean lineConnectRequestBean);

    Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConfigRequeset lineDetectionRequeset);

    Observable<BaseResponse<MsgCountBean>> getUnreadMsgCount(String platformType);

    Observable<BaseResponse<PrivilegeBean>> privilegeInfo();

    Observable<BaseResponse<RedmptionCodeBean>> exchangeCode(RedmptionCodeRequestBean exchangeCodeRequestBean);

    Observable<BaseResponse<RegisterBean>> registerPhoneOrMail(RegisterRequestBean registerRequestBean);

    /**
     * Raw BaseResponse: the payload is typed only by its erasure, so any data read from it needs a
     * cast. The same holds for every other method here declared with a raw BaseResponse.
     */
    Observable<BaseResponse> logout(LogoutRequestBean logoutRequestBean);

    Observable<BaseResponse<VerifiedFaceBean>> verifiedFace();

    Observable<BaseResponse<ForeignPopupBean>> foreignPopup(ForeignPopupRequestBean foreignPopupRequestBean);

    Observable<BaseResponse<FaceCertifyBean>> faceCertify(FaceCertifyRequestBean faceCertifyRequestBean);

    /**
     * Same request and result types as faceCertify. The compiler cannot tell a call to one from a
     * call to the other, so only the method name selects the operation.
     */
    Observable<BaseResponse<FaceCertifyBean>> faceCertifyL1(FaceCertifyRequestBean faceCertifyRequestBean);

    Observable<BaseResponse<FaceQueryBean>> faceQuery(FaceQueryRequestBean faceQueryRequestBean);

    Observable<BaseResponse<GooglePlayBean>> googleplay(GooglePlayRequestBean requestBean);

    Observable<BaseResponse> vipPopupNotice();

    Observable<BaseResponse<PaypalBean>> paypal(PaypalRequestBean paypalRequestBean);

    /**
     * paypal and paypalMothly share PaypalRequestBean and PaypalBean, so calling the wrong one
     * still compiles and returns the same shape.
     */
    Observable<BaseResponse<PaypalBean>> paypalMothly(PaypalRequestBean paypalRequestBean);

    Observable<BaseResponse<PayPalNotifyBean>> payPalNotify(PayPalNotifyRequestsBean payPalNotifyRequestsBean);

    Observable<BaseResponse<MenuBean>> getMenubar(RequestMenuListBean requestMenuListBean);

    Observable<BaseResponse<BlackBean>> getBlack(RequestBlackListBean requestBlackListBean);

    Observable<BaseResponse<List<SidebarBean>>> getBarList();

    Observable<BaseResponse<FacebookInfoBean>> facebookInfo(String thirdToken);

    /**
     * Like facebookInfo, this takes a single thirdToken String and yields a FacebookInfoBean. The
     * two differ only by name.
     */
    Observable<BaseResponse<FacebookInfoBean>> googleInfo(String thirdToken);

    /**
     * The argument order is accessToken then openId, while getWXInfo below takes code then openId.
     * Both are Strings, so swapped arguments still compile.
     */
    Observable<BaseResponse<ThirdInfoBean>> getQQInfo(String accessToken, String openId);

    Observable<BaseResponse<ThirdInfoBean>> getWXInfo(String code, String openId);

    Observable<BaseResponse<StatusBean>> socksServerStatus(RequestStatusBean requestStatusBean);

    /**
     * Both parameters are Strings and are matched by position only. Passing appId where type is
     * expected compiles without warning.
     */
    Observable<BaseResponse<AdBean>> getAd(String type, String appId);

    /**
     * activityId comes before miniGameId. Both are int, so arguments given in the wrong order
     * compile.
     */
    Observable<BaseResponse<MiniGameResp>> miniGameCheckIn(int activityId, int miniGameId);

    Observable<BaseResponse<CheckFlag>> checkBuyFlag(CheckReq req);

    Observable<BaseResponse<CheckIsLimitedFree>> checkIsLimitedFree(String appId);

    Observable<BaseResponse<ConfigVersionBean>> getConfigVersion(ConfigVersionRequestBean configVersionRequestBean);

    /**
     * getConfigVersion and getUserConfigVersion take and return separate types. One request bean
     * cannot be passed to the other call by mistake.
     */
    Observable<BaseResponse<UserConfigVersionBean>> getUserConfigVersion(UserConfigVersionRequestBean userConfigVersionRequestBean);

    Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean socksDefaultListRequestBean);

    /**
     * Takes the same request as the one-argument socksDefaultList plus a OnceCallback, and returns
     * the same type. The caller picks the overload by whether it has a callback to pass.
     */
    Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean requestBean, OnceCallback callback);

    /**
     * Takes and returns the same types as socksDefaultList and getSocksServerlist, so one request
     * bean can be sent to any of the three. Only the name separates them.
     */
    Observable<BaseResponse<SocksDefaultListBean>> getGlobalServerlist(SocksDefaultListRequestBean socksDefaultListRequestBean);

    /**
     * Returns RedmptionCodeBean, the same payload type as exchangeCode, though the two take
     * different request beans.
     */
    Observable<BaseResponse<RedmptionCodeBean>> receive(ReceiveBean receiveBean);

    Observable<BaseResponse<List<BannerListBean>>> bannerList();

    Observable<BaseResponse<List<BannerListBean>>> appNoticeList();

    /**
     * The caller builds the OkHttp MultipartBody, including its parts and their media types,
     * before this call. The userId travels as a separate String.
     */
    Observable<BaseResponse> uploadFile(String userId, MultipartBody file);

    Observable<BaseResponse> aliSaf(AliSafRequestBean aliSafRequestBean);

    /**
     * Three String parameters in the order channel, version, platform. A swapped pair compiles
     * without warning.
     */
    Observable<BaseResponse<UpdateBean>> update(String channel, String version, String platform);

    Observable<BaseResponse> insapp(AppUpdateInfo info);

    Observable<BaseResponse<PayPalRenewBean>> payPalRenewNotify(PayPalRenewRequestBean payPalRenewRequestBean);

    Observable<BaseResponse<ShareConfig>> getClientReword();

    Observable<BaseResponse<ChangePwdBean>> changePwd(ChangePwdRequestBean changePwdRequestBean);

    Observable<BaseResponse<AppsIconAndName>> applist();

    Observable<BaseResponse<List<QuestionTagsBean>>> questionTags();

    Observable<BaseResponse> questionnaire(QuestionnaireRequestBean questionnaireRequestBean);

    /**
     * credential is a separate String ahead of the request bean and is not part of
     * SavePingRequestBean.
     */
    Observable<BaseResponse> savePingData(String credential, SavePingRequestBean requestBean);

    Observable<BaseResponse<ReceiveVipBean>> getReceiveVip(ReceiveVipRequest receiveVipRequest);

    Observable<BaseResponse<BindBean>> bind(BindRequestBean bindRequestBean);

    /**
     * changeBind and codeVerify take the same CodeVerifyRequestBean but return different payloads.
     * A result handler cannot be shared between them.
     */
    Observable<BaseResponse<CodeVerifyResponBean>> changeBind(CodeVerifyRequestBean codeVerifyRequestBean);

    Observable<BaseResponse<TouristStatus>> getTouristStatus(TouristStatusRequest touristStatusRequest);

    Observable<BaseResponse<CodeVerifyBean>> codeVerify(CodeVerifyRequestBean codeVerifyRequestBean);

    Observable<BaseResponse<UpgradeVipInfoBean>> upgradeVipInfo();

    Observable<BaseResponse> updateUpgradeVip();

    Observable<BaseResponse<CancelToBuyBean>> cancelIntegralPay(CancelToBuyRequestBean cancelToBuyRequestBean);

    /**
     * countFree and addFreeRecord both take FreeVersionRequeset. Only countFree declares a typed
     * payload; addFreeRecord returns a raw BaseResponse.
     */
    Observable<BaseResponse<FreeVersionBean>> countFree(FreeVersionRequeset freeVersionRequeset);

    Observable<BaseResponse> addFreeRecord(FreeVersionRequeset freeVersionRequeset);

    Observable<BaseResponse> addUserChannel(UserChannelBean userChannelBean);

    Observable<BaseResponse<NewDeviceInfoBean>> newDeviceInfo(NewDeviceInfoRequestBean newDeviceInfoRequestBeanRequestBean);

    Observable<BaseResponse<UsernameResponseBean>> updateNickname(UsernameRequestBean usernameRequestBean);

    Observable<BaseResponse<CountdownConfig>> countdownConfig();

    Observable<BaseResponse<List<LineDefault>>> lineDefault();

    /**
     * Returns List<LineDefault>, the same as lineDefault, so the two results can go through the
     * same list-handling code.
     */
    Observable<BaseResponse<List<LineDefault>>> getServerlist();

    Observable<BaseResponse> apply(@Body MultipartBody application);

    Observable<BaseResponse<List<Wallpaper>>> getWallpaperList();

    Observable<BaseResponse<List<PosterBean>>> getPosterList();

    Observable<BaseResponse<List<HotHelpBean>>> getHotHelp(String userId);

    Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo);

    /**
     * This overload adds uid. Callers of the one-argument form pass only the signNo.
     */
    Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo, String uid);

    Observable<BaseResponse<AppInfoList>> getPackInfoList(String type);

    Observable<BaseResponse<ProxyStatusBean>> getProxyStatus();

    Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(SpeedWaitConfigRequest speedWaitConfigRequest);

    /**
     * Same request and return type as the one-argument getSpeedWaitConfig, plus a OnceCallback. It
     * mirrors the callback overloads of socksDefaultList and socksPoolStatus.
     */
    Observable<BaseResponse<SpeedWaitConfigBean>>getSpeedWaitConfig(SpeedWaitConfigRequest requestBean, OnceCallback onceCallback);

    /**
     * Eight String parameters in the order password, identityType, platform, deviceCode, version,
     * oldDeviceCode, deviceInfo, deviceToken. Any reordering compiles, and deviceCode and
     * oldDeviceCode are easy to swap.
     */
    Observable<BaseResponse> getLoginInfo(String password, String identityType, String platform, String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken);

    Observable<BaseResponse> programs(ProgramsRequestBean programsRequestBean);

    Observable<BaseResponse<MeiQiaClientBean>> bindClientId(MeiQiaClientRequestBean meiQiaClientRequestBean);

    /**
     * The timestamp is passed as a String, so nothing at compile time checks that it is numeric.
     */
    Observable<BaseResponse> updateProtocolAgreeVersion(String maxProtocolTimestamp);

    Observable<BaseResponse<ReceiveVipPlanBean>> receiveVipPlan(ReceiveVipPlanRequestBean receiveVipPlanRequestBean);

    /**
     * Takes a ReceiveFreeTimeBean and returns a FreeTimeExpireBean. Request and result are
     * separate types.
     */
    Observable<BaseResponse<FreeTimeExpireBean>> receiveFreeTime(ReceiveFreeTimeBean receiveFreeTimeBean);

    Observable<BaseResponse<List<CalendarTypeBean>>> getCalendarTypeList();

    /**
     * liveTypeId is a boxed Long, so a caller can pass null here. The int parameters page and size
     * cannot be null.
     */
    Observable<BaseResponse<CalendarLivingResp>> getCalendarList(Long liveTypeId, String keyword, int page, int size);

    /**
     * Unlike getCalendarList, this takes no filter or paging arguments.
     */
    Observable<BaseResponse<CalendarLivingResp>> getMyCalendarList();

    Observable<BaseResponse<NoRespBean>> livingSubscribe(@Body LivingRespBean livingRespBean);

    /**
     * Uses the same LivingRespBean and NoRespBean as livingSubscribe, so a subscribe call passed
     * where an unsubscribe was meant still compiles.
     */
    Observable<BaseResponse<NoRespBean>> livingUnSubscribe(@Body LivingRespBean livingRespBean);

    Observable<BaseResponse> scanQr(ScanLoginBean scanLoginBean);

    /**
     * payType is a String here but an int in both orderQuery overloads. A value held for one form
     * must be converted before it can be passed to the other.
     */
    Observable<BaseResponse<AliPayQueryBean>> pcOrderQuery(String outTradeNo, String payType);

    Observable<BaseResponse<ReceivePushBean>> pushClick(PushClick pushClick);

    Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType);

    /**
     * This overload narrows the query with userId. The two-argument form sends only signNo and
     * payType.
     */
    Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType, String userId);

    Observable<BaseResponse<VipBottomNoticeBean>> getVipBottomNotice();

    /**
     * Four int parameters in the order type, setMealId, page, size. An argument placed in the wrong
     * position still compiles.
     */
    Observable<BaseResponse<CouponListBean>> couponAvailableList(int type, int setMealId, int page, int size);

    Observable<BaseResponse<AliPayBean>> aliPay(AliPayRequestBean requestBean);

    /**
     * Raw Map: key and value types are unchecked, so any entries compile, and the signature gives
     * no hint of which keys the call uses.
     */
    Observable<BaseResponse> addPromotion(Map map);

    Observable<BaseResponse<WechatPayBean>> wechatPay(WechatRequestPayBean wechatRequestBean);

    Observable<BaseResponse<EvaluateInfo>> evaluateInfo();

    Observable<BaseResponse<NoRespBean>> evaluateUpdate();

    /**
     * Takes the same WechatRequestPayBean as wechatPay but returns WechatSubPayBean. The two
     * results need separate handling.
     */
    Observable<BaseResponse<WechatSubPayBean>> wechatSubPay(WechatRequestPayBean wechatRequestPayBean);

    /**
     * Returns ResetBean, the same payload type as reset, even though the request is a
     * ClientNotify.
     */
    Observable<BaseResponse<ResetBean>> clientNotify(ClientNotify clientNotify);

    /**
     * The only method that returns nothing and is not an Observable. Any effect it has lands on
     * the implementing object's own state, so it must run before the calls it is meant to affect.
     */
    void resetGeekApis(String baseUrl);

    Observable<BaseResponse<SpeedReportResp>> addSpeedReport(SpeedReportReq speedReportReq);

    Observable<BaseResponse<NoRespBean>> updateTXCode(UpdateTXCodeRequst updateTXCodeRequst);

    Observable<BaseResponse> speedQuestionnaire(GameSpeedQuestionnaireReq req);

    Observable<BaseResponse<NoRespBean>> checkState();

    Observable<BaseResponse<SocksDefaultListBean>> getSocksServerlist(SocksDefaultListRequestBean socksDefaultListRequestBean);

    /**
     * requestUserInfo takes no arguments, while getVipInfo takes platform and version. Both yield
     * the same LoginBean payload as login.
     */
    Observable<BaseResponse<LoginBean>> requestUserInfo();

    /**
     * Takes a LoginBean, the payload type other calls here return, as its request, and returns a
     * raw BaseResponse.
     */
    Observable<BaseResponse> getLoginInfoBody(LoginBean loginBean);

    Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean requestBean);

    /**
     * Same as the one-argument socksPoolStatus plus a OnceCallback, and with the same
     * StatusPoolBean result.
     */
    Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean requestBean, OnceCallback onceCallback);

    /**
     * Declares NoRespBean as its payload type rather than using a raw BaseResponse, as checkState,
     * updateTXCode and evaluateUpdate also do.
     */
    Observable<BaseResponse<NoRespBean>> getVerCode(VerCodeRequestBean verCodeRequestBean);

    Observable<BaseResponse<WhitelistBean>> getWhitelistConfig(WhitelistRequestBean whitelistRequestBean);

    /**
     * source is a single String, so any value compiles.
     */
    Observable<BaseResponse<IPDetectionBean>> getIp(String source);

    /**
     * Two String parameters in the order platform, version. A swap compiles.
     */
    Observable<BaseResponse<LoginBean>> getVipInfo(String platform, String version);

    /**
     * activateTime is a primitive long, so it is never null, unlike liveTypeId in getCalendarList.
     */
    Observable<BaseResponse> reportTencentActivate(String deviceId, long activateTime);

    /**
     * Keyed only by userId as a String and returns a list, so an empty list and a missing payload
     * are separate outcomes.
     */
    Observable<BaseResponse<List<MealBean>>> getMeallist(String userId);

    /**
     * Two String parameters in the order channel, type. They match by position only, as in getAd.
     */
    Observable<BaseResponse<CheckMode>> getAuthMode(String channel, String type);
}
