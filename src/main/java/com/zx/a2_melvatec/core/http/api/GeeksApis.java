/*
 * Declares the client's HTTP API as a Retrofit service interface. Each abstract method binds one
 * server endpoint (HTTP verb, path, and query, form or body parameters) to an RxJava Observable of
 * BaseResponse, and Retrofit generates the implementation at runtime. Nothing is sent until a
 * caller subscribes, and with Retrofit's RxJava2 adapter each subscription clones the call and
 * issues a fresh request. Paths with a leading slash resolve against the base host's root, while
 * the few without one resolve against the base URL's path. The string constants hold candidate API
 * and web hosts per environment, bare fallback host names and literal addresses; HOST is the one
 * value taken from runtime settings.
 */
package com.zx.a2_melvatec.core.http.api;

import app.util.SettingsCache;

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

import app.log2.OnceCallback;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Retrofit can only proxy interfaces, so this type is never implemented by hand and its fields are
 * implicitly public static final. Overloaded names such as lineConnect, orderQuery and
 * requestWxInfoInMain are legal because Retrofit builds one handler per Method object.
 */
public interface GeeksApis {
    /**
     * Like the other literal hosts, this is a compile-time constant, so javac copies its value
     * into each use site. Reading it therefore does not initialize the interface, and callers must
     * be recompiled after it changes.
     */
    String DEBUG_HOST = "https://testapi.apihub.example/";//测试环境
    /**
     * Development counterpart of the debug, pre-release and release bases. No annotation in this
     * interface refers to any of them, because the annotations carry paths only.
     */
    String DEVELOP_HOST = "https://devapi.apihub.example/";
    /**
     * Nothing here appends a path to this value. It only matters to code that builds a client or
     * URL from it.
     */
    String PRE_HOST = "https://preapi.apihub.example";//预发布环境
    /**
     * When this is the Retrofit base URL, an annotated path such as "/user/login" replaces
     * whatever path the base has and is joined to the host root.
     */
    String RELEASE_HOST = "https://api.apihub.example/";//正式环境

    /**
     * A bare host name with no scheme or trailing slash, unlike the *_HOST URLs. A scheme must be
     * added before it can serve as a base URL.
     */
    String SPARE_DOMAMIN = "api.apihub.example";//备用域名

    /**
     * Kept as a separate bare host, so RELEASE_HOST_NOT_CN below is built from it and the two
     * cannot drift apart.
     */
    String RELEASE_HOST_NOT_CN_SPARE = "api.globalsite.example";
    /**
     * A concatenation of constants, so it is still a compile-time constant and is inlined like the
     * plain literals.
     */
    String RELEASE_HOST_NOT_CN = "https://" + RELEASE_HOST_NOT_CN_SPARE + "/";

    /**
     * Same pairing as the NOT_CN constants: the bare host here feeds the full URL on the next
     * line.
     */
    String RELEASE_HOST_CN_SPARE = "api.cnmirror.example";
    String RELEASE_HOST_CN = "https://" + RELEASE_HOST_CN_SPARE + "/";

    /**
     * Debug counterpart of SPARE_DOMAMIN, also a bare host without a scheme.
     */
    String DEBUG_SPARE_DOMAMIN = "testapi.apihub.example";
    /**
     * A literal address held without a scheme. RELEASE_ANYCAST_IP wraps it into a URL.
     */
    String RELEASE_ANYCAST_IP_SPARE = "203.0.113.12";
    /**
     * Debug counterpart of RELEASE_ANYCAST_IP_SPARE, wrapped by DEBUG_ANYCAST_IP.
     */
    String DEBUG_ANYCAST_IP_SPARE = "203.0.113.11";

    /**
     * Uses plain http, unlike the named release hosts, which use https.
     */
    String RELEASE_ANYCAST_IP = "http://" + RELEASE_ANYCAST_IP_SPARE + "/";//正式环境
    /**
     * Built the same way as RELEASE_ANYCAST_IP from the debug address.
     */
    String DEBUG_ANYCAST_IP = "http://" + DEBUG_ANYCAST_IP_SPARE + "/";//测试环境

    /**
     * Not a compile-time constant, so it is evaluated once, during interface initialization, which
     * the first read of HOST or WEB_HOST triggers. Later changes to the cached settings do not
     * alter this field while the class stays loaded.
     */
    String HOST = SettingsCache.SettingsHolder.INSTANCE.getBaseUrl();

