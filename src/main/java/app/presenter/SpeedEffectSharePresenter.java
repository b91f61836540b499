/*
 * Presenter for SpeedEffectShareContract views that keeps the DataManager and assigns the view in
 * attachView. It starts no requests and listens to no events.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.core.DataManager;

import app.contract.SpeedEffectShareContract;

import javax.inject.Inject;

public class SpeedEffectSharePresenter
extends BasePresenter2<SpeedEffectShareContract.ShareView>
implements SpeedEffectShareContract.EmptyPresenter3 {

    public DataManager dataManager;

    @Inject
    public SpeedEffectSharePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    private void release() {
    }

    @Override
    public void attachView(SpeedEffectShareContract.ShareView mvpView) {
        view = mvpView;
    }
}
