package com.zx.a2_melvatec.ssl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pinned CA certificates (PEM text) known per host.
 */
public class CertificateRead {
    public static final Map<String, String> certificateCache = new ConcurrentHashMap<>();

    public static String getCertificate(String host) {
        return host == null ? null : certificateCache.get(host);
    }
}
