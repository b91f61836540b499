/*
 * Keeps a DeferredSupport and drawDebugOverlay in final fields and, on each invoke, passes both to
 * DeferredSupport.runBooleanCallK and returns its result; construction itself runs nothing.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallK implements LazyValue {
    public final boolean drawDebugOverlay;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallK(PipelineConfig.DeferredSupport deferredSupport, boolean drawDebugOverlay) {
        this.support = deferredSupport;
        this.drawDebugOverlay = drawDebugOverlay;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallK(this.support, this.drawDebugOverlay);
    }
}
