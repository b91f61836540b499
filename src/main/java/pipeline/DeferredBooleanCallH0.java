/*
 * Holds a DeferredSupport and transformLandscape and forwards them to
 * DeferredSupport.runBooleanCallH0 on every invoke; DeferredBooleanCallI0 stores a flag of the
 * same name but calls runBooleanCallI0.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallH0 implements LazyValue {
    public final boolean transformLandscape;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallH0(PipelineConfig.DeferredSupport deferredSupport, boolean transformLandscape) {
        this.support = deferredSupport;
        this.transformLandscape = transformLandscape;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallH0(this.support, this.transformLandscape);
    }
}
