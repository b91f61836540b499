package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Log upload contract: the presenter uploads the zipped log, and the view gets its progress and its completion.
 */
public interface ProfileContract {

    interface ProfileView extends BaseView {

        void onUploadComplete();

        /**
         * Carries the upload progress as an int. onUploadComplete carries no value.
         */
        void onUploadProgress(int progress);
    }

    interface ProfilePresenter extends BasePresenter<ProfileContract.ProfileView> {

        void uploadLog(String url);
    }
}
