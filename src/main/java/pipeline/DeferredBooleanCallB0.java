/*
 * Stores a DeferredSupport and resizeEnabled, and on each invoke hands both to
 * DeferredSupport.runBooleanCallB0, returning its result; nothing runs at construction and no
 * result is kept.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallB0 implements LazyValue {
    public final boolean resizeEnabled;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallB0(PipelineConfig.DeferredSupport deferredSupport, boolean resizeEnabled) {
        this.support = deferredSupport;
        this.resizeEnabled = resizeEnabled;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallB0(this.support, this.resizeEnabled);
    }
}
