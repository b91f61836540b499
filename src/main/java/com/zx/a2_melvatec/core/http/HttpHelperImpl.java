/*
 * Forwards each HttpHelper request to a GeeksApis instance and returns that instance's RxJava
 * Observable unchanged, with no retry, mapping or error handling added here. The only state shared
 * by all methods is the mGeeksApis reference, which is first supplied through constructor
 * injection and may later be swapped by resetGeekApis. resetGeekApis rebuilds the whole client
 * chain against a new base URL, falling back to the cached base URL from SettingsCache when it is
 * given an empty one. The field is read when a method is called, not when the returned Observable
 * is subscribed, so an Observable taken before a reset was produced by the instance that was
 * current at that moment.
 */
package com.zx.a2_melvatec.core.http;

import app.util.AppLogger;
import app.util.SettingsCache;
import app.util.SyncLock;

import javax.inject.Inject;

import app.log2.OnceCallback;

import android.text.TextUtils;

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
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.logout.LogoutRequestBean;

import app.di.OkClickAction;

import retrofit2.http.Body;
import retrofit2.http.Url;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

/**
 * Every request method reads mGeeksApis once and passes its arguments through in declared order.
 * Overloads that take no OnceCallback route to their two-argument form with null instead of
 * calling GeeksApis directly, so those pairs differ only in the callback.
 */
public class HttpHelperImpl implements HttpHelper {

    /**
     * Shown code assigns this only in the constructor and in resetGeekApis. Each reset replaces it
     * with a wholly new instance rather than changing the old one.
     */
    private GeeksApis mGeeksApis;

    /**
     * javax.inject marks this as the constructor the dependency-injection graph calls to supply
     * the initial GeeksApis. There is no null check, so a null argument stays in the field until
     * the next reset, and every forwarding method then throws NullPointerException.
     */
    @Inject
    public HttpHelperImpl(GeeksApis geeksApis) {
        mGeeksApis = geeksApis;
    }

    /**
     * Returns whatever instance is current at the moment of the call. A caller that keeps the
     * result across a resetGeekApis call keeps talking to the client built for the earlier base
     * URL.
     */
    public GeeksApis getmGeeksApis() {
        return mGeeksApis;
    }

    /**
     * Builds a fresh GeeksApis for baseUrl and makes it the target of every later call. A null or
     * empty baseUrl falls back to the cached setting. Nothing from the previous client is reused.
     */
    @Override
    public void resetGeekApis(String baseUrl) {
        synchronized (SyncLock.class) {
        }
        // Logs the argument before the fallback is applied, so a null argument is written as the
        // text "null" by string concatenation.
        AppLogger.log("okhttp resetGeekApis before   " + baseUrl);
        // TextUtils.isEmpty is true for null and for a zero-length string. For example, null or ""
        // is replaced by SettingsCache's base URL. A single space " " is not empty, so it is
        // passed on unchanged to the Retrofit build step.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = SettingsCache.Holder.INSTANCE.getBaseUrl();
        }

        synchronized (SyncLock.class) {
        }
        // Unlike the first log line, this one shows the URL actually used, after any fallback.
        AppLogger.log("resetGeekApis start = " + baseUrl);
        // A new OkClickAction is made on each reset, so no builder or client state carries over
        // from an earlier call.
        OkClickAction action = new OkClickAction();
        // Java evaluates arguments left to right, so the calls run as createRetrofitBuilder,
        // createClientBuilder, createClient, createRetrofit and then createGeeksApis. The field is
        // assigned only after all five return. If any of them throws, mGeeksApis keeps the
        // previous instance and the "end" log line below is never written.
        mGeeksApis = action.createGeeksApis(
                action.createRetrofit(
                        action.createRetrofitBuilder(),
                        action.createClient(
                                action.createClientBuilder()
                        ),
                        baseUrl
                )
        );

