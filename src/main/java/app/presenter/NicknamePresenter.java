/*
 * Sends a new nickname to the server for a ForgetPwdView and reports success back with the same
 * nickname. sendResetCode takes a UsernameRequestBean from ServiceLocator, sets the nickname,
 * calls updateNickname with retry, and parses the raw response into UsernameResponseBean through
 * ResponseParser. onNext then calls setUserName and onResetCodeSent, while errors use
 * ApiErrorObserver's own handling.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.username.UsernameRequestBean;
import com.zx.a2_melvatec.core.bean.username.UsernameResponseBean;
import app.contract.ForgetPwdContract;
import app.network2.PaymentRetryUtils;
import io.reactivex.Observable;
import app.analytics.ApiErrorObserver;
import app.util.ResponseParser;
import app.util.ServiceLocator;

public class NicknamePresenter
        extends BasePresenter2<ForgetPwdContract.ForgetPwdView>

        implements ForgetPwdContract.ForgetPwdPresenter {

    public DataManager dataManager;



    @Inject

    public NicknamePresenter(DataManager dataManager) {

        super(dataManager);

        this.dataManager = dataManager;

    }



    @Override

    public void sendResetCode(final String nickname) {

        // The bean comes from ServiceLocator rather than a constructor, and this method sets its
        // nickname field before sending it.
        UsernameRequestBean usernameRequestBean =

                ServiceLocator.<UsernameRequestBean>resolve(

                        UsernameRequestBean.class);

        usernameRequestBean.setNickname(nickname);



        Observable responseExitNickname = dataManager.updateNickname(

                usernameRequestBean

        );

        Observable subscribe =

                PaymentRetryUtils.withRetry(responseExitNickname);

        // flatMap hands each raw response to ResponseParser, and the Observable of
        // UsernameResponseBean it returns replaces that response in the stream.
        Observable<UsernameResponseBean> bodyHandleResponse =

                subscribe.flatMap(response -> ResponseParser.<UsernameResponseBean>toObservableFromClass(UsernameResponseBean.class, response));

        ApiErrorObserver<UsernameResponseBean> observer = new ApiErrorObserver<UsernameResponseBean>(



                view, MelvaTecApplication.getInstance()

                .getString(R.string.homepage_loadingdata_hint)) {

            @Override

            public void onNext(UsernameResponseBean forgetPwdResponseBean) {

                // nickname is final so the anonymous observer can read it. The parsed response
                // body is not used here: only the requested nickname is passed on.
                NicknamePresenter.this.setUserName(nickname);

                NicknamePresenter.this.view.onResetCodeSent(nickname);

            }

        };

        bodyHandleResponse.subscribe(observer);

        addDisposable(observer);

    }

}
