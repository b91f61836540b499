package app.auth;

import android.content.Intent;
import android.os.Bundle;

/**
 * Handler of an action
 *
 */
public interface ActionHandler {
    /**
     * Handle the result of an action
     *
     * @param intent the callback intent
     * @param data the data parsed from the callback uri
     */
    void handleResult(Intent intent, Bundle data);
}