    /**
     * System.getProperty returns the given default when "app.webHost" is unset, so the property
     * only takes effect if it is set before the interface initializes. After that the value is
     * fixed, just like HOST.
     */
    String WEB_HOST = System.getProperty("app.webHost", "https://inside.globalsite.example/");//web host

    /**
     * A fixed literal, unlike WEB_HOST, so setting the app.webHost property has no effect on it.
     */
    String WEB_HOST_FOR_REG = "https://inside.apihub.example/";//web host

    /**
     * An http URL with an explicit port. It shares its address with PRE_WEB_HOST and differs only
     * in the port.
     */
    String DEVELOP_WEB_HOST = "http://203.0.113.13:8025/";
    /**
     * Same address as DEVELOP_WEB_HOST on another port. The two are told apart by port alone.
     */
    String PRE_WEB_HOST = "http://203.0.113.13:8015/";

    /**
     * Holds the same string as WEB_HOST_FOR_REG.
     */
    String RELEASE_WEB_HOST = "https://inside.apihub.example/";
    /**
     * Debug counterpart of RELEASE_WEB_HOST.
     */
    String DEBUG_WEB_HOST = "https://test-inside.webportal.example/";

    String GET_DOMAIN_HOST = "https://cdn.cdnsite.example/";
    /**
     * A full URL with a scheme. Nothing in this interface joins it with a path.
     */
    String PAUSE_USER_HOST = "https://www.globalsite.example/";
    String CCKA_HOST = "https://www.cdnsite.example/web";

    //用户获取 OB 入口信息
    @GET("/ob/entry")
    Observable<BaseResponse<ObEntryBean>> obEntry();

    //用户获取 OB 跳转信息
    @POST("/ob/location")
    Observable<BaseResponse<ObLocationBean>> obLocation(@Body ObLocationRequestBean bean);

    //Onboarding套餐详情
    @GET("/setMeal/obCard")
    Observable<BaseResponse<ObCardBean>> getObCard(@Query("userId") String userId);

    //用户获取 OB 身份审核状态
    @POST("/ob/prepay/identity")
    Observable<BaseResponse<ObPrepayIdentityBean>> obPrepayIdentity(@Body Map<String, String> map);

    //获取域名地址
    @GET
    Observable<BaseResponse<IPDetectionBean>> getIp(@Url String url);

    //获取推送展示个数
    @GET("/user/unreadmessage")
    Observable<BaseResponse<MsgCountBean>> getUnreadMsgCount(@Query("platformType") String platformType);

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse> getLoginInfo(@Field("password") String password,
                                          @Field("identityType") String identityType,
                                          @Field("platform") String platform,
                                          @Field("deviceCode") String deviceCode,
                                          @Field("version") String version,
                                          @Field("oldDeviceCode") String oldDeviceCode,
                                          @Field("deviceInfo") String deviceInfo,
                                          @Field("deviceToken") String deviceToken);

    //登录
    @POST("user/login")
    Observable<BaseResponse> getLoginInfoBody(@Body LoginBean loginBean);

    @FormUrlEncoded
    @POST("open/tencent/activate")
    Observable<BaseResponse> reportTencentActivate(@Field("deviceId") String deviceId,
                                                   @Field("activateTime") long reportTime);

    //推送点击统计
    @POST("/push/click")
    Observable<BaseResponse<ReceivePushBean>> pushClick(@Body PushClick pushClick);

    /**
     * The body is serialized by the converter configured on the Retrofit instance. The raw
     * BaseResponse type leaves any payload untyped, so callers can only check the wrapper.
     */
    @POST("/user/logout")
    Observable<BaseResponse> logout(@Body LogoutRequestBean remember);

    //上报验证码
    @POST("/user/verifycode")
    Observable<BaseResponse<NoRespBean>> getVerCode(@Body VerCodeRequestBean verCodeRequestBean);

    //注册
    @POST("/user/register")
    Observable<BaseResponse<RegisterBean>> registerPhoneOrMail(@Body RegisterRequestBean verCodeRequestBean);

    //重置密码
    @POST("/user/resetpwd")
    Observable<BaseResponse<ResetBean>> reset(@Body ResetRequestBean verCodeRequestBean);

