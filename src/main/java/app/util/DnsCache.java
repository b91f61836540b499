/*
 * Keeps a JSON list of DNS strings under key DNS8888 in the my_token_preference SharedPreferences
 * and hands out one entry at random per call. One lazily built instance is shared through Holder.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DnsCache {
    public static final Random random = new Random();

    public final SharedPreferences preferences;

    public DnsCache() {
        preferences = MelvaTecApplication.getInstance().getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
    }

    public static DnsCache getInstance() {
        return Holder.INSTANCE;
    }

    public String pickDns() {
        Gson gson = new Gson();
        List<String> listDnsCache = gson.fromJson(preferences.getString("DNS8888", ""), new TypeToken<List<String>>() {
        }.getType());
        // No stored value or an empty list gives an empty string rather than null.
        if (listDnsCache == null || listDnsCache.size() == 0) {
            return "";
        } else {
            return listDnsCache.get(random.nextInt(listDnsCache.size()));
        }
    }

    public void saveDnsList(ArrayList<String> dnsList) {
        final String value = new Gson().toJson(dnsList);
        // Replaces the whole stored list; with apply() the in-memory value updates at once and the
        // disk write happens asynchronously.
        preferences.edit().putString("DNS8888", value).apply();
    }

    public static class Holder {
        public static final DnsCache INSTANCE = new DnsCache();

        private Holder() {
        }
    }
}
