/*
 * Stand-in for org.android.agoo.oppo.OppoRegister (Umeng push vendor channel, OPPO; the *-umengaccs
 * artifacts are not served). Plain push stand-in: the vendor push SDK behind this channel is
 * absent, so register only logs that the channel is unavailable and no vendor token is ever
 * passed to Umeng.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel unavailable: vendor SDK absent");
    }
}
