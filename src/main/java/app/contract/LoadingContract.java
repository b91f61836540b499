/*
 * Only the view has methods, a showLoading and hideLoading pair; the presenter adds nothing to
 * BasePresenter.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface LoadingContract {

    interface LoadingView extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface LoadingPresenter extends BasePresenter<LoadingContract.LoadingView> {

    }
}
