/*
 * The view has start, saved and error callbacks with no arguments, and the presenter declares no
 * methods of its own.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface SettingsContract {

    interface SettingsView extends BaseView {

        void onSettingsStart();

        void onSettingsSaved();

        void onSettingsError();
    }

    interface SettingsPresenter extends BasePresenter<SettingsContract.SettingsView> {

    }
}
