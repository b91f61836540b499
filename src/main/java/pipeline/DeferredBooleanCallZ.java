/*
 * Stores a DeferredSupport and animateTransition and forwards them to
 * DeferredSupport.runBooleanCallZ whenever invoke runs, returning that result;
 * DeferredBooleanCallD has the same fields but calls runBooleanCallD.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallZ implements LazyValue {
    public final boolean animateTransition;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallZ(PipelineConfig.DeferredSupport deferredSupport, boolean animateTransition) {
        this.support = deferredSupport;
        this.animateTransition = animateTransition;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallZ(this.support, this.animateTransition);
    }
}
