/*
 * signIn takes five String values and an int mode, and its view declares no callbacks of its own.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface SignInContract {

    interface SignInView extends BaseView {

    }

    interface SignInPresenter extends BasePresenter<SignInContract.SignInView> {

        void signIn(String version, String os, String locale, String type, String ts,
            int mode);
    }
}
