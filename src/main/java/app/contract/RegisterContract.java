package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Registration form contract with a single success callback.
 */
public interface RegisterContract {

    interface RegisterView extends BaseView {

        void onRegisterSuccess();
    }

    interface RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

        /**
         * Eight String fields passed by position. Any reordering must be mirrored at every call
         * site.
         */
        void submitForm(String account, String password, String email, String phone,
            String code, String name, String city, String area);
    }
}
