/*
 * Holds one integer constant, zero, on a final class implementing zzh.
 */
package app.adid;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class AdIdDefaults implements zzh
{
	/**
	 * Default value of 0.
	 */
	public static final int DEFAULT_VALUE = 0;
}
