/*
 * Stores a DeferredSupport and animateFadeIn, and each invoke calls
 * DeferredSupport.runBooleanCallS with both and returns the result; no work happens when the
 * object is built.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallS implements LazyValue {
    public final boolean animateFadeIn;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallS(PipelineConfig.DeferredSupport deferredSupport, boolean animateFadeIn) {
        this.support = deferredSupport;
        this.animateFadeIn = animateFadeIn;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallS(this.support, this.animateFadeIn);
    }
}
