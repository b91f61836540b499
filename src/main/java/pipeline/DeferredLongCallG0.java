/*
 * Captures a DeferredSupport and the long frameIndex, and each invoke passes both to
 * DeferredSupport.runLongCallG0 and returns its result; the long is passed unchanged, never
 * narrowed.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredLongCallG0 implements LazyValue {
    public final long frameIndex;
    public final PipelineConfig.DeferredSupport support;

    public DeferredLongCallG0(PipelineConfig.DeferredSupport deferredSupport, long frameIndex) {
        this.support = deferredSupport;
        this.frameIndex = frameIndex;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runLongCallG0(this.support, this.frameIndex);
    }
}
