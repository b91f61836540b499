package app.payload;

import app.annotation.Keep;
import app.annotation.NonNull;

import json.JsonMap;

@Keep
public interface EventParameters extends Stateful {

	/**
	 * EventParametersStore persists the map under event.default_parameters.
	 */
	void setDefaultParameters(final @NonNull JsonMap defaultParameters);
	@NonNull JsonMap getDefaultParameters();
}
