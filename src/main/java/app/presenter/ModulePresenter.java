/*
 * Presenter for LoadingContract views that keeps the DataManager and records the view in
 * attachView. It starts no requests and subscribes to no events.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.core.DataManager;

import app.contract.LoadingContract;

import javax.inject.Inject;

public class ModulePresenter
extends BasePresenter2<LoadingContract.LoadingView>
implements LoadingContract.LoadingPresenter {

    public DataManager dataManager;

    @Inject
    public ModulePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(LoadingContract.LoadingView mvpView) {
        view = mvpView;
    }
}
