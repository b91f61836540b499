/*
 * Keeps a DeferredSupport and isPreviewMode until invoke, which passes both to
 * DeferredSupport.runBooleanCallU and returns what that method produces, repeating the call on
 * each invoke.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallU implements LazyValue {
    public final boolean isPreviewMode;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallU(PipelineConfig.DeferredSupport deferredSupport, boolean isPreviewMode) {
        this.support = deferredSupport;
        this.isPreviewMode = isPreviewMode;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallU(this.support, this.isPreviewMode);
    }
}
