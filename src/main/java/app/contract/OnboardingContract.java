/*
 * Declares the onboarding contract. The presenter loads onboarding, reports a location, handles a
 * Play Billing Purchase, submits a card and skips onboarding. The view shows card, location, popup
 * and prepay identity beans and gets an enabled toggle.
 */
package app.contract;

import base.BasePresenter;
import com.android.billingclient.api.Purchase;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObPrepayIdentityBean;
import view.BaseView;

public interface OnboardingContract {

    interface OnboardingView extends BaseView {

        void showCard(String cardId, ObCardBean identity);

        void showLocation(ObLocationBean location);

        void showPopup(ForeignPopupBean info);

        void showPrepayIdentity(ObPrepayIdentityBean prepayIdentity);

        void onOnboardingToggle(boolean enabled);
    }

    interface OnboardingPresenter extends BasePresenter<OnboardingView> {

        void loadOnboarding();

        /**
         * Latitude and longitude are primitive doubles, so this method can never receive null
         * coordinates.
         */
        void reportLocation(double latitude, double longitude);

        void onPurchaseOb(Purchase purchase);

        void submitCard(String content_type);

        void skipOnboarding();
    }
}
