// Stand-in for com.google.android.gms.internal.ads_identifier.zzj, an internal marker interface of
// play-services-ads-identifier that the served version (18.0.1) no longer has. app.adid.AdIdListener
// implements it; it declares no members.
package com.google.android.gms.internal.ads_identifier;

public interface zzj {
}
