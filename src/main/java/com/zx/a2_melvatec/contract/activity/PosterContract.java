/*
 * Covers a poster list: the presenter's getPosterList takes no arguments, and the view's method of
 * the same name receives a List of PosterBean.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;

import java.util.List;

public interface PosterContract {
    interface View extends AbstractView {

        void getPosterList(List<PosterBean> mpPosterBean);
    }

    interface Presenter extends AbstractPresenter<PosterContract.View> {
        void getPosterList();
    }
}
