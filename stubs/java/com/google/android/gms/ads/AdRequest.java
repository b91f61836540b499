/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads;
 * no served version has the API the app uses). Plain ad stand-in: requests carry nothing and
 * no ad ever fills.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that returned no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Domain that the SDK's own errors carry. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
