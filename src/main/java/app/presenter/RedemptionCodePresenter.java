/*
 * Redeems a code for a RedeemCodeView. redeem takes a RedmptionCodeRequestBean from ServiceLocator
 * and fills in the code, platform type 1, a fixed version string and the token from TokenStore. It
 * sends the bean through exchangeCode with retry, maps the reply to RedmptionCodeBean and passes
 * it to onRedeemResult. Errors use ApiErrorObserver's default handling.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeRequestBean;
import app.contract.RedeemCodeContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import io.reactivex.Observable;
import app.analytics.ApiErrorObserver;
import app.util.ServiceLocator;
import app.util.TokenStore;

public class RedemptionCodePresenter extends BasePresenter2<RedeemCodeContract.RedeemCodeView>

        implements RedeemCodeContract.RedeemCodePresenter {

    public DataManager dataManager;



    @Inject

    public RedemptionCodePresenter(DataManager dataManager) {

        super(dataManager);

        this.dataManager = dataManager;

    }



    @Override

    public void redeem(String code) {

        RedmptionCodeRequestBean redmptionCodeRequestBean =

                ServiceLocator.<RedmptionCodeRequestBean>resolve(

                        RedmptionCodeRequestBean.class);

        redmptionCodeRequestBean.setCode(code);

        // The platform type and the version string are constants, sent unchanged on every
        // redemption.
        redmptionCodeRequestBean.setPlatformType(1);

        redmptionCodeRequestBean.setVersion("3.68.1");

        // The token is read once, when redeem builds the request, so a later token change does not
        // affect a request already built.
        redmptionCodeRequestBean.setToken(TokenStore.Holder.INSTANCE.getToken());

        Observable<RedmptionCodeBean> redeemCode = ClassMappedTransformUtils.mapAs(RedmptionCodeBean.class,

                PaymentRetryUtils.withRetry(dataManager.exchangeCode(redmptionCodeRequestBean)));



        ApiErrorObserver<RedmptionCodeBean> observer =

                new ApiErrorObserver<RedmptionCodeBean>(view,

                        MelvaTecApplication.getInstance()

                                .getString(R.string.homepage_loadingdata_hint)) {



            @Override

            public void onNext(RedmptionCodeBean data) {

                // The view is used without a null check, so it must be set before the reply
                // arrives.
                RedemptionCodePresenter.this.view.onRedeemResult(data);

            }

        };

        redeemCode.subscribe(observer);

        addDisposable(observer);

    }

}
