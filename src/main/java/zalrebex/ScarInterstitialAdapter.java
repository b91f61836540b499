package zalrebex;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import scarads.ScarInterstitialAd;
import scarads.ScarRewardedAd;

import scarmodel.AdLoadListener;
import app.model.ServerInfo;

import scarquery.QueryInfoHolder;

import scarsignal.QueryInfoCollector;

/**
 * Loads interstitial and rewarded ads and keeps the loaded ones by name.
 */
public class ScarInterstitialAdapter
        extends j_2
        implements f_2 {

    public QueryInfoHolder<QueryInfo> queryInfoHolder;

    public ScarInterstitialAdapter(d_2 adapterWrapper) {
        super(adapterWrapper);

        queryInfoHolder = new QueryInfoHolder<>();

        a = new QueryInfoCollector(queryInfoHolder);
    }

    @Override
    public void c(
            final Context context,
            final ServerInfo serverInfo,
            final g_2 adLoadCallback) {
        final ScarInterstitialAd ScarInterstitialAdListener = new ScarInterstitialAd(context, queryInfoHolder.get(serverInfo.getName()), serverInfo, d, adLoadCallback);

        k_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        ScarInterstitialAdListener.loadAd(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        b.put(serverInfo.getName(), ScarInterstitialAdListener);
                                    }
                                });
                    }
                });
    }

    @Override
    public void e(
            final Context context,
            final ServerInfo serverInfo,
            final h_2 rewardAdLoadCallback) {
        final ScarRewardedAd ScarInterstitialAdListener = new ScarRewardedAd(context, queryInfoHolder.get(serverInfo.getName()), serverInfo, d, rewardAdLoadCallback);

        k_2.a(
                new Runnable() {
                    @Override
                    public void run() {
                        ScarInterstitialAdListener.loadAd(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        b.put(serverInfo.getName(), ScarInterstitialAdListener);
                                    }
                                });
                    }
                });
    }
}
