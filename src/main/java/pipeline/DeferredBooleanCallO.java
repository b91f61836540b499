/*
 * Captures a DeferredSupport and canTransformRoundableCorners and forwards them on every invoke to
 * DeferredSupport.runBooleanCallO, returning its result; it differs from DeferredBooleanCallF only
 * in the target method it calls.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallO implements LazyValue {
    public final boolean canTransformRoundableCorners;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallO(PipelineConfig.DeferredSupport deferredSupport, boolean canTransformRoundableCorners) {
        this.support = deferredSupport;
        this.canTransformRoundableCorners = canTransformRoundableCorners;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallO(this.support, this.canTransformRoundableCorners);
    }
}
