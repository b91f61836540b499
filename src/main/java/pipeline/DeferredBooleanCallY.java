/*
 * Captures a DeferredSupport and stableAnimation and calls DeferredSupport.runBooleanCallY with
 * both on each invoke; DeferredBooleanCallA stores the same kind of flag but targets
 * runBooleanCallA instead.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallY implements LazyValue {
    public final boolean stableAnimation;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallY(PipelineConfig.DeferredSupport deferredSupport, boolean stableAnimation) {
        this.support = deferredSupport;
        this.stableAnimation = stableAnimation;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallY(this.support, this.stableAnimation);
    }
}
