/*
 * Defers DeferredSupport.runBooleanCallT: the constructor records the support object and
 * supportResize, and every invoke makes the call with them and returns its result unchanged.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallT implements LazyValue {
    public final boolean supportResize;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallT(PipelineConfig.DeferredSupport deferredSupport, boolean supportResize) {
        this.support = deferredSupport;
        this.supportResize = supportResize;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallT(this.support, this.supportResize);
    }
}
