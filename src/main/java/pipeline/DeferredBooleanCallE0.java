/*
 * Delays DeferredSupport.runBooleanCallE0 until invoke, passing the stored support object and
 * applyExif flag each time and returning the call's result without keeping it.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallE0 implements LazyValue {
    public final boolean applyExif;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallE0(PipelineConfig.DeferredSupport deferredSupport, boolean applyExif) {
        this.support = deferredSupport;
        this.applyExif = applyExif;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallE0(this.support, this.applyExif);
    }
}
