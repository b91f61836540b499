/*
 * Stores a DeferredSupport and transformLandscape so that invoke can later call
 * DeferredSupport.runBooleanCallI0 with them; the result is returned directly, and repeated
 * invokes repeat the call.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallI0 implements LazyValue {
    public final boolean transformLandscape;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallI0(PipelineConfig.DeferredSupport deferredSupport, boolean transformLandscape) {
        this.support = deferredSupport;
        this.transformLandscape = transformLandscape;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallI0(this.support, this.transformLandscape);
    }
}
