/*
 * Keeps a DeferredSupport and the int utPrefix until invoke, which calls
 * DeferredSupport.runIntCallW with both and returns that method's result.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredIntCallW implements LazyValue {
    public final int utPrefix;
    public final PipelineConfig.DeferredSupport support;

    public DeferredIntCallW(PipelineConfig.DeferredSupport deferredSupport, int utPrefix) {
        this.support = deferredSupport;
        this.utPrefix = utPrefix;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runIntCallW(this.support, this.utPrefix);
    }
}
