package app.ads2;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import java.util.Map;

import app.adcore.AdSettings;
import app.adrequest.AdRequestFactory;
import app.adsignal.AdSignalCollector;
import app.adunit.BannerAdUnit;
import app.adunit.RewardedAdUnit;
import app.model.ServerInfo;

public class ScarAdLoader extends j_2 implements f_2 {
    public AdRequestFactory requestFactory;

    public ScarAdLoader(d_2 handler, String str) {
        super(handler);
        // One request factory is shared by the signal collector and every ad unit this loader
        // creates.
        AdRequestFactory factory = new AdRequestFactory(new AdSettings(str));
        this.requestFactory = factory;
        this.a = new AdSignalCollector(factory);
    }

    // Gives the load listeners access to the inherited map of loaded ads.
    public static Map loadedAds(ScarAdLoader loader) {
        return loader.b;
    }

    @Override
    public void c(Context context, ServerInfo adInfo, g_2 listener) {
        BannerAdUnit bannerAd = new BannerAdUnit(context, this.requestFactory, adInfo, this.d, listener);
        k_2.a(new ScarBannerRunnable(this, bannerAd, adInfo));
    }

    @Override
    public void e(Context context, ServerInfo adInfo, h_2 listener) {
        RewardedAdUnit rewardedAd = new RewardedAdUnit(context, this.requestFactory, adInfo, this.d, listener);
        k_2.a(new ScarRewardedRunnable(this, rewardedAd, adInfo));
    }
}
