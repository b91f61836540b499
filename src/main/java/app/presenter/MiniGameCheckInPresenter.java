/*
 * Requests a mini game check-in from the DataManager, retries it through PaymentRetryUtils, maps
 * the result to MiniGameResp and shows it on the attached view. attachView must run before
 * loadMiniGame, since the observer is built with mView and calls it on success.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.MiniGameContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.minigame.MiniGameResp;
import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Presenter that sends mini game check-ins and passes the response to the view.
 */
public class MiniGameCheckInPresenter extends BasePresenter2<MiniGameContract.MiniGameView> implements MiniGameContract.MiniGamePresenter {

    public DataManager dataManager;

    @Inject
    public MiniGameCheckInPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(MiniGameContract.MiniGameView view) {
        this.mView = view;
    }

    @Override
    public void loadMiniGame(int pageNum, int seqId) {
        // The DataManager call takes seqId before pageNum, the reverse of this method's parameter
        // order.
        Observable miniGameObservable = ClassMappedTransformUtils.mapAs(MiniGameResp.class, PaymentRetryUtils
                        .withRetry(dataManager.miniGameCheckIn(seqId, pageNum)));
        // Errors go to ApiErrorObserver, which is given the view and a string resource text; the
        // onError override adds nothing beyond the base handling.
        ApiErrorObserver<MiniGameResp> miniGameObserver = new ApiErrorObserver<MiniGameResp>(mView, MelvaTecApplication.getInstance().getString(2131821789)) {
                    @Override
                    public void onNext(MiniGameResp resp) {
                        MiniGameCheckInPresenter.this.mView.showMiniGame(resp);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                };
        miniGameObservable.subscribe(miniGameObserver);
        // The observer itself is the subscription handed to addSubscribe, after the request has
        // started.
        addSubscribe(miniGameObserver);
    }
}
