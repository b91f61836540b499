/*
 * Declares a final class with no members of its own that implements zzj.
 */
package app.adid;

import com.google.android.gms.internal.ads_identifier.zzj;

public final class AdIdListener implements zzj
{
}
