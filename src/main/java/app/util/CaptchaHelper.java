package app.util;

import android.content.Context;

/**
 * Runs the human-verification step that guards the send-code buttons. The check is done by an
 * outside captcha service, which this build does not include, so every attempt ends in
 * onFailure: no ticket is issued and the screens send no code.
 */
public final class CaptchaHelper {

    /** Result of one captcha attempt: the service's ticket on success, a reason on failure. */
    public interface CaptchaCallback {
        void onSuccess(String ticket);

        void onFailure(String error);
    }

    public static final class Holder {
        public static final CaptchaHelper INSTANCE = new CaptchaHelper();
    }

    /** The same instance under the other name the screens use. */
    public static final class CaptchaHolder {
        public static final CaptchaHelper INSTANCE = Holder.INSTANCE;
    }

    private CaptchaHelper() {
    }

    public void startCaptcha(Context context, CaptchaCallback callback) {
        AppLogger.log("captcha: no captcha service available");
        callback.onFailure("captcha service unavailable");
    }

    public void show(Context context, CaptchaCallback callback) {
        startCaptcha(context, callback);
    }
}
