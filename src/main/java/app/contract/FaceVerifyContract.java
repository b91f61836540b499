/*
 * Declares the face verification contract. The presenter sends verifiedFace, certify, query and
 * certify-L1 requests, the certify and query requests taking request beans. The view receives a
 * result bean for each.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceCertifyRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryBean;
import com.zx.a2_melvatec.core.bean.verifiedface.FaceQueryRequestBean;
import com.zx.a2_melvatec.core.bean.verifiedface.VerifiedFaceBean;
import view.BaseView;

public interface FaceVerifyContract {

    interface FaceVerifyView extends BaseView {

        void onVerifiedFace(VerifiedFaceBean result);

        void onFaceQueried(FaceQueryBean result);

        void onFaceCertified(FaceCertifyBean result);

        /**
         * Takes the same FaceCertifyBean as onFaceCertified, so the callback, not the bean type,
         * tells the two certify flows apart.
         */
        void onFaceCertifyL1(FaceCertifyBean result);
    }

    interface FaceVerifyPresenter extends BasePresenter<FaceVerifyView> {

        void verifiedFace();

        void faceCertify(FaceCertifyRequestBean req);

        void faceQuery(FaceQueryRequestBean req);

        void faceCertifyL1(FaceCertifyRequestBean req);
    }
}
