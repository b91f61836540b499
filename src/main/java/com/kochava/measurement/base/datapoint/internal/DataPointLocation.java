/*
 * The two payload sections a data point can target.
 */
package com.kochava.measurement.base.datapoint.internal;

import androidx.annotation.Keep;

@Keep
public enum DataPointLocation
{
	@SuppressWarnings("unused")
	Envelope,
	
	@SuppressWarnings("unused")
	Data,
}
