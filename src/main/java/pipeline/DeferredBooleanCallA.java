/*
 * Captures a DeferredSupport and the stableAnimation flag at construction; each invoke passes both
 * to DeferredSupport.runBooleanCallA and returns its result, with no caching here between calls.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallA implements LazyValue {
    public final boolean stableAnimation;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallA(PipelineConfig.DeferredSupport deferredSupport, boolean stableAnimation) {
        this.support = deferredSupport;
        this.stableAnimation = stableAnimation;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallA(this.support, this.stableAnimation);
    }
}
