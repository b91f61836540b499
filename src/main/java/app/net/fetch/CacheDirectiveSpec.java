/*
 * Read-only view of three cache flags and a max age, as returned by a CachePolicy.
 */
package app.net.fetch;

import androidx.annotation.Keep;

@Keep
public interface CacheDirectiveSpec {

    boolean isNoCache();

    boolean isMustRevalidate();

    boolean isNoStore();

    long getMaxAge();

}
