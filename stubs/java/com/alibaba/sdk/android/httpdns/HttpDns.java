/*
 * Stand-in for com.alibaba.sdk.android.httpdns.HttpDns (Alibaba Cloud HttpDns, not served; the old
 * 1.x copy inside the served umeng push AAR lacks the 2.x API the app uses). There is no HttpDns
 * server here: hosts are resolved with the system resolver (InetAddress), split into IPv4 and IPv6
 * as requested, and cached for getIpByHostAsync.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDns implements HttpDnsService {
    /** How long a cached address counts as fresh. */
    private static final long TTL_MILLIS = 60_000L;

    private static final Map<String, HttpDns> SERVICES = new ConcurrentHashMap<>();

    private final String accountId;
    private final Map<String, CachedResult> cache = new ConcurrentHashMap<>();
    private final Map<String, Boolean> resolving = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "httpdns-resolver");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean expiredIPEnabled;

    private HttpDns(String accountId) {
        this.accountId = accountId;
    }

    public static HttpDnsService getService(String accountId) {
        return SERVICES.computeIfAbsent(accountId, HttpDns::new);
    }

    public static HttpDnsService getService(Context context, String accountId) {
        // The context is ignored here, while the real service uses it to set itself up.
        return getService(accountId);
    }

    @Override
    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address && type != RequestIpType.v6) {
                    v4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address && type != RequestIpType.v4) {
                    v6.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException | SecurityException e) {
            // Nothing found: both lists stay empty.
        }
        HTTPDNSResult result = new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]));
        cache.put(host, new CachedResult(result, System.currentTimeMillis()));
        return result;
    }

    @Override
    public String getIpByHostAsync(String host) {
        CachedResult cached = cache.get(host);
        // Freshness uses a fixed 60-second lifetime in this stub, whereas the real service takes
        // each host's lifetime from the TTL in the HttpDns server's answer.
        boolean fresh = cached != null && System.currentTimeMillis() - cached.time < TTL_MILLIS;
        if (!fresh && resolving.putIfAbsent(host, Boolean.TRUE) == null) {
            executor.execute(() -> {
                try {
                    getHttpDnsResultForHostSync(host, RequestIpType.v4);
                } finally {
                    resolving.remove(host);
                }
            });
        }
        if (cached == null || (!fresh && !expiredIPEnabled)) {
            return null;
        }
        String[] ips = cached.result.getIps();
        return ips.length > 0 ? ips[0] : null;
    }

    @Override
    public void setExpiredIPEnabled(boolean enabled) {
        expiredIPEnabled = enabled;
    }

    private static final class CachedResult {
        final HTTPDNSResult result;
        final long time;

        CachedResult(HTTPDNSResult result, long time) {
            this.result = result;
            this.time = time;
        }
    }
}
