/*
 * Captures a DeferredSupport and canTransformRoundableCorners, then on each invoke calls
 * DeferredSupport.runBooleanCallF with them and returns its result; DeferredBooleanCallO holds the
 * same kind of flag but forwards to runBooleanCallO instead.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallF implements LazyValue {
    public final boolean canTransformRoundableCorners;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallF(PipelineConfig.DeferredSupport deferredSupport, boolean canTransformRoundableCorners) {
        this.support = deferredSupport;
        this.canTransformRoundableCorners = canTransformRoundableCorners;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallF(this.support, this.canTransformRoundableCorners);
    }
}
