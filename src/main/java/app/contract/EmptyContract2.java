/*
 * The same empty pairing as EmptyContract, under the type names EmptyView2 and EmptyPresenter2.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface EmptyContract2 {

    interface EmptyView2 extends BaseView {

    }

    interface EmptyPresenter2 extends BasePresenter<EmptyContract2.EmptyView2> {

    }
}
