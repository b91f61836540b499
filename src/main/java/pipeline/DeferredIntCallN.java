/*
 * Holds a DeferredSupport and cornerRadius; invoke passes both to DeferredSupport.runIntCallN and
 * returns the result, repeating the call each time it is invoked.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredIntCallN implements LazyValue {
    public final int cornerRadius;
    public final PipelineConfig.DeferredSupport support;

    public DeferredIntCallN(PipelineConfig.DeferredSupport deferredSupport, int cornerRadius) {
        this.support = deferredSupport;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runIntCallN(this.support, this.cornerRadius);
    }
}
