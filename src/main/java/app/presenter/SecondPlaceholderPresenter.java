package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.core.DataManager;

import app.contract.EmptyContract3;

import javax.inject.Inject;

public class SecondPlaceholderPresenter
extends BasePresenter2<EmptyContract3.EmptyView3>
implements EmptyContract3.EmptyPresenter3 {

    public DataManager dataManager;

    @Inject
    public SecondPlaceholderPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    private void release() {
    }

    /**
     * attachView only keeps the view. Nothing is subscribed or requested here.
     */
    @Override
    public void attachView(EmptyContract3.EmptyView3 mvpView) {
        view = mvpView;
    }
}
