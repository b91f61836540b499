/*
 * Stand-in for com.google.android.gms.ads.query.QueryInfoGenerationCallback (Google Mobile Ads SDK,
 * not served).
 */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
