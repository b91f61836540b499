/*
 * Holds the stored channel name in a private SharedPreferences file named my_token_preference,
 * opened once through the application instance when the holder's INSTANCE is first created.
 * getChannel falls back to CommonUtils.getChannelName() until setChannel has stored a value
 * through PrefStringWriter.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import storage.PrefStringWriter;
import com.zx.a2_melvatec.app.MelvaTecApplication;

public class TokenPreferences {

    public static class SingletonHolder {
        public static final TokenPreferences INSTANCE = new TokenPreferences();

        private SingletonHolder() {}
    }

    public static TokenPreferences getInstance() {
        return TokenPreferences.SingletonHolder.INSTANCE;
    }

    public final SharedPreferences preferences;

    private TokenPreferences() {
        preferences = MelvaTecApplication.getInstance().getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
    }

    public String getChannel() {
        return preferences.getString("Channel", CommonUtils.getChannelName());
    }

    public void setChannel(String channel) {
        PrefStringWriter.put(preferences, "Channel", channel);
    }

}
