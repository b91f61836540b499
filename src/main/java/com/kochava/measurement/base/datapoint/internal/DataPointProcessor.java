/*
 * One processing step that may edit a payload's data and envelope maps in place.
 * DataPointManager.process calls each implementation on every payload, passing the manager's
 * current enabled flag and key lists, and doesn't strip drop keys until all steps have run.
 */
package com.kochava.measurement.base.datapoint.internal;

import android.content.Context;

import app.payload.status.PayloadInfo;

import com.kochava.core.annotation.Dispatch;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import json.JsonMap;

import java.util.List;

@Keep
public interface DataPointProcessor
{
	@Dispatch
	void process(
			@NonNull final Context context,
			@NonNull final PayloadInfo payloadInfo,
			final boolean sdkAllowed,
			final boolean enabled,
			@NonNull final List<String> keepKeys,
			@NonNull final List<String> dropKeys,
			@NonNull final List<String> nonConfigDropKeys,
			@NonNull final List<String> identityLinkKeys,
			@NonNull final JsonMap data,
			@NonNull final JsonMap envelope );
}
