package app.payload.status;

import annotation.Keep;
import annotation.NonNull;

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
