/*
 * Runs account-binding, third-party lookup and logout requests for an AccountContract view. Each
 * request method fills a bean from ServiceLocator and wraps the DataManager call in
 * PaymentRetryUtils.withRetry. It then either maps the reply to a bean class or parses it with
 * ResponseParser, subscribes an ApiErrorObserver, and registers that observer with addSubscribe.
 * On success the observers write results into DataManager and into the BaseUserInfo from
 * getUserInfo before calling back the view. Observers read the view field, so attachView has to
 * set it before any request runs.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.AccountContract;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.bind.BindBean;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyResponBean;
import com.zx.a2_melvatec.core.bean.info.ReciveWXInfo;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.logout.LogoutRequestBean;
import com.zx.a2_melvatec.ui.main.dialog.BuyUnionSuccessDialog;

import io.reactivex.Observable;

public class AccountPresenter extends BasePresenter2<AccountContract.AccountView> implements AccountContract.AccountPresenter {

    /**
     * The same DataManager passed to the base class, kept here so the anonymous observers can
     * write bind results through it.
     */
    public DataManager dataManager;

    /**
     * Injected constructor. It hands dataManager to BasePresenter2 and also keeps its own
     * reference for the success callbacks.
     */
    @javax.inject.Inject
    public AccountPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Sends a code-verified request to change the bound phone or email. On success, identityType
     * picks which one is recorded: "0" stores phone and area code as the bound phone and login
     * account, and any other value stores email. For example, identityType "1" sets the bound mail
     * and login account to email and leaves the stored phone untouched.
     */
    @Override
    public void bindAccount(final String phone, final String areaCode, final String email, final String identityType,
                            String version, String verifyCode) {
        // All six fields are filled whatever identityType is, so the server receives both phone
        // and email values.
        CodeVerifyRequestBean request = ServiceLocator.resolve(CodeVerifyRequestBean.class);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setIdentityType(identityType);
        request.setVerifyCode(verifyCode);
        request.setVersion(version);

        // Retries wrap the raw changeBind call, and mapAs then turns each emission into a
        // CodeVerifyResponBean before onNext sees it.
        Observable observable = ClassMappedTransformUtils.mapAs(CodeVerifyResponBean.class,
                PaymentRetryUtils.withRetry(dataManager.changeBind(request)));

        // The view and a string resource are handed to ApiErrorObserver, which handles failures;
        // only success is overridden here.
        ApiErrorObserver<CodeVerifyResponBean> observer = new ApiErrorObserver<CodeVerifyResponBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(CodeVerifyResponBean responBean) {
                // The identity type is stored only after the server accepted the change, never at
                // request time.
                dataManager.setIdentityType(identityType);
                AccountPresenter.this.setUserName(responBean.getUsername());
                // The user info is edited in both branches below and only persisted by setUserInfo
                // after the branch.
                BaseUserInfo userInfo = getUserInfo();
                // The constant-first equals means a null identityType takes the email branch
                // instead of throwing.
                if ("0".equals(identityType)) {
                    AccountPresenter.this.setBindPhone(phone);
                    AccountPresenter.this.setLoginAreaCode(areaCode);
                    AccountPresenter.this.setLoginAccount(phone);
                    userInfo.setPhone(phone);
                    userInfo.setAreaCode(areaCode);
                } else {
                    AccountPresenter.this.setBindMail(email);
                    AccountPresenter.this.setLoginAccount(email);
                    userInfo.setEmail(email);
                }
                AccountPresenter.this.setUserInfo(userInfo);
                // Posted after setUserInfo so that listeners reacting to UserInfo read the already
                // updated record.
                EventBus.Holder.getInstance().post(new UserInfo());

                // All three checks must pass: jointMemberActive present, isActivation exactly 1,
                // and content not blank. A reply with isActivation 0, or 1 with blank content,
                // shows no dialog.
                if(responBean.getJointMemberActive() != null
                        && responBean.getJointMemberActive().getIsActivation() == 1
                        && !AppUtils.isBlankOrNull(responBean.getJointMemberActive().getActivationContent())){
                    // The application context is used here, not an activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is added before startActivity; Android rejects a
                    // non-activity start without it.
                    Context context = MelvaTecApplication.getInstance();
                    Intent intent = new Intent(context, BuyUnionSuccessDialog.class);
                    intent.putExtra("show_word", responBean.getJointMemberActive().getActivationContent());
                    intent.putExtra("show_title", context.getString(2131820623));
                    intent.putExtra("show_type", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // The view is told last, after storage, the event and the optional dialog.
                AccountPresenter.this.view.onAccountCleared();
            }
        };
        // Subscribing starts the request; addSubscribe then hands the observer to the base
        // presenter for tracking.
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Binds an account of the requested thirdPartyType through dataManager.bind. On success it
     * stores the requested identifiers, then records the binding by the reply's numeric type: 0
     * phone, 1 mail, 3 WeChat, 6 Facebook, 7 Google, and any other value QQ. For example, a reply
     * type of 4 takes the final QQ branch.
     */
    @Override
    public void changePassword(String thirdPartyType, String phone, String email, final String unionid,
                               final String unionName, String verifyCode, String realUnionid,
                               String areaCode, final String openid) {
        BindRequestBean request = ServiceLocator.resolve(BindRequestBean.class);
        request.setThirdPartyType(thirdPartyType);
        request.setPhone(phone);
        request.setEmail(email);
        request.setUnionid(unionid);
        request.setUnionName(unionName);
        request.setVerifyCode(verifyCode);
        request.setRealUnionid(realUnionid);
        request.setAreaCode(areaCode);
        request.setOpenid(openid);

        request.toString();
        synchronized (SyncLock.class) {
        }

        Observable observable = ClassMappedTransformUtils.mapAs(BindBean.class,
                PaymentRetryUtils.withRetry(dataManager.bind(request)));

        ApiErrorObserver<BindBean> observer = new ApiErrorObserver<BindBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(BindBean bindBean) {
                // These five values come from the method arguments, not from the reply, so they
                // are stored as sent.
                dataManager.setThirdPartyType(thirdPartyType);
                dataManager.setunionid(unionid);
                dataManager.setUnionName(unionName);
                dataManager.setRealUnionid(realUnionid);
                dataManager.setOpenId(openid);
                // Branching uses the server's type, which can differ from the thirdPartyType
                // string passed in.
                int type = bindBean.getThirdPartyType();
                BaseUserInfo userInfo = getUserInfo();
                if (type == 0) {
                    // Only the phone branch also copies an area code, taken from the reply, into
                    // the user info.
                    dataManager.setBindPhone(bindBean.getName());
                    userInfo.setPhone(bindBean.getName());
                    userInfo.setAreaCode(bindBean.getAreaCode());
                } else if (type == 1) {
                    dataManager.setBindMail(bindBean.getName());
                    userInfo.setEmail(bindBean.getName());
                } else if (type == 3) {
                    // The social branches store the reply's name in DataManager but its unionid in
                    // the user info.
                    dataManager.setBindWeChat(bindBean.getName());
                    userInfo.setWxUnionid(bindBean.getUnionid());
                } else if (type == 6) {
                    dataManager.setBindFaceBook(bindBean.getName());
                    userInfo.setFacebookUnionid(bindBean.getUnionid());
                } else if (type == 7) {
                    dataManager.setBindGoogle(bindBean.getName());
                    userInfo.setGoogleUnionid(bindBean.getUnionid());
                } else {
                    dataManager.setBindQQ(bindBean.getName());
                    userInfo.setQqUnionid(bindBean.getUnionid());
                }
                // Saved before setUserName, so both writes happen before the view callback.
                AccountPresenter.this.setUserInfo(userInfo);

                AccountPresenter.this.setUserName(bindBean.getUsername());

                // The view receives the requested thirdPartyType string, not the reply's int type.
                AccountPresenter.this.view.onAccountMessage(thirdPartyType);
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Requests a verification code through getVerCode and adds the device locale language. The
     * reply is parsed to NoRespBean, and success only calls onAccountLoading; nothing is stored.
     */
    @Override
    public void resetAccount(String phone, String areaCode, String email, String IdentityType,
                             String version, String type, String validateCode) {
        VerCodeRequestBean request = ServiceLocator.resolve(VerCodeRequestBean.class);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setIdentityType(IdentityType);
        request.setVersion(version);
        request.setType(type);
        request.setValidateCode(validateCode);

        request.toString();
        synchronized (SyncLock.class) {
        }
        request.setSystemLang(AppUtils.getLocaleLanguage());

        // Here the retry-wrapped call is parsed by a flatMap through ResponseParser instead of
        // mapAs, so each raw reply becomes its own NoRespBean stream.
        Observable observable = PaymentRetryUtils.withRetry(dataManager.getVerCode(request));
        observable = observable.flatMap(data -> ResponseParser.toObservableFromClass(NoRespBean.class, data));

        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(NoRespBean registerBean) {
                synchronized (SyncLock.class) {
                }
                AccountPresenter.this.view.onAccountLoading();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Exchanges a code for ThirdInfoBean via getWXInfo and passes it to the view tagged "3", the
     * same value the bind reply uses for the setBindWeChat branch.
     */
    @Override
    public void getWXInfo(String version, String code) {
        Observable observable = ClassMappedTransformUtils.mapAs(ThirdInfoBean.class,
                PaymentRetryUtils.withRetry(dataManager.getWXInfo(version, code)));

        ApiErrorObserver<ThirdInfoBean> observer = new ApiErrorObserver<ThirdInfoBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(ThirdInfoBean thirdInfoBean) {
                AccountPresenter.this.view.onThirdBound(thirdInfoBean, "3");
            }

            // The empty override replaces whatever ApiErrorObserver would do on completion.
            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Same flow as getWXInfo through getQQInfo, tagged "4"; in changePassword, 4 falls into the
     * final QQ branch.
     */
    @Override
    public void getQQInfo(String version, String code) {
        Observable observable = ClassMappedTransformUtils.mapAs(ThirdInfoBean.class,
                PaymentRetryUtils.withRetry(dataManager.getQQInfo(version, code)));

        ApiErrorObserver<ThirdInfoBean> observer = new ApiErrorObserver<ThirdInfoBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(ThirdInfoBean thirdInfoBean) {
                AccountPresenter.this.view.onThirdBound(thirdInfoBean, "4");
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * The view is set before subscribeWxInfo runs. Each call adds one more event-bus subscription
     * through addSubscribe.
     */
    @Override
    public void attachView(AccountContract.AccountView accountView) {
        this.view = accountView;
        subscribeWxInfo();
    }

    /**
     * Logs out with the device id, platform "android" and a fixed version string. Success only
     * calls view.logout; no local state is cleared here.
     */
    @Override
    public void logout() {
        LogoutRequestBean request = ServiceLocator.resolve(LogoutRequestBean.class);
        request.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        request.setPlatform("android");
        request.setVersion("3.68.1");

        // No mapping step is applied, so onNext receives the BaseResponse as the retry-wrapped
        // call emits it.
        Observable observable = PaymentRetryUtils.withRetry(dataManager.logout(request));

        ApiErrorObserver<BaseResponse> observer = new ApiErrorObserver<BaseResponse>(view,
                MelvaTecApplication.instance.getString(2131821789)) {
            @Override
            public void onNext(BaseResponse unbindBean) {
                AccountPresenter.this.view.logout();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Every ReciveWXInfo event on the bus calls onUnbound on the current view. The event's
     * contents are ignored, and the subscription is tracked by addSubscribe.
     */
    private void subscribeWxInfo() {
        addSubscribe(EventBus.Holder.getInstance().toObservable(ReciveWXInfo.class)
                .subscribe(reciveWXInfo -> {
                    view.onUnbound();
                }));
    }
}
