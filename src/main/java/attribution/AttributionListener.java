package attribution;

import annotations.Inject;
import annotations.Keep;
import annotations.NonNull;

@Keep
public interface AttributionListener {

    /**
     * The info argument is marked non-null, so implementations need not check it.
     */
    @Inject
    void onAttributionChanged(@NonNull AttributionInfo info);
}
