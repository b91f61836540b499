/*
 * Validates an auth callback result and routes it to the listener registered under request code
 * 11101. handleResult reads a result code from the intent. On success it checks the result bundle
 * with isAuthDataValid, then wraps it in a new intent tagged with the login action and passes it
 * to ListenerManager for dispatch. A cancel result calls onCancel, and any other outcome reports
 * an error with code -6. Nothing reaches a listener when none is registered.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import app.callback.CancelableListener;
import app.callback.QQUiError;
import app.dispatch.ListenerManager;
import app.log.AppResources;

public class AuthActionHandler implements ActionHandler {
    /**
     * Check json data.
     *
     * @param data the auth result data
     * @return true if data is valid.
     */
    public static boolean isAuthDataValid(Bundle data) {
        // The response string must parse as JSON. A parse failure, or a null bundle, ends in the
        // catch and yields false, and so does a missing or empty response.
        try {
            String response = data.getString("key_response");
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                String openid = json.optString("openid");
                String accessToken = json.optString("access_token");
                String proxyUrl = json.optString("proxy_code");
                long expireTime = json.optLong("proxy_expires_in");
                // Two shapes are accepted: a non-empty openid and access_token, or failing that a
                // non-empty proxy_code with a non-zero proxy_expires_in. Example: empty openid,
                // proxy_code "x" and proxy_expires_in 7200 returns true, while the same with
                // proxy_expires_in absent (optLong gives 0) returns false.
                if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(accessToken)) {
                    if (TextUtils.isEmpty(proxyUrl) || expireTime == 0) {
                        AppResources.warn("AuthActionHandler", "--checkAuthJsonDataValid--openid or token is empty, setResult ACTIVITY_CANCEL");
                        return false;
                    } else {
                        AppResources.info("AuthActionHandler", "--checkAuthJsonDataValid--proxy_code and proxy_expires_in are valid");
                        return true;
                    }
                }
                AppResources.info("AuthActionHandler", "--checkAuthJsonDataValid--openid and token not empty, setResult ACTIVITY_OK");
                return true;
            }
        } catch (Exception e) {
            AppResources.error("AuthActionHandler", "--checkAuthJsonDataValid--parse response failed");
            AppResources.exception("AuthActionHandler", "--checkAuthJsonDataValid--parse response exception", e);
        }
        return false;
    }

    /**
     * Handler auth action
     *
     * @param intent the callback intent
     * @param data the data parsed from the callback uri
     */
    @Override
    public void handleResult(Intent intent, Bundle data) {
        // notify callback
        CancelableListener cancelListener = ListenerManager.getInstance().getListenerByRequestCode(11101);
        // Without a listener there is nowhere to send the outcome, so the call ends with only the
        // log line.
        if (cancelListener == null) {
            AppResources.error("AuthActionHandler", "handleActionAuth listener is null");
            return;
        }
        if (intent == null) {
            AppResources.error("AuthActionHandler", "handleActionAuth intent null");
            cancelListener.onError(new QQUiError(-6, "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aintent\u6570\u636e\u4e3a\u7a7a", "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aintent\u6570\u636e\u4e3a\u7a7a"));
            return;
        }

        // Integer.MIN_VALUE marks a missing extra; it matches neither case below and lands in the
        // default error branch.
        int resultCode = intent.getIntExtra("key_auth_result_code", Integer.MIN_VALUE);
        AppResources.info("AuthActionHandler", "handleActionAuth resultCode: " + resultCode);

        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle extras = intent.getBundleExtra("key_auth_result_data");
                if (extras == null) {
                    AppResources.error("AuthActionHandler", "handleActionAuth resultOk but data is null");
                    cancelListener.onError(new QQUiError(-6, "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u4e3a\u7a7a", "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u4e3a\u7a7a"));
                    return;
                }
                if (!isAuthDataValid(extras)) {
                    AppResources.error("AuthActionHandler", "handleActionAuth resultOk but data is invalid");
                    cancelListener.onError(new QQUiError(-6, "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u89e3\u6790\u5f02\u5e38", "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u89e3\u6790\u5f02\u5e38"));
                    return;
                }

                // A fresh intent carries the validated extras plus key_action set to action_login,
                // and that intent, not the callback intent, is what the dispatcher receives.
                Intent localIntent = new Intent();
                localIntent.putExtra("key_action", "action_login");
                localIntent.putExtras(extras);

                ListenerManager.getInstance().dispatchToListener(localIntent, cancelListener);
                break;
            case Activity.RESULT_CANCELED:
                cancelListener.onCancel();
                break;
            default:
                // The unexpected code is appended to the message, so a result code of 5 ends it
                // with resultCode=5.
                cancelListener.onError(new QQUiError(-6, "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aresultCode=" + resultCode, "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aresultCode=" + resultCode));
                break;
        }
    }
}
