/*
 * Pairs a foreign view and presenter that add no methods beyond BaseView and BasePresenter.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface ForeignContract {

    interface ForeignView extends BaseView {

    }

    interface ForeignPresenter extends BasePresenter<ForeignContract.ForeignView> {

    }
}
