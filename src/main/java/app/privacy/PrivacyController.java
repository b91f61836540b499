/*
 * Declares what a privacy state holder offers: adding and removing observers, reading the sleep
 * flag, payload types and keys, replacing or adding rules, changing one named item's sleep flag,
 * and shutting down.
 */
package app.privacy;

import com.kochava.measurement.base.payload.internal.PayloadType;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public interface PrivacyController
{
	void shutdown();

	void removeListener(@NonNull PrivacyObserver observer);

	void addListener(@NonNull PrivacyObserver observer);

	boolean isSleep();

	@NonNull
	List<PayloadType> getPayloadTypes();

	@NonNull
	List<String> getKeys();

	void setRules(@NonNull List<PrivacyRule> rules);

	void setSleepForName(@NonNull String itemName, boolean sleep);

	void addRule(@NonNull PrivacyRule rule);

	boolean hasRule(@NonNull String name);
}
