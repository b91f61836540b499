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

import wc.z_2;

public class ThirdPartyVerCodePresenter extends BasePresenter2<RegisterContract.View> implements RegisterContract.Presenter {

    public DataManager dataManager;

    @Pc.a_2
    public ThirdPartyVerCodePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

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
        request.setSystemLang(AppUtils.getLocaleLanguage());

        z_2 observable = PaymentRetryUtils.withRetry(dataManager.getVerCode(request));
        observable = observable.q0(data -> ResponseParser.toObservableFromClass(NoRespBean.class, data));

        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>
                (view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(NoRespBean registerBean) {
                synchronized (SyncLock.class) {
                }
                ThirdPartyVerCodePresenter.this.view.onRegisterSuccess();
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }
}
