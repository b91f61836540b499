/*
 * Names a tracking source and exposes its features as JSON.
 */
package app.tracking;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface TrackingSource {
	@NonNull String getName();
	@NonNull JsonMap getFeatures();
}
