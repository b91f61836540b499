/*
 * Stores a DeferredSupport and isTestViewer at construction and calls
 * DeferredSupport.runBooleanCallG with both whenever invoke runs, returning that call's result
 * unchanged as an Object.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallG implements LazyValue {
    public final boolean isTestViewer;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallG(PipelineConfig.DeferredSupport deferredSupport, boolean isTestViewer) {
        this.support = deferredSupport;
        this.isTestViewer = isTestViewer;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallG(this.support, this.isTestViewer);
    }
}
