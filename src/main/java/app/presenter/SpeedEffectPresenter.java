/*
 * Presenter for SpeedReportContract views that holds the DataManager and sets the view in
 * attachView. It makes no network calls and subscribes to no events.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.core.DataManager;

import app.contract.SpeedReportContract;

import javax.inject.Inject;

public class SpeedEffectPresenter
extends BasePresenter2<SpeedReportContract.SpeedReportView>
implements SpeedReportContract.SpeedReportPresenter {

    public DataManager dataManager;

    @Inject
    public SpeedEffectPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    private void release() {
    }

    @Override
    public void attachView(SpeedReportContract.SpeedReportView mvpView) {
        view = mvpView;
    }
}
