/*
 * Handles route choice: the presenter fetches the line service list and connects, and the view
 * receives the LineDefault list and, when a connection succeeds, a DefaultlineBean.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;

import java.util.List;

public interface RouteSelectionContract {
    interface View extends AbstractView {

        void getLineServiceList(List<LineDefault> services);

        void lineConnectSuccess(DefaultlineBean defaultlineBean);
    }

    interface Presenter extends AbstractPresenter<View> {

        void getLineServiceList();

        /**
         * Takes a region's nested LineInfoListBean entries after a leading int and two positional
         * Strings.
         */
        void lineConnect(int i, String token, String versionCode, List<LineDefault.RegionNameListBean.LineInfoListBean> lineInfoList);

        void getLineConnect(String id, int lineid);
    }
}
