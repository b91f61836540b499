/*
 * Value object for one payload field, implementing DataPoint, built through two factories. The
 * factories differ only in the location they pass, Data or Envelope. Each instance keeps a field
 * key, three include-when flags that its getters return unchanged, and a list of payload types.
 * appliesTo is a membership test on that list.
 */
package com.kochava.measurement.base.datapoint.internal;

import com.kochava.measurement.base.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public final class BasicDataPoint
	implements DataPoint
{
	public final boolean includeWhenDisabled;
	public final boolean includeWhenAnonymous;
	public final boolean includeWhenOptedOut;
	@NonNull
	public final List types;
	@NonNull
	public final String key;
	@NonNull
	public final DataPointLocation location;
	
	@Contract( pure = true, value = "_, _, _, _, _ -> new" )
	@NonNull
	public static DataPoint data(
			@NonNull final String fieldName,
			final boolean includeWhenDisabled,
			final boolean includeWhenAnonymous,
			final boolean includeWhenOptedOut,
			@NonNull final PayloadType... payloadTypes )
	{
		// Argument order differs from the constructor's: the factory inserts the location as the
		// second argument.
		return new BasicDataPoint( fieldName, DataPointLocation.Data, includeWhenDisabled, includeWhenAnonymous, includeWhenOptedOut, payloadTypes );
	}
	
	@Contract( pure = true, value = "_, _, _, _, _ -> new" )
	@NonNull
	public static DataPoint envelope(
			@NonNull final String fieldName,
			final boolean includeWhenDisabled,
			final boolean includeWhenAnonymous,
			final boolean includeWhenOptedOut,
			@NonNull final PayloadType... payloadTypes )
	{
		return new BasicDataPoint( fieldName, DataPointLocation.Envelope, includeWhenDisabled, includeWhenAnonymous, includeWhenOptedOut, payloadTypes );
	}
	
	public BasicDataPoint(
			@NonNull final String key,
			@NonNull final DataPointLocation location,
			final boolean includeWhenDisabled,
			final boolean includeWhenAnonymous,
			final boolean includeWhenOptedOut,
			@NonNull final PayloadType... types )
	{
		this.key = key;
		this.location = location;
		this.includeWhenDisabled = includeWhenDisabled;
		this.includeWhenAnonymous = includeWhenAnonymous;
		this.includeWhenOptedOut = includeWhenOptedOut;
		// The varargs are copied into a new list, so later writes to the caller's array don't
		// change it. With no payload types the list is empty, and appliesTo returns false for
		// every type.
		this.types = new ArrayList<>( Arrays.asList( types ) );
	}
	
	@Override
	@Contract( pure = true )
	@NonNull
	public String getKey()
	{
		return key;
	}
	
	@Override
	@Contract( pure = true )
	@NonNull
	public DataPointLocation getLocation()
	{
		return location;
	}
	
	@Override
	@Contract( pure = true )
	public boolean includeWhenDisabled()
	{
		return includeWhenDisabled;
	}
	
	@Override
	@Contract( pure = true )
	public boolean includeWhenAnonymous()
	{
		return includeWhenAnonymous;
	}
	
	@Override
	@Contract( pure = true )
	public boolean includeWhenOptedOut()
	{
		return includeWhenOptedOut;
	}
	
	@Override
	@Contract( pure = true )
	public boolean appliesTo( @NonNull final PayloadType payloadType )
	{
		// Linear search. A type passed twice to the constructor matches the same as one passed
		// once.
		return types.contains( payloadType );
	}
}
