package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Profile contract: the presenter updates the nickname and the view gets one callback per field.
 */
public interface ProfileContract {

    interface ProfileView extends BaseView {

        void onNicknameUpdated();

        /**
         * Carries the new gender as an int. onNicknameUpdated carries no value.
         */
        void onGenderUpdated(int gender);
    }

    interface ProfilePresenter extends BasePresenter<ProfileContract.ProfileView> {

        void updateNickname(String nickname);
    }
}
