/*
 * Turns a callback intent's URI into a parameter bundle and hands it to the handler chosen for its
 * action. handleCallbackData wraps doHandleIntentData so any exception is logged instead of
 * propagating. The steps run in order: read the URI, parse the part after '#', look up the action
 * parameter, then call the matched handler with the original intent and the bundle.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.AppResources;
import app.util.UrlUtil;

public class CallbackDataHandler {
    /**
     * Handler callback data, catching any exception.
     *
     * @param intent the callback intent
     */
    public static void handleCallbackData(Intent intent) {
        try {
            doHandleIntentData(intent);
        } catch (Exception e) {
            AppResources.exception("CallbackDataHandler", "handleCallbackData exception: ", e);
        }
    }

    /**
     * Do handler data.
     *
     * @param intent the callback intent
     */
    public static void doHandleIntentData(Intent intent) {
        AppResources.info("CallbackDataHandler", "doHandleIntentData--start");
        Bundle data;

        if (intent == null) {
            AppResources.warn("CallbackDataHandler", "doHandleIntentData intent null");
            return;
        }

        // Parse callback data
        Uri uri = null;
        try {
            uri = intent.getData();
        } catch (Exception e) {
            AppResources.exception("CallbackDataHandler", "onCreate exception: ", e);
        }
        AppResources.debug("CallbackDataHandler", "doHandleIntentData uri: " + uri);
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            AppResources.warn("CallbackDataHandler", "doHandleIntentData uri invalid");
            return;
        }
        String tmpUri = uri.toString();
        data = UrlUtil.parseUrlParams(tmpUri.substring(tmpUri.indexOf("#") + 1));
        if (data == null) {
            AppResources.warn("CallbackDataHandler", "doHandleIntentData bundle is null");
            return;
        }

        // Handler the Action
        String action = data.getString("action");
        AppResources.info("CallbackDataHandler", "doHandleIntentData action: " + action);

        // An absent action, or one with no handler, ends the call with no further effect.
        if (action != null) {
            ActionHandler actionHandler = ActionHandlerFactory.findHandler(action);
            if (actionHandler != null) {
                AppResources.debug("CallbackDataHandler", "doHandleIntentData: " + actionHandler);
                ((AuthActionHandler) actionHandler).handleResult(intent, data);
            }
        }
    }
}
