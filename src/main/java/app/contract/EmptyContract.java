/*
 * Binds a view to its presenter with no methods of their own, so only BaseView and BasePresenter
 * members apply.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface EmptyContract {

    interface EmptyView extends BaseView {

    }

    interface EmptyPresenter extends BasePresenter<EmptyContract.EmptyView> {

    }
}
