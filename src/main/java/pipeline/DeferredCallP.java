/*
 * Holds a DeferredSupport together with a DeferredOptions value and, whenever invoke is called,
 * forwards both to DeferredSupport.runCallP, returning its result without keeping it for later
 * calls.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredCallP implements LazyValue {
    public final PipelineConfig.DeferredOptions deferredOptions;
    public final PipelineConfig.DeferredSupport support;

    public DeferredCallP(PipelineConfig.DeferredSupport deferredSupport, PipelineConfig.DeferredOptions deferredOptions) {
        this.support = deferredSupport;
        this.deferredOptions = deferredOptions;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runCallP(this.support, this.deferredOptions);
    }
}
