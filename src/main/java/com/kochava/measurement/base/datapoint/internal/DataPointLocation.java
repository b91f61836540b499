package com.kochava.measurement.base.datapoint.internal;

import annotation.Keep;

@Keep
public enum DataPointLocation
{
	@SuppressWarnings("unused")
	Envelope,
	
	@SuppressWarnings("unused")
	Data,
}
