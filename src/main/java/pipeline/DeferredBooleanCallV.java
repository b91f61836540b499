/*
 * Holds a DeferredSupport and enableCrop in final fields; invoke hands them to
 * DeferredSupport.runBooleanCallV and returns its result, so the call runs later, not at
 * construction.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallV implements LazyValue {
    public final boolean enableCrop;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallV(PipelineConfig.DeferredSupport deferredSupport, boolean enableCrop) {
        this.support = deferredSupport;
        this.enableCrop = enableCrop;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallV(this.support, this.enableCrop);
    }
}
