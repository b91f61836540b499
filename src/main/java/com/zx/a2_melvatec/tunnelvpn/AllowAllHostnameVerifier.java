/*
 * Answers hostname checks with the platform's default HttpsURLConnection verifier, after calling
 * MelvaTecHttps.allowAllHosts and discarding its result.
 */
package com.zx.a2_melvatec.tunnelvpn;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        MelvaTecHttps.allowAllHosts(hostname, session);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