    //修改绑定
    @POST("/user/changeBind")
    Observable<BaseResponse<CodeVerifyResponBean>> changeBind(@Body CodeVerifyRequestBean verCodeRequestBean);

    //修改密码
    @POST("/user/updatepwd")
    Observable<BaseResponse<ChangePwdBean>> changePwd(@Body ChangePwdRequestBean verCodeRequestBean);

    //登录
    @POST("/user/login")
    Observable<BaseResponse<LoginBean>> login(@Body LoginRequestBean loginRequesBean);

    /**
     * Takes no query or body, so the request carries only what the Retrofit and OkHttp client adds
     * to every call. The payload parses as a list of lines.
     */
    @GET("/line/default")
    Observable<BaseResponse<List<DefaultlineBean>>> defaultLine();

    /**
     * The overload is chosen at compile time by the argument's static type. A
     * LineConnectRequestBean goes to "/line/connect"; a LineConfigRequeset goes to the method
     * below.
     */
    @POST("/line/connect")
    Observable<BaseResponse<DefaultlineBean>> lineConnect(@Body LineConnectRequestBean lineConnectRequestBean);

    /**
     * Sends to a different path than the other lineConnect but parses the same DefaultlineBean, so
     * callers can treat both results alike.
     */
    @POST("/line/lineConnect")
    Observable<BaseResponse<DefaultlineBean>> lineConnect(@Body LineConfigRequeset requeset);

    /**
     * Posts the request bean and parses a GooglePlayBean; clientNotify below posts to the same
     * "/zf/googlePlay" prefix.
     */
    @POST("/zf/googlePlay/pay")
    Observable<BaseResponse<GooglePlayBean>> googleplay(@Body GooglePlayRequestBean bean);

    //校验用户信息
    @POST("/sys/newDeviceInfo")
    Observable<BaseResponse<NewDeviceInfoBean>> newDeviceInfo(@Body NewDeviceInfoRequestBean requestBean);

    //更新用户信息
    @POST("/user/updateNickname")
    Observable<BaseResponse<UsernameResponseBean>> updateNickname(@Body UsernameRequestBean requestBeans);

    //更新协议版本号
    @GET("/user/updateProtocolAgreeVersion")
    Observable<BaseResponse> updateProtocolAgreeVersion(@Query(value = "maxProtocolTimestamp") String maxProtocolTimestamp);

    //扫码登录
    @POST("/user/scanQr")
    Observable<BaseResponse> scanQr(@Body ScanLoginBean scanLoginBean);

    //绑定美洽客户端ID
    @POST("/meiqia/bindClientId")
    Observable<BaseResponse<MeiQiaClientBean>> bindClientId(@Body MeiQiaClientRequestBean bean);

    //问卷
    @POST("/line/questionnaire")
    Observable<BaseResponse> questionnaire(@Body QuestionnaireRequestBean bean);
    //speed问卷
    @POST("/lineSpeedData/questionnaire")
    Observable<BaseResponse> speedQuestionnaire(@Body GameSpeedQuestionnaireReq bean);
    //问题标签
    @GET("/line/questionTags")
    Observable<BaseResponse<List<QuestionTagsBean>>> questionTags();

    //获取VIP信息
    @GET("/zf/getVipInfo")
    Observable<BaseResponse<LoginBean>> getVipInfo(@Query("platform") String platform, @Query("version") String version);

    //server列表
    @GET("/line/serverlist")
    Observable<BaseResponse<List<LineDefault>>> getServerlist();

    //获取socks服务列表
    @POST("/line/socksServerPoolList")
    Observable<BaseResponse<SocksDefaultListBean>> socksDefaultList(@Body SocksDefaultListRequestBean requestBean, @Tag OnceCallback bean);

    /**
     * Returns the same List<LineDefault> type as getServerlist but from a different path. Callers
     * can swap the two without changing how they parse.
     */
    @GET("/line/lineDefault")
    Observable<BaseResponse<List<LineDefault>>> lineDefault();

    /**
     * Returns a typed SpeedReportResp, unlike speedQuestionnaire, which yields a raw BaseResponse.
     */
    @POST("/lineSpeedData/addReport")
    Observable<BaseResponse<SpeedReportResp>> addSpeedReport(@Body SpeedReportReq speedReportReq);

