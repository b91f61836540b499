package app.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses between the AdMob and the Unity banner and shows the Unity one. The config's adScale
 * "a:b" (saved as the default scale list) shares the banner turns: a turns AdMob, then b turns
 * Unity; the use scale list counts the turns taken in the current round.
 */
public class UnityAdsManager {

    public static final class AdsHolder {
        public static final UnityAdsManager INSTANCE = new UnityAdsManager();
    }

    /**
     * True when this banner turn goes to AdMob. Without a saved scale every turn is AdMob. For
     * example "2:1" gives AdMob, AdMob, Unity, then starts again.
     */
    public static boolean checkBannerScale() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        List<Integer> scale = dataManager.getDefaultScaleList();
        if (scale == null || scale.size() < 2) {
            return true;
        }
        List<Integer> used = dataManager.getUseScaleList();
        if (used == null || used.size() < 2
                || (used.get(0) >= scale.get(0) && used.get(1) >= scale.get(1))) {
            used = new ArrayList<>();
            used.add(0);
            used.add(0);
        }
        boolean admob = used.get(0) < scale.get(0);
        int index = admob ? 0 : 1;
        used.set(index, used.get(index) + 1);
        dataManager.setUseScaleList(used);
        return admob;
    }

    /** Puts a 320x50 Unity banner for the config's unityBannerId into container and loads it. */
    public void showBanner(Activity activity, ViewGroup container) {
        ConfigVersionBean config = MelvaTecApplication.getDataManager().getAppConfig();
        if (config == null || AppUtils.isBlankOrNull(config.getUnityBannerId())) {
            return;
        }
        BannerView bannerView = new BannerView(activity, config.getUnityBannerId(), new UnityBannerSize(320, 50));
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.load();
    }
}
