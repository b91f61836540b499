/*
 * Handles the verification-code, register-with-password and set-password steps for an
 * InitPwdContract view. Each method builds a bean from ServiceLocator and wraps the DataManager
 * call in withRetry. The reply is then parsed with ResponseParser or mapped with mapAs before an
 * ApiErrorObserver reports to the view. Passwords are hashed with md5Hex before sending. Only
 * resetPassword changes stored state: password, token and the set-password flag.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.InitPwdContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdRequestBean;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.bean.reset.ResetRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import io.reactivex.Observable;

public class PasswordPresenter extends BasePresenter2<InitPwdContract.InitPwdView> implements InitPwdContract.InitPwdPresenter {

    public DataManager dataManager;

    @javax.inject.Inject
    public PasswordPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** The password the account last logged in with; a reset may not reuse it. */
    public String getCurrentPassword() {
        return dataManager.getLoginPassword();
    }

    /**
     * Requests a verification code with the locale language added. Success only calls
     * onInitPwdStart; nothing is stored.
     */
    @Override
    public void setInitPassword(String phone, String areaCode, String email, String IdentityType, String version,
                                String type, String validateCode) {
        VerCodeRequestBean request = ServiceLocator.resolve(VerCodeRequestBean.class);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setIdentityType(IdentityType);
        request.setVersion(version);
        request.setType(type);
        request.setValidateCode(validateCode);
        request.setSystemLang(AppUtils.getLocaleLanguage());

        Observable observable = PaymentRetryUtils.withRetry(dataManager.getVerCode(request));
        // ResponseParser turns each raw reply into a NoRespBean stream; parse failures reach the
        // observer's error path.
        observable = observable.flatMap(data -> ResponseParser.toObservableFromClass(NoRespBean.class, data));

        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(NoRespBean registerBean) {
                synchronized (SyncLock.class) {
                }
                PasswordPresenter.this.view.onInitPwdStart();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Sends the phone, email, code and hashed password to dataManager.reset and parses the reply
     * as ResetBean. Success calls onInitPwdFinish, the same callback resetPassword uses, and
     * stores nothing locally.
     */
    @Override
    public void registerWithPassword(String phone, String areaCode, String email,
                                     String password, String verifyCode, String identityType,
                                     String platform, String deviceCode, String version) {
        ResetRequestBean request = ServiceLocator.resolve(ResetRequestBean.class);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setPassword(AppUtils.md5Hex(password));
        request.setVerifyCode(verifyCode);
        request.setIdentityType(identityType);
        request.setPlatform(platform);
        request.setDeviceCode(deviceCode);
        request.setVersion(version);

        Observable observable = PaymentRetryUtils.withRetry(dataManager.reset(request));
        observable = observable.flatMap(data -> ResponseParser.toObservableFromClass(ResetBean.class, data));

        ApiErrorObserver<ResetBean> observer = new ApiErrorObserver<ResetBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(ResetBean resetBean) {
                PasswordPresenter.this.view.onInitPwdFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                // The base handling runs first, so the view still gets ApiErrorObserver's error
                // reporting for every failure type.
                super.onError(throwable);
                if (throwable instanceof ServerException) {
                    throwable.toString();
                }
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /**
     * Sets the password via initPwd using hashed new and confirm values. On success it stores the
     * plain newPassword, saves the returned token, marks the password as set with "1", and calls
     * onInitPwdFinish.
     */
    @Override
    public void resetPassword(final String newPassword, final String confirmPassword,
                              String platform, String deviceCode, String version) {
        InitPwdRequestBean initPwdRequestBean = ServiceLocator.resolve(InitPwdRequestBean.class);
        initPwdRequestBean.setNewPassword(AppUtils.md5Hex(newPassword));
        initPwdRequestBean.setConfirmPassword(AppUtils.md5Hex(confirmPassword));
        initPwdRequestBean.setPlatform(platform);
        initPwdRequestBean.setDeviceCode(deviceCode);
        initPwdRequestBean.setVersion(version);

        Observable observable = ClassMappedTransformUtils.mapAs(InitPwdBean.class,
                PaymentRetryUtils.withRetry(dataManager.initPwd(initPwdRequestBean)));

        ApiErrorObserver<InitPwdBean> observer = new ApiErrorObserver<InitPwdBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(InitPwdBean initPwdBean) {
                // The unhashed argument is stored, matching what ChangePasswordPresenter keeps
                // after a change.
                dataManager.setLoginPassword(newPassword);
                TokenStore.Holder.INSTANCE.saveToken(initPwdBean.getToken());
                dataManager.setIsSetPwd("1");
                PasswordPresenter.this.view.onInitPwdFinish();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }
}
