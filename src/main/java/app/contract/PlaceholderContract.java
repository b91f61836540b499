package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Contract of the placeholder speeding page (SpeedIngFragment2 / PlaceholderPresenter): no
 * methods of its own on either side.
 */
public interface PlaceholderContract {

    interface PlaceholderView extends BaseView {

    }

    interface Presenter extends BasePresenter<PlaceholderContract.PlaceholderView> {

    }
}
