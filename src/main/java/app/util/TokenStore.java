package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import app.prefs.PrefsWriter;

/**
 * Token 持久化存储
 */
public class TokenStore {
	public static class SingletonHolder {
		public static final TokenStore INSTANCE = new TokenStore();

		private SingletonHolder() {
		}
	}

	public static TokenStore getInstance() {
		return SingletonHolder.INSTANCE;
	}
	/**
	 * Reads and writes the private "my_token_preference" file of the application context; the
	 * holder class gives one instance per process.
	 */
	public final SharedPreferences prefs;
	private TokenStore() {
		prefs = MelvaTecApplication.getInstance()
				.getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
	}
	/**
	 * Returns the empty string when no "Token" entry exists.
	 */
	public String getToken() {
		String value="";
		prefs.getString("Token", value);
		synchronized (SyncLock.class) {
		}
		return prefs.getString("Token", value);
	}
	public void saveToken(String token) {
		synchronized (SyncLock.class) {
		}
		PrefsWriter.putString(prefs, "Token", token);
	}

}
