package app.payload.status;

import annotation.Keep;
import annotation.NonNull;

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