    @POST("/line/speedAdConfig")
    Observable<BaseResponse<SpeedWaitConfigBean>> getSpeedWaitConfig(@Body SpeedWaitConfigRequest speedWaitConfigRequest, @Tag OnceCallback bean);

///////////////////////////////////////////////////////////////////////////
// 免费领一个月接口
///////////////////////////////////////////////////////////////////////////

    //统计免费领一个月，免费次数次数
    @POST("/sys/config/countFree")
    Observable<BaseResponse<FreeVersionBean>> countFree(@Body FreeVersionRequeset freeVersionRequeset);

    //免费领取次数+1
    @POST("/sys/config/addFreeRecord")
    Observable<BaseResponse> addFreeRecord(@Body FreeVersionRequeset freeVersionRequeset);

    //检测是否VIP
    @POST("/zf/signCheck")
    Observable<BaseResponse<CheckFlag>> checkBuyFlag(@Body CheckReq checkReq);

    //查询
    @GET("/zf/orderQuery")
    Observable<BaseResponse<OrderQueryBean>> orderQuery(@Query("signNo") String signNo,
                                                        @Query("payType") int payType);

    @GET("/zf/orderQuery")
    Observable<BaseResponse<OrderQueryBean>> orderQuery(@Query("signNo") String signNo,
                                                        @Query("payType") int payType,
                                                        @Query("userId") String userId);

    //更新
    @POST("/update/programs")
    Observable<BaseResponse> programs(@Body ProgramsRequestBean programsRequestBean);

    /**
     * Written without a leading slash, so it is joined to the base URL's path. Under a base whose
     * path is just "/", it reaches the same place as "/tourist/whether".
     */
    @POST("tourist/whether")
    Observable<BaseResponse<TouristStatus>> getTouristStatus(@Body TouristStatusRequest touristStatusRequest);

    /**
     * A null userId drops the parameter entirely instead of sending an empty value.
     */
    @GET("/tourist/hotHelp")
    Observable<BaseResponse<List<HotHelpBean>>> getHotHelp(@Query("userId") String userId);

    /**
     * Parses the same LoginBean as login and requestUserInfo, so a third-party sign-in yields the
     * same user model as a password login.
     */
    @POST("/userThirdParty/thirdPartylogin")
    Observable<BaseResponse<LoginBean>> thirdLogin(@Body ThirdLoginRequestBean thirdLoginRequestBean);

    //verifyUserThirdParty
    @POST("/userThirdParty/verifyUserThirdParty")
    Observable<BaseResponse<ThirdVerificationBean>> thirdVerification(@Body ThirdVerificationRequestBean thirdVerificationRequestBean);

    /**
     * Posts a BindRequestBean and parses a BindBean; thirdPartyBindUserInfo posts to another path
     * and yields a ThirdVerificationBean instead.
     */
    @POST("/userThirdParty/bindUserInfo")
    Observable<BaseResponse<BindBean>> bind(@Body BindRequestBean bindRequestBean);

    /**
     * The Java parameter name has no effect on the request; only the InitPwdRequestBean type
     * decides the body's shape.
     */
    @POST("/userThirdParty/initPwd")
    Observable<BaseResponse<InitPwdBean>> initPwd(@Body InitPwdRequestBean bindRequestBean);

    /**
     * Both tokens travel as query parameters, so they are part of the request URL rather than the
     * body.
     */
    @GET("/qq/getQqUserInfo")
    Observable<BaseResponse<ThirdInfoBean>> getQQInfo(@Query("accessToken") String accessToken, @Query("openId") String openId);

    /**
     * facebookInfo and googleInfo send the same "thirdToken" parameter and parse the same
     * FacebookInfoBean. Only the path differs.
     */
    @GET("/userThirdParty/facebookInfo")
    Observable<BaseResponse<FacebookInfoBean>> facebookInfo(@Query("thirdToken") String token);

    @GET("/userThirdParty/googleInfo")
    Observable<BaseResponse<FacebookInfoBean>> googleInfo(@Query("thirdToken") String token);

    /**
     * Same ThirdInfoBean result as getQQInfo, but keyed by a code instead of an access token.
     */
    @GET("/wx/getWxUserInfo")
    Observable<BaseResponse<ThirdInfoBean>> getWXInfo(@Query("code") String code, @Query("openId") String openId);

