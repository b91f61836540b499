package com.kochava.measurement.base;

/**
 * <p>
 * BaseUtils is a non-instantiable class.
 * </p>
 */
@SuppressWarnings( "WeakerAccess" )
public final class BaseUtils
{
	/**
	 * Prevents instantiation.
	 */
	private BaseUtils()
	{}
}
