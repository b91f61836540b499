/*
 * Starts banner and rewarded ad loads. The constructor builds one request factory from the given
 * settings string and shares it with the signal collector. Each load method builds an ad unit and
 * posts a runnable to the UI thread; that runnable's listener later stores the loaded unit in the
 * map returned by loadedAds.
 */
package app.ads2;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarAdapter;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import java.util.Map;

import app.adcore.AdSettings;
import app.adrequest.AdRequestFactory;
import app.adsignal.AdSignalCollector;
import app.adunit.BannerAdUnit;
import app.adunit.RewardedAdUnit;
import app.model.ServerInfo;

public class ScarAdLoader extends ScarAdapterBase implements IScarAdapter {
    public AdRequestFactory requestFactory;

    public ScarAdLoader(IAdsErrorHandler handler, String str) {
        super(handler);
        AdRequestFactory factory = new AdRequestFactory(new AdSettings(str));
        this.requestFactory = factory;
        this.a = new AdSignalCollector(factory);
    }

    // Gives the load listeners access to the inherited map of loaded ads.
    public static Map loadedAds(ScarAdLoader loader) {
        // Static so the listener classes can reach the inherited protected map; it returns the
        // loader's live map, not a copy.
        return loader.b;
    }

    @Override
    public void c(Context context, ServerInfo adInfo, IScarInterstitialAdListenerWrapper listener) {
        BannerAdUnit bannerAd = new BannerAdUnit(context, this.requestFactory, adInfo, this.d, listener);
        // The runnable carries the loader and ad info so that, after loading on the UI thread, the
        // result can be filed under the info's name.
        Utils.runOnUiThread(new ScarBannerRunnable(this, bannerAd, adInfo));
    }

    @Override
    public void e(Context context, ServerInfo adInfo, IScarRewardedAdListenerWrapper listener) {
        RewardedAdUnit rewardedAd = new RewardedAdUnit(context, this.requestFactory, adInfo, this.d, listener);
        Utils.runOnUiThread(new ScarRewardedRunnable(this, rewardedAd, adInfo));
    }
}
