/*
 * Setter interface through which callers hand nullable values to the data handler, plus two
 * boolean queries. Because it extends DataPointProcessor, the same object also runs as the second
 * step of DataPointManager.process.
 */
package com.kochava.measurement.base.datapoint.internal;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import json.JsonMap;

import timing.TimeSource;

@Keep
public interface DataHandler
	extends DataPointProcessor
{
	void setName(
			@Nullable final String name );
	
	void setFlag(
			@Nullable final String key,
			@Nullable final Boolean value );
	
	void setCounter(
			@Nullable final String key,
			@Nullable final Integer value );
	
	void setDefault(
			@Nullable final String key,
			@Nullable final Boolean value );
	
	void setOverride(
			@Nullable final String key,
			@Nullable final Boolean value );
	
	void setFlagOverride(
			@Nullable final String key,
			@Nullable final Boolean value );
	
	void setSnapshot(
			@Nullable final TimeSource snapshot );
	
	void setReport(
			@Nullable final TimeSource report );
	
	void setMetrics(
			@Nullable final TimeSource metrics );
	
	void setDebugMode(
			@Nullable final Boolean enabled );
	
	void setExtras(
			@Nullable final JsonMap extras );
	
	void setTimeSource(
			@Nullable final TimeSource timeSource );
	
	/**
	 * Read-only query, with no matching setter here.
	 */
	boolean isConfigured();

	boolean isDeviceLimitAdTracking();
}
