package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Contract with no methods of its own on either side.
 */
public interface EmptyContract3 {

    interface EmptyView3 extends BaseView {

    }

    /**
     * Typed on EmptyView3 through BasePresenter's parameter.
     */
    interface EmptyPresenter3 extends BasePresenter<EmptyContract3.EmptyView3> {

    }
}
