/*
 * Stand-in for org.android.agoo.vivo.VivoRegister (Umeng push vendor channel, vivo; the *-umengaccs
 * artifacts are not served). Plain push stand-in: the vendor push SDK behind this channel is
 * absent, so register only logs that the channel is unavailable and no vendor token is ever
 * passed to Umeng.
 */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel unavailable: vendor SDK absent");
    }
}
