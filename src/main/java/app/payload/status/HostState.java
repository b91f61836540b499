/*
 * Contract for a host's recorded working and failing times, with a working check and JSON output.
 */
package app.payload.status;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import json.JsonMap;

@Keep
public interface HostState
{
	@NonNull
	String getHost();

	long getFailingTimeMillis();

	long getMaxTimeMillis();

	long getWorkingTimeMillis();

	boolean hasRecordedTime();

	boolean isWorking();

	@NonNull
	JsonMap toJson();
}
