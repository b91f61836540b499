/*
 * Contract for reading and replacing one non-null JSON map of default event parameters, kept as a
 * Stateful store.
 */
package app.payload;

import com.kochava.measurement.base.profile.internal.Stateful;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import json.JsonMap;

@Keep
public interface EventParameters extends Stateful {

	void setDefaultParameters(final @NonNull JsonMap defaultParameters);
	@NonNull JsonMap getDefaultParameters();
}
