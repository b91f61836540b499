/*
 * Receives the result of a push registration-ID query: a success passes the ID to the token
 * callback when one was given, and a failure only logs its error code.
 */
package app.push;

import android.util.Log;

import com.vivo.push.listener.IPushQueryActionListener;

import app.pushapi.PushTokenCallback;

public class RegIdCallback implements IPushQueryActionListener{
    private final PushTokenCallback listener;

    public RegIdCallback(PushTokenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(Integer setAliasCode) {
        Log.e("VIVOUtils", "getRegId onFail errerCode = " + setAliasCode);
    }

    @Override
    public void onSuccess(String regId) {
        if (null != listener) {
            listener.onToken(regId);
        }
    }
}
