/*
 * Contract for one named privacy rule: its JSON form, sleep flag, validity check, the payload
 * types it names, and its keys.
 */
package app.privacy;

import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public interface PrivacyRule
{
	@NonNull
	JsonMap toJson();

	@NonNull
	String getName();

	boolean isSleep();

	boolean isValid();

	@NonNull
	List<PayloadType> getPayloadTypes();

	@NonNull
	List<String> getKeys();
}
