/*
 * loadPackInfo takes no arguments, and showPackInfo takes a List of PackInfoList entries, the type
 * AdContract also uses.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import view.BaseView;

import java.util.List;

public interface PackInfoContract {

    interface PackInfoView extends BaseView {

        void showPackInfo(List<PackInfoList> items);
    }

    interface PackInfoPresenter extends BasePresenter<PackInfoView> {

        void loadPackInfo();
    }
}
