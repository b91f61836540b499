package contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Accelerating-page contract: SpeedIngFragment is the view, app.presenter2.LinePresenter the
 * presenter.
 */
public interface SpeedIngContract {

    interface SpeedView extends BaseView {

        /** A StopRunningLine event arrived: the running line failed. */
        void onLineFail();
    }

    interface SpeedPresenter extends BasePresenter<SpeedView> {

        /** Reports the stored line config (Constants.lineConfigJson) after a successful start. */
        void connectLine();
    }
}
