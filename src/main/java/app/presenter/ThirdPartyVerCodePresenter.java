/*
 * Requests a verification code for a RegisterContract view, including the third-party type.
 * submitForm fills a VerCodeRequestBean, adds the locale language, and sends it through getVerCode
 * with retries. ResponseParser parses the reply as NoRespBean, and success calls onRegisterSuccess
 * without storing anything.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.RegisterContract;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;

import io.reactivex.Observable;

public class ThirdPartyVerCodePresenter extends BasePresenter2<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {

    public DataManager dataManager;

    @javax.inject.Inject
    public ThirdPartyVerCodePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Unlike the other getVerCode callers, this one also sends thirdPartyType. The validate code
     * is set first, but field order does not affect the request.
     */
    @Override
    public void submitForm(String phone, String areaCode, String email, String IdentityType, String version, String type, String thirdPartyType, String validateCode) {
        VerCodeRequestBean request = ServiceLocator.resolve(VerCodeRequestBean.class);
        request.setValidateCode(validateCode);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setIdentityType(IdentityType);
        request.setVersion(version);
        request.setType(type);
        request.setThirdPartyType(thirdPartyType);
        // The language comes from the device locale at call time, not from a parameter.
        request.setSystemLang(AppUtils.getLocaleLanguage());

        Observable observable = PaymentRetryUtils.withRetry(dataManager.getVerCode(request));
        // Each raw reply is turned into a NoRespBean stream; a reply that cannot be parsed goes to
        // ApiErrorObserver's error handling.
        observable = observable.flatMap(data -> ResponseParser.toObservableFromClass(NoRespBean.class, data));

        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(NoRespBean registerBean) {
                synchronized (SyncLock.class) {
                }
                ThirdPartyVerCodePresenter.this.view.onRegisterSuccess();
            }
        };
        // The subscription starts the request, and addSubscribe lets the base presenter track it.
        observable.subscribe(observer);
        addSubscribe(observer);
    }
}
