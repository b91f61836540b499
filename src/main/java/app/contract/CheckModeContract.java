package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Contract of the mode choice page (ModeChoiceFragment / presenter2.CheckModePresenter). Mode
 * codes: "1" game, "2" movie.
 */
public interface CheckModeContract {

    interface CheckModeView extends BaseView {

    }

    interface Presenter extends BasePresenter<CheckModeView> {

        void fetchCheckMode(String identityType, String phone);

        /** Saves the chosen mode code as the net mode. */
        void initData(String mode);
    }
}
