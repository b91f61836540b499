/*
 * Pairs a view interface with a presenter typed on it; neither adds methods to its base type.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface SpeedEffectShareContract {

    /**
     * Adds nothing to BaseView.
     */
    interface ShareView extends BaseView {

    }

    /**
     * Typed on ShareView through BasePresenter's parameter.
     */
    interface EmptyPresenter3 extends BasePresenter<SpeedEffectShareContract.ShareView> {

    }
}
