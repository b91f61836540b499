/*
 * Contract for initialising with a context, an app key and a channel id, plus switches for debug
 * mode and enabled state.
 */
package app.ui.callback;

import android.content.Context;

public interface SdkInitializer {
    void init(Context context, String appKey, String channelId);
    void setDebugMode(boolean debug);
    void setEnabled(boolean enabled);
}