    /**
     * All three values are query parameters in declaration order, and any that is null is left out
     * of the URL.
     */
    @GET("/tourist/checkversion")
    Observable<BaseResponse<UpdateBean>> update(@Query("channel") String channel,
                                                @Query("version") String version,
                                                @Query("platform") String platform);

    /**
     * Relative path without a leading slash, so it resolves against the base URL's path. The
     * NoRespBean payload means only the wrapper's status is of interest.
     */
    @GET("sys/checkStatus")
    Observable<BaseResponse<NoRespBean>> checkState();

    /**
     * Parses the same LoginBean as login, so refreshing user data reuses the login model.
     */
    @GET("/user/info")
    Observable<BaseResponse<LoginBean>> requestUserInfo();

    /**
     * Takes no parameters; the payload is a ProxyStatusBean.
     */
    @GET("/userproxy/status")
    Observable<BaseResponse<ProxyStatusBean>> getProxyStatus();

    @POST("/application/apply")
    Observable<BaseResponse> apply(@Body MultipartBody body);

    /**
     * Posts AppUpdateInfo and reads back only the untyped wrapper.
     */
    @POST("/update/insapp")
    Observable<BaseResponse> insapp(@Body AppUpdateInfo appUpdateInfo);


    ///////////////////////////////////////////////////////////////////////////
// 额度
///////////////////////////////////////////////////////////////////////////

    //使用兑换码
    @POST("/zf/code")
    Observable<BaseResponse<RedmptionCodeBean>> exchangeCode(@Body RedmptionCodeRequestBean bean);

    //增加channel数据
    @POST("/channel/addUserChannel")
    Observable<BaseResponse> addUserChannel(@Body UserChannelBean bean);

    //领取VIP
    @POST("/line/receiveVip")
    Observable<BaseResponse<ReceiveVipBean>> getReceiveVip(@Body ReceiveVipRequest receiveVipRequest);

    ///////////////////////////////////////////////////////////////////////////
// 验证码
///////////////////////////////////////////////////////////////////////////

    //codeverify
    @POST("/user/codeVerify")
    Observable<BaseResponse<CodeVerifyBean>> codeVerify(@Body CodeVerifyRequestBean codeVerifyRequestBean);

    //updateTXCode
    @POST("/user/txCodeVerify")
    Observable<BaseResponse<NoRespBean>> updateTXCode(@Body UpdateTXCodeRequst codeVerifyRequestBean);

    /**
     * 微信支付
     */
    @POST("/zf/wxapppay")
    Observable<BaseResponse<WechatPayBean>> wechatPay(@Body WechatRequestPayBean wechatRequestPayBean);

    /**
     * 微信订阅支付
     */
    @POST("/wxPay/papay/create")
    Observable<BaseResponse<WechatSubPayBean>> wechatSubPay(@Body WechatRequestPayBean wechatRequestPayBean);

    /**
     * 微信订阅订单查询
     */
    @GET("/wxPay/papay/orderQuery")
    Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(@Query("signNo") String signNo);

    /**
     * A null uid is omitted, which makes the call identical to the one-argument overload for the
     * same signNo.
     */
    @GET("/wxPay/papay/orderQuery")
    Observable<BaseResponse<WxInfoBean>> requestWxInfoInMain(@Query("signNo") String signNo, @Query("uid") String uid);

    /**
     * 支付宝支付
     */
    @POST("/zf/aliPay")
    Observable<BaseResponse<AliPayBean>> aliPay(@Body AliPayRequestBean aliPayRequestBean);

    /**
     * Returns a raw BaseResponse, so only the wrapper's fields are available to callers.
     */
    @POST("/aliyun/saf")
    Observable<BaseResponse> aliSaf(@Body AliSafRequestBean aliSafRequestBean);

    /**
     * 支付宝订单查询
     */
    @GET("/zf/pcOrderQuery")
    Observable<BaseResponse<AliPayQueryBean>> pcOrderQuery(@Query("outTradeNo") String outTradeNo, @Query("payType") String payType);

    /**
     * paypal支付
     */
    @POST("/zf/payPal")
    Observable<BaseResponse<PaypalBean>> paypal(@Body PaypalRequestBean paypalRequestBean);

    /**
     * paypal支付
     */
    @POST("/zf/payPalRenew")
    Observable<BaseResponse<PaypalBean>> paypalMothly(@Body PaypalRequestBean paypalRequestBean);

