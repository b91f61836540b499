package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import view.BaseView;

import java.util.List;

/**
 * Contract of AppListPresenter: loads the app list (pack type "1") for a view that shows it and
 * can return to the game acceleration page.
 */
public interface AppListContract {

    interface AppListView extends BaseView {

        void showAppList(List<PackInfoList> items);

        void showGameAccelPage();
    }

    interface Presenter extends BasePresenter<AppListView> {

        void loadAppList();
    }
}
