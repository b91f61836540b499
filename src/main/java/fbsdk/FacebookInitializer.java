package fbsdk;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * Starts the Facebook SDK once, before its app-events logger is made. The app id comes from the
 * manifest meta-data the SDK reads.
 */
public final class FacebookInitializer {

    private FacebookInitializer() {
    }

    public static void initialize(Context context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }
}
