/*
 * Consent contract: JSON output plus checks on whether consent applies, is answered, and is
 * satisfied.
 */
package app.payload.status;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import json.JsonMap;

@Keep
public interface Consent
{
	@NonNull
	JsonMap toJson();

	@NonNull
	JsonMap toJsonRequired();

	boolean isSatisfied();

	boolean isApplicable();

	boolean isAnswered();
}
