package app.model;

import android.app.Activity;

/**
 * Hooks for binding an Activity and for receiving an ActivityResult.
 */
public interface ActivityCallback {

    void bindActivity(Activity activity);

    void deliverResult(ActivityResult activityResult);
}
