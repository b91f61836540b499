/*
 * Adapts the Google Mobile Ads query-info callback to a SignalListener: a failure passes its
 * message on, and a success passes the ad unit id given at construction along with the generated
 * query string and the QueryInfo itself.
 */
package app.ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalListener;

public class SignalCallbackAdapter extends QueryInfoGenerationCallback {

    public SignalListener listener;

    public String adUnitId;

    public SignalCallbackAdapter(String adUnitId, SignalListener listener){
            this.adUnitId = adUnitId;
            this.listener = listener;
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }

}
