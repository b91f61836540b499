/*
 * Keeps one JSON map of default event parameters in memory and mirrors each new value into the
 * shared Storage under the key event.default_parameters. ProfileManager builds it on its own
 * Storage and loads it before any reads.
 */
package app.payload;

import com.kochava.core.storage.internal.Storage;
import com.kochava.measurement.base.profile.internal.BaseStore;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;

import json.JsonMap;
import json.JsonObjectMap;

@Keep
public final class EventParametersStore extends BaseStore implements EventParameters {
	public JsonMap defaultParameters = JsonObjectMap.empty();

    public EventParametersStore(final Storage storage) {
        super(storage);
    }

	@CallSuper
	@Override
	public synchronized void onLoad() {
		defaultParameters = storage.getMap("event.default_parameters", true);
	}


	@Override
	public synchronized void onShutdown(final boolean isProvider) {
		// Only a provider shutdown empties the in-memory map. The stored copy is not touched here,
		// so a later onLoad reads it back.
		if (isProvider) {
			defaultParameters = JsonObjectMap.empty();
		}
	}


	// region Default Parameters
	@Override
	public synchronized void setDefaultParameters(final @NonNull JsonMap defaultParameters) {
		this.defaultParameters = defaultParameters;
		storage.putMap("event.default_parameters", this.defaultParameters);
	}

	@NonNull
	@Override
	public synchronized JsonMap getDefaultParameters() {
		return defaultParameters;
	}
	// endregion


}