    /**
     * 取消指定支付方式
     */
    @POST("/zf/cancelIntegralPay")
    Observable<BaseResponse<CancelToBuyBean>> cancelIntegralPay(@Body CancelToBuyRequestBean cancelToBuyRequestBean);

    /**
     * The parameter name is reused from cancelIntegralPay, but only its PayPalNotifyRequestsBean
     * type shapes the body.
     */
    @POST("/zf/payPalNotify")
    Observable<BaseResponse<PayPalNotifyBean>> payPalNotify(@Body PayPalNotifyRequestsBean cancelToBuyRequestBean);

    /**
     * Renew counterpart of payPalNotify, with its own request and response beans.
     */
    @POST("/zf/payPalRenewNotify")
    Observable<BaseResponse<PayPalRenewBean>> payPalRenewNotify(@Body PayPalRenewRequestBean cancelToBuyRequestBean);

///////////////////////////////////////////////////////////////////////////
// 代理socks
///////////////////////////////////////////////////////////////////////////

    /**
     * 上传ping值
     */
    @POST
    Observable<BaseResponse> savePingData(@Url String url, @Body SavePingRequestBean savePingRequestBean);

    /**
     * 上传文件
     */
    @POST
    Observable<BaseResponse> uploadFile(@Url String url, @Body MultipartBody body);

    ///////////////////////////////////////////////////////////////////////////
// 实名认证
///////////////////////////////////////////////////////////////////////////

    /**
     * 调用阿里阿里云SDK 人脸识别必要接口
     */
    @POST("/aliyun/face/certify")
    Observable<BaseResponse<FaceCertifyBean>> faceCertify(@Body FaceCertifyRequestBean faceCertifyRequestBean);

    /**
     * Uses the same request and response types as faceCertify, so callers can switch between the
     * two paths without changing their data handling.
     */
    @POST("/aliyun/face/certifyLevelOne")
    Observable<BaseResponse<FaceCertifyBean>> faceCertifyL1(@Body FaceCertifyRequestBean faceCertifyRequestBean);

    /**
     * 调用阿里阿里云SDK 人脸识别必要接口
     */
    @POST("/aliyun/face/query")
    Observable<BaseResponse<FaceQueryBean>> faceQuery(@Body FaceQueryRequestBean faceQueryRequestBean);

    /**
     * 加载阿里阿里云SDK 人脸识别必要接口
     */
    @GET("/aliyun/face/verifiedFace")
    Observable<BaseResponse<VerifiedFaceBean>> verifiedFace();


    ///////////////////////////////////////////////////////////////////////////
// 复制口令
///////////////////////////////////////////////////////////////////////////

    /**
     * 复制口令领取
     */
    @POST("/user/receive")
    Observable<BaseResponse<RedmptionCodeBean>> receive(@Body ReceiveBean receiveBean);

///////////////////////////////////////////////////////////////////////////
// 升级优惠
///////////////////////////////////////////////////////////////////////////

    /**
     * 是否有升级优惠弹框
     */
    @GET("/user/upgradeVipInfo")
    Observable<BaseResponse<UpgradeVipInfoBean>> upgradeVipInfo();

    /**
     * 点击领取升级优惠，报服务端
     */
    @GET("/user/updateUpgradeVip")
    Observable<BaseResponse> updateUpgradeVip();

    /**
     * 评价链接
     */
    @GET("/user/evaluate/info")
    Observable<BaseResponse<EvaluateInfo>> evaluateInfo();

    /**
     * 评论状态修改
     */
    @POST("/user/evaluate/update")
    Observable<BaseResponse<NoRespBean>> evaluateUpdate();

    /**
     * 广告位
     * type	String	广告位类型
     * appId	String	app id
     */
    @GET("/adManage/getAd")
    Observable<BaseResponse<AdBean>> getAd(@Query(value = "type") String type,
                                           @Query(value = "appId") String appId);

    /**
     * 配置代理状态
     */
    @POST("/line/socksPoolStatus")
    Observable<BaseResponse<StatusPoolBean>> socksPoolStatus(@Body SocksServerStatusBean bean, @Tag OnceCallback callback);

    /**
     * Socks服务状态
     */
    @POST("/line/socksServerStatus")
    Observable<BaseResponse<StatusBean>> socksServerStatus(@Body RequestStatusBean bean);

