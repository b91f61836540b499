/*
 * Contract for objects that are bound to an Activity and receive ActivityResult deliveries.
 */
package app.model;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

public interface ActivityCallback {

    void bindActivity(Activity activity);

    void deliverResult(ActivityResult activityResult);
}
