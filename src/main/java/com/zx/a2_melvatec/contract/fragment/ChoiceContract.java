/*
 * Pairs a view that receives a String through success with a presenter whose checkMode takes a
 * client version and a device number.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 功能：选择线路
 */
public interface ChoiceContract {
    interface View extends AbstractView {
        void success(String obj);
    }

    interface Presenter extends AbstractPresenter<View> {
        void checkMode(String gClientVersion,String sCurDeviceNo);
    }
}