        synchronized (SyncLock.class) {
        }
        // Reached only when the rebuild has finished and the new instance has been stored.
        AppLogger.log("resetGeekApis end");
    }

    @Override
    public Observable<BaseResponse<UsernameResponseBean>> updateNickname(UsernameRequestBean usernameRequestBean) {
        return mGeeksApis.updateNickname(usernameRequestBean);
    }

    @Override
    public Observable<BaseResponse<GooglePlayBean>> googleplay(GooglePlayRequestBean googlePlayRequestBean) {
        return mGeeksApis.googleplay(googlePlayRequestBean);
    }


    @Override
    public Observable<BaseResponse<RedmptionCodeBean>> receive(ReceiveBean receiveBean) {
        return mGeeksApis.receive(receiveBean);
    }

    @Override
    public Observable<BaseResponse> logout(LogoutRequestBean logoutBean) {
        return mGeeksApis.logout(logoutBean);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(LoginRequestBean loginRequestBean) {
        return mGeeksApis.login(loginRequestBean);
    }

    @Override
    public Observable<BaseResponse<VipBottomNoticeBean>> getVipBottomNotice() {
        return mGeeksApis.getVipBottomNotice();
    }

    @Override
    public Observable<BaseResponse<ForeignPopupBean>> foreignPopup(ForeignPopupRequestBean parameter) {
        return mGeeksApis.foreignPopup(parameter);
    }

    @Override
    public Observable<BaseResponse<List<DefaultlineBean>>> defaultLine() {
        return mGeeksApis.defaultLine();
    }

    /**
     * This overload and the next are told apart only by the static type of the request. A bare
     * null argument would match both and does not compile without a cast.
     */
    @Override
    public Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConnectRequestBean parameter) {
        return mGeeksApis.lineConnect(parameter);
    }

    @Override
    public Observable<BaseResponse<DefaultlineBean>> lineConnect(LineConfigRequeset parameter) {
        return mGeeksApis.lineConnect(parameter);
    }

    @Override
    public Observable<BaseResponse<RedmptionCodeBean>> exchangeCode(RedmptionCodeRequestBean receiveBean) {
        return mGeeksApis.exchangeCode(receiveBean);
    }

    @Override
    public Observable<BaseResponse<List<SidebarBean>>> getBarList() {
        return mGeeksApis.getBarList();
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> appNoticeList() {
        return mGeeksApis.appNoticeList();
    }

    @Override
    public Observable<BaseResponse<List<BannerListBean>>> bannerList() {
        return mGeeksApis.bannerList();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> getVipInfo(String platform, String version) {
        return mGeeksApis.getVipInfo(platform, version);
    }

    @Override
    public Observable<BaseResponse<ProxyStatusBean>> getProxyStatus() {
        return mGeeksApis.getProxyStatus();
    }

    @Override
    public Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType) {
        return mGeeksApis.orderQuery(signNo, payType);
    }

    @Override
    public Observable<BaseResponse<OrderQueryBean>> orderQuery(String signNo, int payType, String userId) {
        return mGeeksApis.orderQuery(signNo, payType, userId);
    }

    @Override
    public Observable<BaseResponse<MeiQiaClientBean>> bindClientId(MeiQiaClientRequestBean bean) {
        return mGeeksApis.bindClientId(bean);
    }

    @Override
    public Observable<BaseResponse> programs(ProgramsRequestBean param) {
        return mGeeksApis.programs(param);
    }

    @Override
    public Observable<BaseResponse<PaypalBean>> paypalMothly(PaypalRequestBean paypalRequestBean) {
        return mGeeksApis.paypalMothly(paypalRequestBean);
    }


    @Override
    public Observable<BaseResponse<PayPalNotifyBean>> payPalNotify(PayPalNotifyRequestsBean body) {
        return mGeeksApis.payPalNotify(body);
    }

    @Override
    public Observable<BaseResponse<WechatPayBean>> wechatPay(WechatRequestPayBean wechatPayRequsetBean) {
        return mGeeksApis.wechatPay(wechatPayRequsetBean);
    }

    @Override
    public Observable<BaseResponse<WechatSubPayBean>> wechatSubPay(WechatRequestPayBean wechatPayRequsetBean) {
        return mGeeksApis.wechatSubPay(wechatPayRequsetBean);
    }

    @Override
    public Observable<BaseResponse<List<LineDefault>>> getServerlist() {
        return mGeeksApis.getServerlist();
    }


    @Override
    public Observable<BaseResponse<List<MealBean>>> getMeallist(String userId) {
        return mGeeksApis.getMeallist(userId);
    }

    @Override
    public Observable<BaseResponse<BindBean>> bind(BindRequestBean bindBean) {
        return mGeeksApis.bind(bindBean);
    }

    @Override
    public Observable<BaseResponse<FacebookInfoBean>> facebookInfo(String thirdToken) {
        return mGeeksApis.facebookInfo(thirdToken);
    }

    @Override
    public Observable<BaseResponse<FacebookInfoBean>> googleInfo(String thirdToken) {
        return mGeeksApis.googleInfo(thirdToken);
    }

    @Override
    public Observable<BaseResponse<UpdateBean>> update(String channel, String version, String platform) {
        return mGeeksApis.update(channel, version, platform);
    }

    @Override
    public Observable<BaseResponse<PrivilegeBean>> privilegeInfo() {
        return mGeeksApis.privilegeInfo();
    }

    @Override
    public Observable<BaseResponse> apply(@Body MultipartBody multipartBody) {
        return mGeeksApis.apply(multipartBody);
    }

    @Override
    public Observable<BaseResponse> uploadFile(@Url String url, @Body MultipartBody multipartBody) {
        return mGeeksApis.uploadFile(url, multipartBody);
    }

    @Override
    public Observable<BaseResponse<InitPwdBean>> initPwd(InitPwdRequestBean initPwdBean) {
        return mGeeksApis.initPwd(initPwdBean);
    }

    @Override
    public Observable<BaseResponse<CheckFlag>> checkBuyFlag(CheckReq checkReq) {
        return mGeeksApis.checkBuyFlag(checkReq);
    }

    @Override
    public Observable<BaseResponse<NewDeviceInfoBean>> newDeviceInfo(NewDeviceInfoRequestBean deviceInfo) {
        return mGeeksApis.newDeviceInfo(deviceInfo);
    }

    @Override
    public Observable<BaseResponse<PaypalBean>> paypal(PaypalRequestBean parameter) {
        return mGeeksApis.paypal(parameter);
    }

    @Override
    public Observable<BaseResponse<ChangePwdBean>> changePwd(ChangePwdRequestBean param) {
        return mGeeksApis.changePwd(param);
    }

    @Override
    public Observable<BaseResponse<CodeVerifyResponBean>> changeBind(CodeVerifyRequestBean parameter) {
        return mGeeksApis.changeBind(parameter);
    }

    @Override
    public Observable<BaseResponse<CodeVerifyBean>> codeVerify(CodeVerifyRequestBean parameter) {
        return mGeeksApis.codeVerify(parameter);
    }

    @Override
    public Observable<BaseResponse<CancelToBuyBean>> cancelIntegralPay(CancelToBuyRequestBean parameter) {
        return mGeeksApis.cancelIntegralPay(parameter);
    }

    @Override
    public Observable<BaseResponse<FreeVersionBean>> countFree(FreeVersionRequeset param) {
        return mGeeksApis.countFree(param);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> checkState() {
        return mGeeksApis.checkState();
    }

    @Override
    public Observable<BaseResponse<CheckIsLimitedFree>> checkIsLimitedFree(String appId) {
        return mGeeksApis.checkIsLimitedFree(appId);
    }

    @Override
    public Observable<BaseResponse<ReceiveVipPlanBean>> receiveVipPlan(ReceiveVipPlanRequestBean requestBean) {
        return mGeeksApis.receiveVipPlan(requestBean);
    }

    @Override
    public Observable<BaseResponse<StatusBean>> socksServerStatus(RequestStatusBean parameter) {
        return mGeeksApis.socksServerStatus(parameter);
    }

    @Override
    public Observable<BaseResponse> addFreeRecord(FreeVersionRequeset param) {
        return mGeeksApis.addFreeRecord(param);
    }

    @Override
    public Observable<BaseResponse> scanQr(ScanLoginBean scanloginBean) {
        return mGeeksApis.scanQr(scanloginBean);
    }

    @Override
    public Observable<BaseResponse<MenuBean>> getMenubar(RequestMenuListBean requestBean) {
        return mGeeksApis.getMenubar(requestBean);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> requestUserInfo() {
        return mGeeksApis.requestUserInfo();
    }

    @Override
    public Observable<BaseResponse> addUserChannel(UserChannelBean userChannelBean) {
        return mGeeksApis.addUserChannel(userChannelBean);
    }

    @Override
    public Observable<BaseResponse> questionnaire(QuestionnaireRequestBean effect) {
        return mGeeksApis.questionnaire(effect);
    }

    @Override
    public Observable<BaseResponse> aliSaf(AliSafRequestBean aliSafRequestBean) {
        return mGeeksApis.aliSaf(aliSafRequestBean);
    }

    @Override
    public Observable<BaseResponse<List<QuestionTagsBean>>> questionTags() {
        return mGeeksApis.questionTags();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> thirdLogin(ThirdLoginRequestBean thirdLoginRequestBean) {
        return mGeeksApis.thirdLogin(thirdLoginRequestBean);
    }

    @Override
    public Observable<BaseResponse> getLoginInfo(String password, String identityType, String platform, String deviceCode, String version,
            String oldDeviceCode, String deviceInfo, String deviceToken) {
        return mGeeksApis.getLoginInfo(password, identityType, platform, deviceCode, version, oldDeviceCode, deviceInfo, deviceToken);
    }

    @Override
    public Observable<BaseResponse> getLoginInfoBody(LoginBean loginBean) {
        return mGeeksApis.getLoginInfoBody(loginBean);
    }

    @Override
    public Observable<BaseResponse<ThirdVerificationBean>> thirdVerification(ThirdVerificationRequestBean request) {
        return mGeeksApis.thirdVerification(request);
    }

    /**
     * activityId comes before miniGameId, and both are ints. Swapped values compile and are sent silently.
     */
    @Override
    public Observable<BaseResponse<MiniGameResp>> miniGameCheckIn(int activityId, int miniGameId) {
        return mGeeksApis.miniGameCheckIn(activityId, miniGameId);
    }

    @Override
    public Observable<BaseResponse<VerifiedFaceBean>> verifiedFace() {
        return mGeeksApis.verifiedFace();
    }

    @Override
    public Observable<BaseResponse<FaceQueryBean>> faceQuery(FaceQueryRequestBean request) {
        return mGeeksApis.faceQuery(request);
    }

    @Override
    public Observable<BaseResponse<FaceCertifyBean>> faceCertify(FaceCertifyRequestBean request) {
        return mGeeksApis.faceCertify(request);
    }

    @Override
    public Observable<BaseResponse<FaceCertifyBean>> faceCertifyL1(FaceCertifyRequestBean request) {
        return mGeeksApis.faceCertifyL1(request);
    }

    @Override
    public Observable<BaseResponse<PayPalRenewBean>> payPalRenewNotify(PayPalRenewRequestBean renewRequestBean) {
        return mGeeksApis.payPalRenewNotify(renewRequestBean);
    }

    @Override
    public Observable<BaseResponse<WhitelistBean>> getWhitelistConfig(WhitelistRequestBean requestBean) {
        return mGeeksApis.getWhitelistConfig(requestBean);
    }

    @Override
    public Observable<BaseResponse<FreeTimeExpireBean>> receiveFreeTime(@Body ReceiveFreeTimeBean parameter) {
        return mGeeksApis.receiveFreeTime(parameter);
    }

    @Override
    public Observable<BaseResponse<ReceiveVipBean>> getReceiveVip(ReceiveVipRequest parameter) {
        return mGeeksApis.getReceiveVip(parameter);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> getVerCode(VerCodeRequestBean parameter) {
        return mGeeksApis.getVerCode(parameter);
    }

    @Override
    public Observable<BaseResponse<ObEntryBean>> obEntry() {
        return mGeeksApis.obEntry();
    }

    @Override
    public Observable<BaseResponse<ObCardBean>> getObCard(String userId) {
        return mGeeksApis.getObCard(userId);
    }

    @Override
    public Observable<BaseResponse<ObLocationBean>> obLocation(ObLocationRequestBean obLocationRequestBean) {
        return mGeeksApis.obLocation(obLocationRequestBean);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> evaluateUpdate() {
        return mGeeksApis.evaluateUpdate();
    }

    @Override
    public Observable<BaseResponse<ObPrepayIdentityBean>> obPrepayIdentity() {
        // Collections.emptyMap returns an immutable empty map, so GeeksApis receives a map with
        // zero entries and cannot add to it.
        Map<String, String> params = Collections.emptyMap();
        return mGeeksApis.obPrepayIdentity(params);
    }


    @Override
    public Observable<BaseResponse<NoRespBean>> livingSubscribe(LivingRespBean livingRespBean) {
        return mGeeksApis.livingSubscribe(livingRespBean);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> livingUnSubscribe(LivingRespBean livingRespBean) {
        return mGeeksApis.livingUnSubscribe(livingRespBean);
    }

    @Override
    public Observable<BaseResponse<UpgradeVipInfoBean>> upgradeVipInfo() {
        return mGeeksApis.upgradeVipInfo();
    }

    @Override
    public Observable<BaseResponse> updateUpgradeVip() {
        return mGeeksApis.updateUpgradeVip();
    }

    @Override
    public Observable<BaseResponse<AdBean>> getAd(String type, String appId) {
        return mGeeksApis.getAd(type, appId);
    }

    @Override
    public Observable<BaseResponse<AliPayBean>> aliPay(AliPayRequestBean aliPayRequestBean) {
        return mGeeksApis.aliPay(aliPayRequestBean);
    }

    @Override
    public Observable<BaseResponse<AliPayQueryBean>> pcOrderQuery(String outTradeNo, String payType) {
        return mGeeksApis.pcOrderQuery(outTradeNo, payType);
    }


    @Override
    public Observable<BaseResponse<RegisterBean>> registerPhoneOrMail(RegisterRequestBean body) {
        return mGeeksApis.registerPhoneOrMail(body);
    }

    @Override
    public Observable<BaseResponse<ResetBean>> reset(ResetRequestBean body) {
        return mGeeksApis.reset(body);
    }

    @Override
    public Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean parameter) {
        return this.socksPoolStatus(parameter, null);
    }

    @Override
    public Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(SocksServerStatusBean parameter, OnceCallback onceCallback) {
        return mGeeksApis.socksPoolStatus(parameter, onceCallback);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean parameter) {
        return this.socksDefaultList(parameter, null);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(SocksDefaultListRequestBean parameter, OnceCallback onceCallback) {
        return mGeeksApis.socksDefaultList(parameter, onceCallback);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> getSocksServerlist(SocksDefaultListRequestBean parameter) {
        return mGeeksApis.getSocksServerlist(parameter);
    }

    @Override
    public Observable<BaseResponse<SocksDefaultListBean>> getGlobalServerlist(SocksDefaultListRequestBean parameter) {
        return mGeeksApis.getGlobalServerlist(parameter);
    }

    /**
     * liveTypeId is a boxed Long and may be null; it is forwarded without unboxing. The int
     * parameters cannot be null and are passed in the order they are declared.
     */
    @Override
    public Observable<BaseResponse<CalendarLivingResp>> getCalendarList(Long liveTypeId, String keyword, int page, int size) {
        return mGeeksApis.getCalendarList(liveTypeId, keyword, page, size);
    }

    @Override
    public Observable<BaseResponse<CalendarLivingResp>> getMyCalendarList() {
        return mGeeksApis.getMyCalendarList();
    }

    @Override
    public Observable<BaseResponse<List<CalendarTypeBean>>> getCalendarTypeList() {
        return mGeeksApis.getCalendarTypeList();
    }

    @Override
    public Observable<BaseResponse<CouponListBean>> couponAvailableList(int type, int setMealId, int page, int size) {
        return mGeeksApis.couponAvailableList(type, setMealId, page, size);
    }

    @Override
    public Observable<BaseResponse<ReceivePushBean>> pushClick(PushClick parameter) {
        return mGeeksApis.pushClick(parameter);
    }

    @Override
    public Observable<BaseResponse> addPromotion(Map parameter) {
        return mGeeksApis.addPromotion(parameter);
    }

    @Override
    public Observable<BaseResponse<ResetBean>> clientNotify(ClientNotify clientNotify) {
        return mGeeksApis.clientNotify(clientNotify);
    }

    @Override
    public Observable<BaseResponse<AppsIconAndName>> applist() {
        return mGeeksApis.applist();
    }

    @Override
    public Observable<BaseResponse> insapp(AppUpdateInfo param) {
        return mGeeksApis.insapp(param);
    }

    @Override
    public Observable<BaseResponse<EvaluateInfo>> evaluateInfo() {
        return mGeeksApis.evaluateInfo();
    }

    @Override
    public Observable<BaseResponse> updateProtocolAgreeVersion(String maxProtocolTimestamp) {
        return mGeeksApis.updateProtocolAgreeVersion(maxProtocolTimestamp);
    }


    @Override
    public Observable<BaseResponse<List<HotHelpBean>>> getHotHelp(String userId) {
        return mGeeksApis.getHotHelp(userId);
    }


    @Override
    public Observable<BaseResponse<ConfigVersionBean>> getConfigVersion(ConfigVersionRequestBean parameter) {
        return mGeeksApis.getConfigVersion(parameter);
    }

    @Override
    public Observable<BaseResponse<NoRespBean>> updateTXCode(UpdateTXCodeRequst params) {
        return mGeeksApis.updateTXCode(params);
    }

    @Override
    public Observable<BaseResponse<UserConfigVersionBean>> getUserConfigVersion(UserConfigVersionRequestBean parameter) {
        return mGeeksApis.getUserConfigVersion(parameter);
    }

    @Override
    public Observable<BaseResponse<List<Wallpaper>>> getWallpaperList() {
        return mGeeksApis.getWallpaperList();
    }

    @Override
    public Observable<BaseResponse> vipPopupNotice() {
        return mGeeksApis.vipPopupNotice();
    }

    /**
     * One-argument variant without uid. The two-argument overload below passes uid explicitly.
     */
    @Override
    public Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo) {
        return mGeeksApis.requestWxInfoInMain(signNo);
    }

    @Override
    public Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(String signNo, String uid) {
        return mGeeksApis.requestWxInfoInMain(signNo, uid);
    }

    @Override
    public Observable<BaseResponse<ThirdVerificationBean>> thirdPartyBindUserInfo(ThirdPartyBindUserRequestBean parameter) {
        return mGeeksApis.thirdPartyBindUserInfo(parameter);
    }

    @Override
    public Observable<BaseResponse> reportTencentActivate(String deviceId, long activateTime) {
        return mGeeksApis.reportTencentActivate(deviceId, activateTime);
    }

    @Override
    public Observable<BaseResponse<AppInfoList>> getPackInfoList(String type) {
        return mGeeksApis.getPackInfoList(type);
    }

    @Override
    public Observable<BaseResponse<BlackBean>> getBlack(RequestBlackListBean param) {
        return mGeeksApis.getBlack(param);
    }

    @Override
    public Observable<BaseResponse<List<PosterBean>>> getPosterList() {
        return mGeeksApis.getPosterList();
    }

    @Override
    public Observable<BaseResponse<CheckMode>> getAuthMode(String pack, String version) {
        return mGeeksApis.getCheckMode(pack, version);
    }

    @Override
    public Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(SpeedWaitConfigRequest parameter, OnceCallback onceCallback) {
        return mGeeksApis.getSpeedWaitConfig(parameter, onceCallback);
    }

    @Override
    public Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(SpeedWaitConfigRequest parameter) {
        // Uses this. to call the callback overload, so any change to that overload also applies
        // here.
        return this.getSpeedWaitConfig(parameter, null);
    }

    @Override
    public Observable<BaseResponse<CountdownConfig>> countdownConfig() {
        return mGeeksApis.countdownConfig();
    }

    @Override
    public Observable<BaseResponse<TouristStatus>> getTouristStatus(TouristStatusRequest parameter) {
        return mGeeksApis.getTouristStatus(parameter);
    }

    @Override
    public Observable<BaseResponse<ShareConfig>> getClientReword() {
        return mGeeksApis.getClientReword();
    }

    @Override
    public Observable<BaseResponse<ThirdInfoBean>> getWXInfo(String code, String openId) {
        return mGeeksApis.getWXInfo(code, openId);
    }

    @Override
    public Observable<BaseResponse<ThirdInfoBean>> getQQInfo(String accessToken, String openId) {
        return mGeeksApis.getQQInfo(accessToken, openId);
    }

    @Override
    public Observable<BaseResponse<IPDetectionBean>> getIp(@Url String url) {
        return mGeeksApis.getIp(url);
    }

    @Override
    public Observable<BaseResponse<List<LineDefault>>> lineDefault() {
        return mGeeksApis.lineDefault();
    }

    @Override
    public Observable<BaseResponse<SpeedReportResp>> addSpeedReport(SpeedReportReq param) {
        return mGeeksApis.addSpeedReport(param);
    }

    @Override
    public Observable<BaseResponse> speedQuestionnaire(GameSpeedQuestionnaireReq param) {
        return mGeeksApis.speedQuestionnaire(param);
    }

    @Override
    public Observable<BaseResponse<MsgCountBean>> getUnreadMsgCount(String platformType) {
        return mGeeksApis.getUnreadMsgCount(platformType);
    }

    @Override
    public Observable<BaseResponse> savePingData(String url, SavePingRequestBean param) {
        return mGeeksApis.savePingData(url, param);
    }

}
