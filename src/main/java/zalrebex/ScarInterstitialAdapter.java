/*
 * Android ad adapter on the SCAR adapter base that prepares and loads interstitial and rewarded
 * ads. The constructor creates one QueryInfoHolder and hands it to a QueryInfoCollector stored in
 * a. c builds an interstitial ad and e a rewarded ad, each from the query info stored under the
 * server info's name, passing d and the caller's callback along. Loading starts on the UI thread,
 * and once an ad reports it has loaded, it is put into b under that same name.
 */
package zalrebex;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarAdapter;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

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
        extends ScarAdapterBase
        implements IScarAdapter {

    /**
     * Shared with the QueryInfoCollector held in a; c and e read it by the server info's name.
     */
    public QueryInfoHolder<QueryInfo> queryInfoHolder;

    public ScarInterstitialAdapter(IAdsErrorHandler adapterWrapper) {
        super(adapterWrapper);

        queryInfoHolder = new QueryInfoHolder<>();

        a = new QueryInfoCollector(queryInfoHolder);
    }

    @Override
    public void c(
            final Context context,
            final ServerInfo serverInfo,
            final IScarInterstitialAdListenerWrapper adLoadCallback) {
        final ScarInterstitialAd ScarInterstitialAdListener = new ScarInterstitialAd(context, queryInfoHolder.get(serverInfo.getName()), serverInfo, d, adLoadCallback);

        // loadAd is invoked inside a runnable given to Utils.runOnUiThread, not directly on the
        // calling thread.
        Utils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ScarInterstitialAdListener.loadAd(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Only a loaded ad is stored, keyed by the same name used
                                        // for the query info lookup.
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
            final IScarRewardedAdListenerWrapper rewardAdLoadCallback) {
        // Rewarded counterpart of c: the same lookup, the same UI-thread load and the same b.put
        // on success.
        final ScarRewardedAd ScarInterstitialAdListener = new ScarRewardedAd(context, queryInfoHolder.get(serverInfo.getName()), serverInfo, d, rewardAdLoadCallback);

        Utils.runOnUiThread(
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
