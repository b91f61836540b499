/*
 * Presenter for EmptyContract views that only stores the DataManager. It defines no requests and
 * does not override attachView.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.core.DataManager;

import app.contract.EmptyContract;

import javax.inject.Inject;

public class SettingsPresenter
extends BasePresenter2<EmptyContract.EmptyView>
implements EmptyContract.EmptyPresenter {

    public DataManager dataManager;

    @Inject
    public SettingsPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }
}
