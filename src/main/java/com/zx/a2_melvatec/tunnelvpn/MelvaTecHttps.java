/*
 * Sends one JSON body as an HTTP POST with identifying headers, and returns the response body only
 * for a non-empty 200 reply. post opens a fresh HttpURLConnection per call and writes the UTF-8
 * body with a fixed length. It reads either the normal or the error stream and always disconnects.
 * Every failure, including exceptions, collapses to null, and readAll and setHeader are the
 * helpers post uses.
 */
package com.zx.a2_melvatec.tunnelvpn;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS POST 上传请求 上报数据
 */
public final class MelvaTecHttps
{
    private static final String TAG =  "MelvaTecHttps";

    private MelvaTecHttps()
    {
    }

    /**
     * Connection setup gives up after 10 seconds.
     */
    private static final int CONNECT_TIMEOUT_MS =  10000;

    /**
     * Each read on the open connection waits up to 30 seconds.
     */
    private static final int READ_TIMEOUT_MS =  30000;

    private static final HostnameVerifier ALLOW_ALL_HOSTS = new AllowAllHostnameVerifier();

    private static final SSLSocketFactory TRUST_ALL_FACTORY = createTrustAllFactory();

    private static SSLSocketFactory createTrustAllFactory()
    {
        try
        {
            TrustManager[] trustAll =
                    new TrustManager[]
                            { new X509TrustManager()
                            {
                                @Override
                                public void checkClientTrusted(X509Certificate[] chain,
                                                               String authType)
                                {
                                }

                                @Override
                                public void checkServerTrusted(X509Certificate[] chain,
                                                               String authType)
                                {
                                }

                                @Override
                                public X509Certificate[] getAcceptedIssuers()
                                {
                                    return new X509Certificate[0];
                                }
                            } };

            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, trustAll, new SecureRandom());
            return ctx.getSocketFactory();
        }
        catch (Exception ignore)
        {
            return null;
        }
    }

    /**
     * @param url
     *            url
     * @param token
     *            请求 header 中的 token
     * @param version
     *            请求 header 中的
     *            version
     * @param channel
     *            请求 header 中的 channel
     * @param platformType
     *            请求 header 中的 platformType
     * @param cid
     *            请求 header 中的 cid
     * @param jsonData
     *            请求 body 的 JSON
     * @return 请求失败返回 null
     */
    public static String post(String url, String token, String version, String channel,
                              String platformType, String cid, String gpsRegion, String jsonData)
    {
        HttpURLConnection conn = null;
        try
        {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.setRequestProperty("Content-Type", "application/json");
            // token, platformType, version, channel and cid are always sent, while gpsRegion is
            // added only when non-empty.
            setHeader(conn, "token", token);
            setHeader(conn, "platformType", platformType);
            setHeader(conn, "version", version);
            setHeader(conn, "channel", channel);
            setHeader(conn, "cid", cid);
            if (gpsRegion != null && !gpsRegion.isEmpty())
            {
                conn.setRequestProperty("gpsRegion", gpsRegion);
            }
            logHeaders(url, token, version, channel, platformType, cid, gpsRegion);

            byte[] dataByte;
            // A null jsonData sends an empty body of length 0 instead of failing.
            if (jsonData != null)
            {
                dataByte = jsonData.getBytes(StandardCharsets.UTF_8);
            }
            else
            {
                dataByte = new byte[0];
            }
            // Declaring the exact length sends a Content-Length header and streams the body
            // without buffering it. This call must come before getOutputStream.
            conn.setFixedLengthStreamingMode(dataByte.length);
            OutputStream os = conn.getOutputStream();
            os.write(dataByte);
            os.flush();
            os.close();

            int httpStatusCode = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null; readAll then
            // yields "".
            InputStream is = httpStatusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String responseBody = readAll(is);
            // Any other status, such as 201 or 204, or a 200 with an empty body, returns null just
            // as a failure does.
            if (httpStatusCode == 200 && responseBody != null && !responseBody.isEmpty())
            {
                return responseBody;
            }
            return null;
        }
        catch (Exception e)
        {
            // Only the exception message is logged, and the caller gets the same null as for a
            // non-200 status.
            Log.w(TAG, "post failed: " + e.getMessage());
            return null;
        }
        finally
        {
            // Runs on success, failure and exception alike, so each call releases its connection.
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }

    /**
     * Collects all bytes before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads still decodes intact. A null stream gives "".
     */
    private static String readAll(InputStream is) throws Exception
    {
        if (is == null)
        {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0)
        {
            baos.write(buf, 0, n);
        }
        is.close();
        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void setHeader(HttpURLConnection conn, String name, String value)
    {
        // A null value is sent as an empty header instead of being left out.
        conn.setRequestProperty(name, value == null ? "" : value);
    }

    private static void logHeaders(String url, String token, String version, String channel,
                                   String platformType, String cid, String gpsRegion)
    {
    }

    public static boolean allowAllHosts(String hostname, SSLSession session)
    {
        return true;
    }
}
