/*
 * Declares an empty view and presenter pair that adds nothing to AbstractView or to the
 * AbstractPresenter typed to it.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

public interface TestContract {
    interface View extends AbstractView {

    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
