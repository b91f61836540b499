/*
 * Presenter with no methods of its own: it only keeps the injected DataManager, passing it to the
 * base class and storing it in its public field.
 */
package app.presenter2;

import base.BasePresenter2;
import app.contract.PlaceholderContract;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Inject;

public class PlaceholderPresenter extends BasePresenter2<PlaceholderContract.PlaceholderView>
        implements PlaceholderContract.Presenter {

    public DataManager dataManager;

    @Inject
    public PlaceholderPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }
}
