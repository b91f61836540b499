/*
 * Stand-in for org.android.agoo.mezu.MeizuRegister (Umeng push vendor channel, Meizu; the *-umengaccs
 * artifacts are not served). Plain push stand-in: the vendor push SDK behind this channel is
 * absent, so register only logs that the channel is unavailable and no vendor token is ever
 * passed to Umeng.
 */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel unavailable: vendor SDK absent");
    }
}
