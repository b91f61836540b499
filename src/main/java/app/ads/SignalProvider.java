/*
 * Collects ad signals by asking Google Mobile Ads to generate a QueryInfo for an ad unit.
 * requestSignal starts generation asynchronously and routes the result through
 * SignalCallbackAdapter into a SignalResultCallback built from the dispatch group, the storage and
 * the handler. A request without a placement gets an error reported at once.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import signals.SignalResultCallback;
import signals.SignalsCollector;
import signals.SignalsCollectorBase;
import signals.SignalsHandler;
import signals.SignalsStorage;

public class SignalProvider extends SignalsCollectorBase implements SignalsCollector {

    public SignalsStorage<QueryInfo> callback;

    public SignalProvider(SignalsStorage<QueryInfo> callback){
        this.callback = callback;
    }

    @Override
    public void requestSignalWithoutPlacement(Context context, boolean isInterstitial, com.unity3d.scar.adapter.common.DispatchGroup gifter, SignalsHandler listener) {
        reportSignalsError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", gifter, listener);
    }

    @Override
    public void requestSignal(Context context, String adUnitId, boolean isInterstitial, com.unity3d.scar.adapter.common.DispatchGroup gifter, SignalsHandler listener) {
        AdRequest request = new AdRequest.Builder().build();
        // Any request that is not interstitial is generated as rewarded; this method chooses no
        // other format.
        AdFormat adFormat = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;

        QueryInfo.generate(context, adFormat, request, new SignalCallbackAdapter(adUnitId, new SignalResultCallback<>(gifter, callback, listener)));
    }
}
