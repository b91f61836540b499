/*
 * Defers a call to DeferredSupport.runBooleanCallA0: the constructor only stores the support
 * object and enableThumbnail, and every invoke makes the call afresh and returns whatever it gives
 * back.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallA0 implements LazyValue {
    public final boolean enableThumbnail;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallA0(PipelineConfig.DeferredSupport deferredSupport, boolean enableThumbnail) {
        this.support = deferredSupport;
        this.enableThumbnail = enableThumbnail;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallA0(this.support, this.enableThumbnail);
    }
}
