/*
 * redeem takes one String, and the view gets either onRedeemResult with a RedmptionCodeBean or
 * onRedeemFail with no value.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import view.BaseView;

public interface RedeemCodeContract {

    interface RedeemCodeView extends BaseView {

        void onRedeemResult(RedmptionCodeBean data);

        void onRedeemFail();
    }

    interface RedeemCodePresenter extends BasePresenter<RedeemCodeView> {

        void redeem(String type);
    }
}
