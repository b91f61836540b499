/*
 * The presenter's loadAppList and update requests have matching view callbacks: showAppList or
 * onAppListEmpty for the list, and showUpdate for an UpdateBean.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.question.AppListBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import view.BaseView;

import java.util.List;

public interface AppUpdateContract {

    interface AppUpdateView extends BaseView {

        void showAppList(List<AppListBean> result);

        void onAppListEmpty();

        void showUpdate(UpdateBean result);
    }

    interface AppUpdatePresenter extends BasePresenter<AppUpdateView> {

        void loadAppList();

        void update(String level, String via, String expireAt);
    }
}