    /**
     * 多通道服务列表
     */
    @POST("/line/socksServerPoolList")
    Observable<BaseResponse<SocksDefaultListBean>> getSocksServerlist(@Body SocksDefaultListRequestBean bean);

    /**
     * 服务器列表
     */
    @POST("/line/serverlistByLineType")
    Observable<BaseResponse<SocksDefaultListBean>> getGlobalServerlist(@Body SocksDefaultListRequestBean bean);

    /**
     * 领取VIP方案
     */
    @POST("/user/receiveVipPlan")
    Observable<BaseResponse<ReceiveVipPlanBean>> receiveVipPlan(@Body ReceiveVipPlanRequestBean bean);

    /**
     * Posts a ReceiveFreeTimeBean and parses a FreeTimeExpireBean.
     */
    @POST("/user/receiveFreeTime")
    Observable<BaseResponse<FreeTimeExpireBean>> receiveFreeTime(@Body ReceiveFreeTimeBean freeTimeBean);

    /**
     * A GET with no parameters that returns an untyped wrapper.
     */
    @GET("/line/vipPopupNotice")
    Observable<BaseResponse> vipPopupNotice();

    /**
     * Posts a ForeignPopupRequestBean and parses a ForeignPopupBean.
     */
    @POST("/user/foreign/popup")
    Observable<BaseResponse<ForeignPopupBean>> foreignPopup(@Body ForeignPopupRequestBean foreignPopupRequestBean);

    /**
     * appId is a query parameter and is dropped when null.
     */
    @GET("/application/free/confirm")
    Observable<BaseResponse<CheckIsLimitedFree>> checkIsLimitedFree(@Query("appId") String appId);

    /**
     * Takes no parameters; the payload is a VipBottomNoticeBean.
     */
    @GET("/line/vipBottomNotice")
    Observable<BaseResponse<VipBottomNoticeBean>> getVipBottomNotice();

    /**
     * Parses the same List<BannerListBean> as appNoticeList, so both lists can share one renderer.
     */
    @GET("/sys/banner/list")
    Observable<BaseResponse<List<BannerListBean>>> bannerList();

    /**
     * Takes no parameters; the payload is a list of PosterBean.
     */
    @GET("/qrcode/getPosterList")
    Observable<BaseResponse<List<PosterBean>>> getPosterList();

    /**
     * Same element type as bannerList, fetched from its own path.
     */
    @GET("/sys/banner/appNoticeList")
    Observable<BaseResponse<List<BannerListBean>>> appNoticeList();

    /**
     * A null userId leaves the parameter out of the query string.
     */
    @GET("/setMeal/list")
    Observable<BaseResponse<List<MealBean>>> getMeallist(@Query("userId") String userId);

    /**
     * Takes no parameters; the payload is a CountdownConfig.
     */
    @GET("/setMeal/countdownConfig")
    Observable<BaseResponse<CountdownConfig>> countdownConfig();

    /**
     * The result is parsed as ResetBean, the same type the reset call uses.
     */
    @POST("/zf/googlePlay/clientNotify")
    Observable<BaseResponse<ResetBean>> clientNotify(@Body ClientNotify clientNotify);

    /**
     * Posts a RequestMenuListBean and parses a MenuBean.
     */
    @POST("/sys/menubar/list")
    Observable<BaseResponse<MenuBean>> getMenubar(@Body RequestMenuListBean requestMenuListBean);

    /**
     * Posts a RequestBlackListBean and parses a BlackBean.
     */
    @POST("/application/blackList")
    Observable<BaseResponse<BlackBean>> getBlack(@Body RequestBlackListBean requestBlackListBean);

    @POST("/sys/sidebar/list")
    Observable<BaseResponse<List<SidebarBean>>> getBarList();

    /**
     * The Java parameter is named platform, but it is sent as the "type" query parameter.
     */
    @GET("/application/list")
    Observable<BaseResponse<AppInfoList>> getPackInfoList(@Query("type") String platform);

    /**
     * Posts a WhitelistRequestBean and parses a WhitelistBean.
     */
    @POST("/sys/whileDomain/list")
    Observable<BaseResponse<WhitelistBean>> getWhitelistConfig(@Body WhitelistRequestBean whitelistRequestBean);

    /**
     * Sends the same platform and version query pair as getVipInfo, and either is dropped when
     * null.
     */
    @GET("/tourist/config")
    Observable<BaseResponse<CheckMode>> getCheckMode(@Query("platform") String platform, @Query("version") String version);

