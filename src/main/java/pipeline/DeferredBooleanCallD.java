/*
 * Wraps a delayed call to DeferredSupport.runBooleanCallD with the stored support object and
 * animateTransition flag; the constructor does no work, and each invoke repeats the call and
 * returns its value.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallD implements LazyValue {
    public final boolean animateTransition;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallD(PipelineConfig.DeferredSupport deferredSupport, boolean animateTransition) {
        this.support = deferredSupport;
        this.animateTransition = animateTransition;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallD(this.support, this.animateTransition);
    }
}
