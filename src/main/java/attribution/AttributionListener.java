/*
 * Callback interface, kept from shrinking, that receives a non-null AttributionInfo each time
 * attribution changes.
 */
package attribution;

import javax.inject.Inject;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface AttributionListener {

    @Inject
    void onAttributionChanged(@NonNull AttributionInfo info);
}
