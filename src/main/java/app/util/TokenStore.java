/*
 * Persists a single token string in a private SharedPreferences file, opened from the application
 * instance when the singleton is first created. SingletonHolder, Holder and TokenHolder all expose
 * the same instance, so every access path shares one prefs handle.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import storage.PrefStringWriter;

/**
 * Token 持久化存储
 */
public class TokenStore {
	public static class SingletonHolder {
		public static final TokenStore INSTANCE = new TokenStore();
		public static final TokenStore instance = INSTANCE;

		private SingletonHolder() {
		}
	}

	// Other names the callers use for the same instance.
	public static class Holder {
		public static final TokenStore INSTANCE = SingletonHolder.INSTANCE;
	}

	public static class TokenHolder {
		public static final TokenStore INSTANCE = SingletonHolder.INSTANCE;
	}

	public static TokenStore getInstance() {
		return SingletonHolder.INSTANCE;
	}
	public final SharedPreferences prefs;
	private TokenStore() {
		// The application instance must already exist before the first getInstance call, since the
		// constructor reads its preferences.
		prefs = MelvaTecApplication.getInstance()
				.getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
	}
	public String getToken() {
		String value="";
		prefs.getString("Token", value);
		synchronized (SyncLock.class) {
		}
		// Returns the empty string when no token has been saved.
		return prefs.getString("Token", value);
	}
	public void saveToken(String token) {
		synchronized (SyncLock.class) {
		}
		// Writes through PrefStringWriter under the same "Token" key that getToken reads.
		PrefStringWriter.put(prefs, "Token", token);
	}

}
