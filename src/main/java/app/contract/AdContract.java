/*
 * Declares the ad and pack contract: the presenter loads ads and PackInfoList entries and
 * downloads a pack, and the view shows the ad, the loaded list and each downloaded pack.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import view.BaseView;

import java.io.File;
import java.util.List;

public interface AdContract {

    interface AdView2 extends BaseView {

        void onFileResult(File image, String mime, String size);

        void showAd(AdBean ad);

        void onPackDownloaded(PackInfoList flight);

        void onPackInfosLoaded(List<PackInfoList> airline);
    }

    interface AdPresenter extends BasePresenter<AdView2> {

        /**
         * Takes the same image, mime and size triple that onFileResult hands to the view.
         */
        void applyGame(File image, String mime, String size);

        void loadAd();

        void downloadPack(PackInfoList flight);

        void loadPackInfoList();

        void showAdStatus();
    }
}
