/*
 * Stand-in for com.google.android.gms.ads.query.QueryInfo (Google Mobile Ads SDK, not served).
 * Plain ad stand-in: there is no ad service to build a signal query from, so generate reports a
 * failure on the main looper and no QueryInfo is ever made.
 */
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class QueryInfo {
    private final String query;

    protected QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
                                QueryInfoGenerationCallback callback) {
        if (context == null || format == null || callback == null) {
            throw new IllegalArgumentException("Context, format and callback must not be null.");
        }
        LoadAdError.postToMain(() -> callback.onFailure(
                "Query generation for " + format + " failed: no ad service is available."));
    }
}
