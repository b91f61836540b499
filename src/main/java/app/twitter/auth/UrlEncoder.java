/*
 * Static helpers for URL query strings. parseQueryParams and parseUriQuery split a query into a
 * key-sorted map, optionally decoding it. percentEncode runs URLEncoder and then rewrites * as
 * %2A, + as %20 and %7E back to ~.
 */
package app.twitter.auth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class UrlEncoder {

    /**
     * Charset name passed to URLEncoder and URLDecoder.
     */
    public static final String ENCODING = "UTF8";

    private UrlEncoder() {
    }

    public static TreeMap<String, String> parseQueryParams(String queryString,
                                                           boolean decode) {
        TreeMap<String, String> queryParams = new TreeMap<>();
        if (queryString != null) {
            // TreeMap keeps keys sorted, and a repeated name keeps the last value; "b=2&a=1&a=3"
            // gives {a=3, b=2}.
            for (String param : queryString.split("&")) {
                String[] pair = param.split("=");
                // Each segment is split on every '='. "a=b=c" has three parts and is stored as a
                // with an empty value, "flag" alone gives flag="", and an empty segment from "&&"
                // is skipped.
                if (pair.length == 2) {
                    if (decode) {
                        queryParams.put(urlDecode(pair[0]), urlDecode(pair[1]));
                    } else {
                        queryParams.put(pair[0], pair[1]);
                    }
                } else if (!TextUtils.isEmpty(pair[0])) {
                    if (decode) {
                        queryParams.put(urlDecode(pair[0]), "");
                    } else {
                        queryParams.put(pair[0], "");
                    }
                }
            }
        }
        return queryParams;
    }

    /**
     * Parse query params from the raw query of a URI, URL decoding names/values when decode is true.
     *
     * @param uri The URI to parse
     * @return The parsed query parameters
     */
    public static TreeMap<String, String> parseUriQuery(URI uri, boolean decode) {
        // Uses the raw, still-encoded query so decoding happens at most once. A URI without a
        // query gives an empty map.
        return parseQueryParams(uri.getRawQuery(), decode);
    }

    public static String percentEncode(String value) {
        if (value == null) {
            return "";
        }

        StringBuilder encoded = new StringBuilder();
        String utf8Encoded = urlEncode(value);
        int utf8Length = utf8Encoded.length();

        // For example, "a b*~" comes out of URLEncoder as "a+b*%7E" and leaves this loop as
        // "a%20b%2A~".
        for (int i = 0; i < utf8Length; i++) {
            char ch = utf8Encoded.charAt(i);
            if (ch == '*') {
                encoded.append("%2A");
            } else if (ch == '+') {
                encoded.append("%20");
            } else if (ch == '%' && i + 2 < utf8Length
                    && utf8Encoded.charAt(i + 1) == '7' && utf8Encoded.charAt(i + 2) == 'E') {
                encoded.append('~');
                i += 2;
            } else {
                encoded.append(ch);
            }
        }
        return encoded.toString();
    }

    public static String urlDecode(String s) {
        // Null becomes an empty string rather than an error, in both urlDecode and urlEncode.
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, ENCODING);
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchecked, so callers need no handler.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
