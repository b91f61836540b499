/*
 * Presenter for a ForeignView that makes no requests of its own: it only keeps the DataManager and
 * stores the view in attachView.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.zx.a2_melvatec.core.DataManager;
import app.contract.ForeignContract;

public class ViewAttachPresenter extends BasePresenter2<ForeignContract.ForeignView> implements ForeignContract.ForeignPresenter {
    public DataManager dataManager;

    @Inject
    public ViewAttachPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ForeignContract.ForeignView view) {
        // Only assigns the field; no subscriptions are made on attach.
        this.view = view;
    }
}
