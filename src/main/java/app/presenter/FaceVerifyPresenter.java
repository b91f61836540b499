/*
 * Runs the face-verification requests for a FaceVerifyView. faceCertify, faceCertifyL1, faceQuery
 * and verifiedFace all follow one pipeline: take a raw Observable from DataManager, wrap it with
 * PaymentRetryUtils.withRetry, and map the response to a bean class with
 * ClassMappedTransformUtils.mapAs. Each then subscribes an ApiErrorObserver that forwards the bean
 * to exactly one view callback. Errors fall to ApiErrorObserver's own handling with the
 * R.string.toast_net_no text, and every observer is added with addDisposable. attachView must run
 * before any request, because each onNext uses the view without a null check.
 */
package app.presenter;

import app.contract.FaceVerifyContract;

import app.analytics.ApiErrorObserver;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import base.BasePresenter2;
import javax.inject.Inject;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.VerifiedFaceBean;

import io.reactivex.Observable;

public class FaceVerifyPresenter extends BasePresenter2<FaceVerifyContract.FaceVerifyView> implements FaceVerifyContract.FaceVerifyPresenter {
    public DataManager dataManager;

    @Inject
    public FaceVerifyPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(FaceVerifyContract.FaceVerifyView view) {
        this.view = view;
    }

    @Override
    public void faceCertify(FaceCertifyRequestBean bean) {
        // The Observable is raw here; its item type is fixed only by mapAs on the next line, which
        // converts the response to FaceCertifyBean.
        Observable ob = dataManager.faceCertify(bean);
        Observable<FaceCertifyBean> faceCertifyResult = ClassMappedTransformUtils.mapAs(FaceCertifyBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<FaceCertifyBean> observer = new ApiErrorObserver<FaceCertifyBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(FaceCertifyBean faceCertifyBean) {
                // Only onNext is overridden, so completion and errors use ApiErrorObserver's own
                // handling.
                FaceVerifyPresenter.this.view.onFaceCertified(faceCertifyBean);
            }

        };

        faceCertifyResult.subscribe(observer);
        // The observer is registered after subscribing, so the in-flight request is held with the
        // presenter's other disposables.
        addDisposable(observer);
    }

    @Override
    public void faceCertifyL1(FaceCertifyRequestBean bean) {
        // Same pipeline as faceCertify, but it calls faceCertifyL1 on DataManager and reports
        // through onFaceCertifyL1, so the view receives the two results through separate
        // callbacks.
        Observable ob = dataManager.faceCertifyL1(bean);
        Observable<FaceCertifyBean> faceCertifyResult = ClassMappedTransformUtils.mapAs(FaceCertifyBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<FaceCertifyBean> observer = new ApiErrorObserver<FaceCertifyBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(FaceCertifyBean faceCertifyBean) {
                FaceVerifyPresenter.this.view.onFaceCertifyL1(faceCertifyBean);
            }
        };

        faceCertifyResult.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void faceQuery(FaceQueryRequestBean bean) {
        // Sends the query bean and maps the reply to FaceQueryBean, which is delivered through
        // onFaceQueried.
        Observable ob = dataManager.faceQuery(bean);
        Observable<FaceQueryBean> faceQueryResult = ClassMappedTransformUtils.mapAs(FaceQueryBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<FaceQueryBean> observer = new ApiErrorObserver<FaceQueryBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(FaceQueryBean faceQueryBean) {
                FaceVerifyPresenter.this.view.onFaceQueried(faceQueryBean);
            }
        };

        faceQueryResult.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void verifiedFace() {
        // Takes no request bean; the reply is mapped to VerifiedFaceBean and passed to
        // onVerifiedFace.
        Observable ob = dataManager.verifiedFace();
        Observable<VerifiedFaceBean> verifiedFaceResult = ClassMappedTransformUtils.mapAs(VerifiedFaceBean.class, PaymentRetryUtils.withRetry(ob));
        ApiErrorObserver<VerifiedFaceBean> observer = new ApiErrorObserver<VerifiedFaceBean>(view, MelvaTecApplication.getInstance().getString(R.string.toast_net_no)) {
            @Override
            public void onNext(VerifiedFaceBean verifiedFaceBean) {
                FaceVerifyPresenter.this.view.onVerifiedFace(verifiedFaceBean);
            }
        };

        verifiedFaceResult.subscribe(observer);
        addDisposable(observer);
    }
}
