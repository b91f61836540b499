/*
 * Stand-in for com.alibaba.sdk.android.httpdns.HttpDnsService (Alibaba Cloud HttpDns, not served).
 * The served umeng push 6.0.1 AAR bundles an old 1.x copy of this interface and of HttpDns; these
 * stand-ins replace both, so they keep the two 1.x methods that umeng push calls
 * (setExpiredIPEnabled, getIpByHostAsync) next to the 2.x method the app calls.
 */
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    /** Resolves host now, on the calling thread. Never returns null. */
    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);

    /** Returns a cached IPv4 address for host, or null, and refreshes the cache in the background. */
    String getIpByHostAsync(String host);

    /** Whether getIpByHostAsync may answer with a cached address older than its lifetime. */
    void setExpiredIPEnabled(boolean enabled);
}