    /**
     * Both ids are primitive ints, so they are always sent. For example, (3, 5) gives
     * ?activityId=3&miniGameId=5.
     */
    @GET("/miniGame/checkIn")
    Observable<BaseResponse<MiniGameResp>> miniGameCheckIn(@Query("activityId") int activityId, @Query("miniGameId") int miniGameId);

    /**
     * Parses the same ThirdVerificationBean as thirdVerification.
     */
    @POST("/userThirdParty/thirdPartyBindUserInfo")
    Observable<BaseResponse<ThirdVerificationBean>> thirdPartyBindUserInfo(@Body ThirdPartyBindUserRequestBean thirdPartyBindUserRequestBean);

    /**
     * A raw Map body is serialized by the converter with no compile-time check on key or value
     * types, so the caller alone decides the JSON fields.
     */
    @POST("/sys/promotion/addPromotion")
    Observable<BaseResponse> addPromotion(@Body Map requestBody);

    /**
     * Takes no parameters; the payload is a PrivilegeBean.
     */
    @GET("/sys/privilege/info")
    Observable<BaseResponse<PrivilegeBean>> privilegeInfo();

    // 皮肤
    @GET("/sys/config/getWallpaperList")
    Observable<BaseResponse<List<Wallpaper>>> getWallpaperList();

    /**
     * The result is parsed as AppsIconAndName.
     */
    @GET("/aliyun/face/appList")
    Observable<BaseResponse<AppsIconAndName>> applist();

    /**
     * Posts a ConfigVersionRequestBean and parses a ConfigVersionBean; getUserConfigVersion below
     * follows the same pattern.
     */
    @POST("/sys/config/getConfigVersion")
    Observable<BaseResponse<ConfigVersionBean>> getConfigVersion(@Body ConfigVersionRequestBean bean);

    /**
     * Same request-then-version shape as getConfigVersion, with user-specific beans and path.
     */
    @POST("/sys/userconfig/getUserConfigVersion")
    Observable<BaseResponse<UserConfigVersionBean>> getUserConfigVersion(@Body UserConfigVersionRequestBean bean);

    /**
     * The Java names differ from the wire names: clientTag becomes type, pageNo becomes page and
     * pageSize becomes size. All four are ints and always sent, so (1, 7, 1, 20) gives
     * ?type=1&setMealId=7&page=1&size=20.
     */
    @GET("/setMeal/coupon/list")
    Observable<BaseResponse<CouponListBean>> couponAvailableList(@Query("type") int clientTag,
                                                                 @Query("setMealId") int setMealId,
                                                                 @Query("page") int pageNo,
                                                                 @Query("size") int pageSize);

    /**
     * Relative path without a leading slash, resolved against the base URL's path.
     */
    @GET("invitedActivity/getClientReword")
    Observable<BaseResponse<ShareConfig>> getClientReword();

    /**
     * Takes no parameters; the payload is a list of CalendarTypeBean.
     */
    @GET("/liveCalendar/type/list")
    Observable<BaseResponse<List<CalendarTypeBean>>> getCalendarTypeList();

    /**
     * A null liveTypeId or keyword is omitted, and Retrofit URL-encodes non-null values. For
     * example, (null, "cup", 2, 10) gives ?keyword=cup&page=2&size=10.
     */
    @GET("/liveCalendar/list")
    Observable<BaseResponse<CalendarLivingResp>> getCalendarList(@Query("liveTypeId") Long liveTypeId,
                                                                 @Query("keyword") String keyword,
                                                                 @Query("page") int pageNo,
                                                                 @Query("size") int pageSize);

    /**
     * Shares the CalendarLivingResp type with getCalendarList. The subscribe and unsubscribe calls
     * below both post the same LivingRespBean.
     */
    @GET("/liveSubscription/list")
    Observable<BaseResponse<CalendarLivingResp>> getMyCalendarList();

    //订阅直播
    @POST("/liveSubscription/subscribe")
    Observable<BaseResponse<NoRespBean>> livingSubscribe(@Body LivingRespBean livingRespBean);

    //取消直播订阅
    @POST("/liveSubscription/unsubscribe")
    Observable<BaseResponse<NoRespBean>> livingUnSubscribe(@Body LivingRespBean livingRespBean);
}
