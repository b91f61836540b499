/*
 * Stand-in for org.android.agoo.xiaomi.MiPushRegistar (Umeng push vendor channel, Xiaomi; the *-umengaccs
 * artifacts are not served). Plain push stand-in: the vendor push SDK behind this channel is
 * absent, so register only logs that the channel is unavailable and no vendor token is ever
 * passed to Umeng.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel unavailable: vendor SDK absent");
    }
}
