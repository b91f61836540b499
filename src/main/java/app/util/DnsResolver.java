/*
 * Resolves a domain's IPv4 addresses through an HTTPS JSON resolve endpoint on a background thread
 * and stores them in one of two caches. Both methods send the same GET to
 * <base>resolve?name=<domain>, read the body as UTF-8, parse it with Gson, keep answers of type 1
 * (DNS A records) and save their data strings. resolveAndStore writes to InAppDnsCache and
 * resolveAndStoreSecondary to DnsCache; callers get no result or callback, only the cache update
 * once the thread ends.
 */
package app.util;

import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.lineconfig.Dns8888ParseResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DnsResolver {

    /**
     * 通过 8.8.8.8 解析域名，保存 A 记录到 InAppDnsCache
     */
    public static void resolveAndStore(final String domain) {
        // A new thread per call, so this returns at once; concurrent calls each send their own
        // request and each saves its own list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL((System.getProperty("app.baseUrl") != null ? SettingsCache.getInstance().getBaseUrl() : "https://8.8.8.8/") + "resolve?" + "name=" + domain);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    int httpResponse = urlConnection.getResponseCode();
                    // Any status other than 200 saves nothing, leaving the cache as it was.
                    if (httpResponse == 200) {
                        InputStream in = urlConnection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // readLine drops line breaks, which the JSON parser doesn't need.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        Dns8888ParseResponse dns8888ParseResponse = new Gson().fromJson(sb.toString(), Dns8888ParseResponse.class);
                        List<Dns8888ParseResponse.AnswerBean> answers = dns8888ParseResponse.getAnswer();

                        ArrayList<String> dnsList = new ArrayList<>();
                        for (Dns8888ParseResponse.AnswerBean a : answers) {
                            // Type 1 is an A record, so CNAME and other answer types are skipped;
                            // if none match, an empty list is still saved.
                            if (a.getType().intValue() == 1) {
                                dnsList.add(a.getData());
                            }
                        }

                        //保存dns列表到InAppDnsCache
                        InAppDnsCache.getInstance().saveDnsList(dnsList);
                    }
                } catch (Exception e) {
                    // Network and parse failures are only printed, and the cache is left
                    // unchanged.
                    e.printStackTrace();
                } finally {
                    // Disconnect runs on every path, including after an exception.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 通过 8.8.8.8 解析域名，保存 A 记录到 DnsCache
     */
    public static void resolveAndStoreSecondary(final String domain) {
        // Same flow as resolveAndStore; only the target cache differs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL((System.getProperty("app.baseUrl") != null ? SettingsCache.getInstance().getBaseUrl() : "https://8.8.8.8/") + "resolve?" + "name=" + domain);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    int httpResponse = urlConnection.getResponseCode();
                    if (httpResponse == 200) {
                        InputStream in = urlConnection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        Dns8888ParseResponse dns8888ParseResponse = new Gson().fromJson(sb.toString(), Dns8888ParseResponse.class);
                        List<Dns8888ParseResponse.AnswerBean> answers = dns8888ParseResponse.getAnswer();

                        ArrayList<String> dnsList = new ArrayList<>();
                        for (Dns8888ParseResponse.AnswerBean a : answers) {
                            if (a.getType().intValue() == 1) {
                                dnsList.add(a.getData());
                            }
                        }

                        //保存dns列表到DnsCache
                        DnsCache.getInstance().saveDnsList(dnsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }
}
