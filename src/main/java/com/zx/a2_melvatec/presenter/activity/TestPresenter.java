/*
 * Presenter for the test screen that holds only the DataManager and adds no behavior of its own
 * beyond BasePresenter.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.TestContract;
import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Inject;

public class TestPresenter extends BasePresenter<TestContract.View> implements TestContract.Presenter {
    private DataManager mDataManager;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * injection or this package's factory.
     */
    @Inject
    TestPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }
}
