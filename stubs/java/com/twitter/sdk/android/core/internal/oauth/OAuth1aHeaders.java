// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders. Builds a signed OAuth 1.0a
// Authorization header (HMAC-SHA1, RFC 5849) for a request.
package com.twitter.sdk.android.core.internal.oauth;

import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Only getAuthorizationHeader is kept in this stub; the Twitter Kit class also builds OAuth Echo
 * header maps, including one for verifying credentials.
 */
public class OAuth1aHeaders {
    public static final String SIGNATURE_METHOD = "HMAC-SHA1";
    public static final String VERSION = "1.0";

    public static final SecureRandom RANDOM = new SecureRandom();

    public OAuth1aHeaders() {
    }

    public String getAuthorizationHeader(TwitterAuthConfig authConfig, TwitterAuthToken authToken,
                                         String callback, String method, String url,
                                         Map<String, String> postParams) {
        String nonce = Long.toString(Math.abs(RANDOM.nextLong())) + System.nanoTime();
        String timestamp = Long.toString(System.currentTimeMillis() / 1000L);

        TreeMap<String, String> oauthParams = new TreeMap<>();
        if (callback != null) {
            oauthParams.put("oauth_callback", callback);
        }
        oauthParams.put("oauth_consumer_key", authConfig.getConsumerKey());
        oauthParams.put("oauth_nonce", nonce);
        oauthParams.put("oauth_signature_method", SIGNATURE_METHOD);
        oauthParams.put("oauth_timestamp", timestamp);
        if (authToken != null && authToken.token != null) {
            oauthParams.put("oauth_token", authToken.token);
        }
        oauthParams.put("oauth_version", VERSION);

        URI uri = URI.create(url);
        List<String[]> allParams = new ArrayList<>();
        String rawQuery = uri.getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                allParams.add(new String[]{percentEncode(urlDecode(name)), percentEncode(urlDecode(value))});
            }
        }
        if (postParams != null) {
            for (Map.Entry<String, String> e : postParams.entrySet()) {
                allParams.add(new String[]{percentEncode(e.getKey()), percentEncode(e.getValue())});
            }
        }
        for (Map.Entry<String, String> e : oauthParams.entrySet()) {
            allParams.add(new String[]{percentEncode(e.getKey()), percentEncode(e.getValue())});
        }
        Collections.sort(allParams, (a, b) -> {
            int c = a[0].compareTo(b[0]);
            return c != 0 ? c : a[1].compareTo(b[1]);
        });
        StringBuilder normalized = new StringBuilder();
        for (String[] p : allParams) {
            if (normalized.length() > 0) {
                normalized.append('&');
            }
            normalized.append(p[0]).append('=').append(p[1]);
        }

        String baseString = method.toUpperCase(Locale.ENGLISH) + '&'
                + percentEncode(baseUrl(uri)) + '&'
                + percentEncode(normalized.toString());
        String tokenSecret = authToken != null && authToken.secret != null ? authToken.secret : "";
        String signingKey = percentEncode(authConfig.getConsumerSecret()) + '&' + percentEncode(tokenSecret);
        oauthParams.put("oauth_signature", sign(signingKey, baseString));

        StringBuilder header = new StringBuilder("OAuth ");
        boolean first = true;
        for (Map.Entry<String, String> e : oauthParams.entrySet()) {
            if (!first) {
                header.append(", ");
            }
            first = false;
            header.append(percentEncode(e.getKey())).append("=\"").append(percentEncode(e.getValue())).append('"');
        }
        return header.toString();
    }

    static String baseUrl(URI uri) {
        String scheme = uri.getScheme().toLowerCase(Locale.ENGLISH);
        String host = uri.getHost().toLowerCase(Locale.ENGLISH);
        int port = uri.getPort();
        boolean defaultPort = port == -1
                || ("http".equals(scheme) && port == 80)
                || ("https".equals(scheme) && port == 443);
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + path;
    }

    static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String percentEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
