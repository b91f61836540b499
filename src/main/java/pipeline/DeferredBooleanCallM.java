/*
 * Holds a DeferredSupport and hidePlaceholderMask; each call to invoke forwards both to
 * DeferredSupport.runBooleanCallM and returns its value, so the method runs when invoke does, not
 * when the object is constructed.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallM implements LazyValue {
    public final boolean hidePlaceholderMask;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallM(PipelineConfig.DeferredSupport deferredSupport, boolean hidePlaceholderMask) {
        this.support = deferredSupport;
        this.hidePlaceholderMask = hidePlaceholderMask;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallM(this.support, this.hidePlaceholderMask);
    }
}
