package pushcore;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.push.VivoPushHelper;
import core.PushRegistry;
import devicepush.ManufacturerCheck;
import pushconfig.PushConfig;

/**
 * Entry of the common push client. init makes the config the registry callback, which the vendor
 * receivers forward tokens, messages and clicks to, and, when push is enabled, registers with the
 * push channel of the device's maker (vivo, Xiaomi, OPPO).
 */
public class PushManager {

    public static void init(Context context, PushConfig config) {
        PushRegistry.callback = config;
        if (!config.pushEnabled) {
            return;
        }
        if (ManufacturerCheck.isVivo()) {
            VivoPushHelper.initPush(context, token -> {
                if (config.getTokenListener() != null) {
                    config.getTokenListener().onVIVOToken(token);
                }
            });
        } else if (ManufacturerCheck.isXiaomi()) {
            MiPushClient.registerPush(context, config.otherAppId, config.otherAppKey);
        } else if (ManufacturerCheck.isOppoRealmeOnePlus()) {
            HeytapPushManager.init(context, false);
            HeytapPushManager.register(context, config.appKey, config.appSecret, (responseCode, registerID) -> {
                if (responseCode == 0 && config.getTokenListener() != null) {
                    config.getTokenListener().onOPPOToken(registerID);
                }
            });
        }
    }
}
