/*
 * checkReady takes no arguments, and onReady carries no value back to the view.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface ReadyContract {

    interface ReadyView extends BaseView {

        void onReady();
    }

    interface ReadyPresenter extends BasePresenter<ReadyView> {

        void checkReady();
    }
}
