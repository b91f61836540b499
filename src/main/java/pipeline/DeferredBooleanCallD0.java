/*
 * Keeps a DeferredSupport and usesRealtimeMirrorSource so that DeferredSupport.runBooleanCallD0
 * runs from invoke rather than at construction; every invoke calls it again with the same two
 * values and returns the result.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallD0 implements LazyValue {
    public final boolean usesRealtimeMirrorSource;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallD0(PipelineConfig.DeferredSupport deferredSupport, boolean usesRealtimeMirrorSource) {
        this.support = deferredSupport;
        this.usesRealtimeMirrorSource = usesRealtimeMirrorSource;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallD0(this.support, this.usesRealtimeMirrorSource);
    }
}
