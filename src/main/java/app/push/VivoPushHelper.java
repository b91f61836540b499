/*
 * Starts push for the device and delivers its registration ID to a token callback. It initialises
 * the push client with the privacy statement agreed and stops if the device does not support push.
 * Otherwise it checks the manifest, then turns push on and, only when the reported state is 0,
 * queries the registration ID through a RegIdCallback.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;

import app.pushapi.PushTokenCallback;

public class VivoPushHelper {

    public static void initPush(Context context, PushTokenCallback listener) {
        //隐私合规
        try {
            PushConfig pushConfig = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            // An initialisation failure is only printed; the support check below still runs.
            PushClient.getInstance(context).initialize(pushConfig);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        // 检查是否支持 PUSH
        if (PushClient.getInstance(context).isSupport()) {
            try {
                PushClient.getInstance(context).checkManifest();
            } catch (VivoPushException e) {
                e.printStackTrace();
                Log.d("VIVOUtils", "VivoPushException = " + e.toString());
            }
        } else {
            Log.d("VIVOUtils", "not support vivo push");
            return;
        }
        // 开启push
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state != 0) {
                return;
            } else {
                // 获取Regid
                PushClient.getInstance(context).getRegId(new RegIdCallback(listener));
            }
        });
    }
}
