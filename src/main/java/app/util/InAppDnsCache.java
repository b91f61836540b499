/*
 * Same as DnsCache but under key dns8888inapp in the same my_token_preference file, so the two
 * lists sit side by side without overwriting each other; a random entry is returned per call.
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

public class InAppDnsCache {
    public static final Random random = new Random();

    public final SharedPreferences preferences;

    public InAppDnsCache() {
        preferences = MelvaTecApplication.getInstance().getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
    }

    public static InAppDnsCache getInstance() {
        return Holder.INSTANCE;
    }

    public String pickDns() {
        Gson gson = new Gson();
        List<String> listDnsCache = gson.fromJson(preferences.getString("dns8888inapp", ""), new TypeToken<List<String>>() {
        }.getType());
        // An absent or empty stored list yields an empty string.
        if (listDnsCache == null || listDnsCache.size() == 0) {
            return "";
        } else {
            return listDnsCache.get(random.nextInt(listDnsCache.size()));
        }
    }

    public void saveDnsList(ArrayList<String> dnsList) {
        final String value = new Gson().toJson(dnsList);
        // Overwrites the previous list; apply() commits to disk asynchronously.
        preferences.edit().putString("dns8888inapp", value).apply();
    }

    public static class Holder {
        /**
         * Holder class initialisation builds the instance once, on the first getInstance call,
         * under the JVM's class-init locking.
         */
        public static final InAppDnsCache INSTANCE = new InAppDnsCache();

        private Holder() {
        }
    }
}
