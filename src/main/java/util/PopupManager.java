package util;

import android.app.Activity;

import app.util.AppLogger;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;

/**
 * The full-screen ad shown after a successful acceleration (config interstitialAdSwitch /
 * interstitialAdId). The ad network is not part of this build, so no ad fills and the close
 * callback runs at once.
 */
public class PopupManager {

    public void showPopup(Activity activity, String adId, int type, Runnable onClosed) {
        String id = adId;
        if (id == null) {
            ConfigVersionBean config = MelvaTecApplication.getDataManager().getAppConfig();
            id = config == null ? null : config.getInterstitialAdId();
        }
        AppLogger.log("加速后全屏广告 type=" + type + " adId=" + id + "，无广告填充");
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
