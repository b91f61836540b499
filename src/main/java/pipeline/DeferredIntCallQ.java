/*
 * Stores a DeferredSupport and maxHeight and, on every invoke, forwards them to
 * DeferredSupport.runIntCallQ and returns its result rather than computing anything when built.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredIntCallQ implements LazyValue {
    public final int maxHeight;
    public final PipelineConfig.DeferredSupport support;

    public DeferredIntCallQ(PipelineConfig.DeferredSupport deferredSupport, int maxHeight) {
        this.support = deferredSupport;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runIntCallQ(this.support, this.maxHeight);
    }
}
