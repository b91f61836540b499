package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The app's QQ sign-in wrapper around the Tencent open SDK: it records the privacy consent, makes
 * the Tencent instance for an app id, starts a login and hands the QQ login activity result to a
 * CancelableListener (result, error as QQUiError, cancel).
 */
public class QQLoginHelper {
    /** Request code of the QQ login activity. */
    public static final int REQUEST_LOGIN = 11101;

    private final Tencent tencent;

    private QQLoginHelper(Tencent tencent) {
        this.tencent = tencent;
    }

    /** Records that the user agreed to the QQ SDK's privacy terms, with the device model. */
    public static void setPermissionGranted(boolean granted, String model) {
        Tencent.setIsPermissionGranted(granted, model);
    }

    public static void prepareLogin(boolean granted, String model) {
        setPermissionGranted(granted, model);
    }

    public static QQLoginHelper createInstance(String appId, Context context) {
        return new QQLoginHelper(Tencent.createInstance(appId, context));
    }

    public static QQLoginHelper createTencent(String appId, Context context) {
        return createInstance(appId, context);
    }

    /** Starts a QQ login; the outcome reaches the listener. Returns the SDK's login code. */
    public int login(Activity activity, String scope, CancelableListener listener) {
        return tencent.login(activity, scope, toUiListener(listener));
    }

    /**
     * Hands the result of the QQ login activity to the listener: cancelled, a JSON response
     * (openid, access_token...) or an error. Returns false for other request codes.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, CancelableListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onError(new QQUiError(-6, "no login data, resultCode=" + resultCode, null));
            return true;
        }
        try {
            listener.onResult(new JSONObject(response));
        } catch (Exception e) {
            listener.onError(new QQUiError(-4, "bad login data", response));
        }
        return true;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, CancelableListener listener) {
        return handleActivityResult(requestCode, resultCode, data, listener);
    }

    private static IUiListener toUiListener(final CancelableListener listener) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onResult(response);
            }

            @Override
            public void onError(UiError error) {
                listener.onError(new QQUiError(error.errorCode, error.errorMessage, error.errorDetail));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onWarning(int code) {
                listener.onProgress(code);
            }
        };
    }
}
