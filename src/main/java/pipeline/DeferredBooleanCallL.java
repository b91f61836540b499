/*
 * Delays DeferredSupport.runBooleanCallL until invoke, supplying the captured support object and
 * enablePlaceholder flag every time and returning the result without storing it between
 * invocations.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallL implements LazyValue {
    public final boolean enablePlaceholder;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallL(PipelineConfig.DeferredSupport deferredSupport, boolean enablePlaceholder) {
        this.support = deferredSupport;
        this.enablePlaceholder = enablePlaceholder;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallL(this.support, this.enablePlaceholder);
    }
}
