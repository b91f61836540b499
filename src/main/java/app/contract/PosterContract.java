/*
 * getPosterList takes no arguments, and the view's showPosters takes a List of PosterBean.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;
import view.BaseView;

import java.util.List;

public interface PosterContract {

    interface PosterView extends BaseView {

        void showPosters(List<PosterBean> posters);
    }

    interface PosterPresenter extends BasePresenter<PosterView> {

        void getPosterList();
    }
}
