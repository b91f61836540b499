package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import storage.PrefStringWriter;

/**
 * A lazy singleton. The holder creates the instance on the first getInstance call, which needs
 * MelvaTecApplication.getInstance() to be ready.
 */
public class NoWarningStore {
    public final SharedPreferences prefs;
    private NoWarningStore() {
        prefs = MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }
    public static class Holder {
        public static final NoWarningStore INSTANCE = new NoWarningStore();

        private Holder() {}
    }
    public static NoWarningStore getInstance() {
        return Holder.INSTANCE;
    }
    public String getNoWarning() {
        // Returns an empty string when nothing has been stored yet.
        return  prefs.getString("nowarning", "");
    }
    public void setNoWarning(String packageName) {
        PrefStringWriter.put(prefs, "nowarning", packageName);
    }
}
