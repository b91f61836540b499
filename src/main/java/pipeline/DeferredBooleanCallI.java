/*
 * Captures a DeferredSupport and applyDebugColorMask; invoke passes both to
 * DeferredSupport.runBooleanCallI and returns its result, so the work happens once per invoke, not
 * at construction.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallI implements LazyValue {
    public final boolean applyDebugColorMask;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallI(PipelineConfig.DeferredSupport deferredSupport, boolean applyDebugColorMask) {
        this.support = deferredSupport;
        this.applyDebugColorMask = applyDebugColorMask;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallI(this.support, this.applyDebugColorMask);
    }
}
