/*
 * One payload field: its key, target section, the payload types it applies to, and three inclusion
 * flags.
 */
package com.kochava.measurement.base.datapoint.internal;

import com.kochava.measurement.base.payload.internal.PayloadType;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface DataPoint
{
	boolean includeWhenDisabled();
	
	boolean includeWhenAnonymous();
	
	boolean includeWhenOptedOut();
	
	boolean appliesTo( @NonNull final PayloadType payloadType );
	
	@NonNull
	String getKey();

	@NonNull
	DataPointLocation getLocation();
}
