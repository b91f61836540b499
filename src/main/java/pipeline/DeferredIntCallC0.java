/*
 * Captures a DeferredSupport and the int emptyThumbnail, and each invoke calls
 * DeferredSupport.runIntCallC0 with both and returns its result; construction itself runs nothing.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredIntCallC0 implements LazyValue {
    public final int emptyThumbnail;
    public final PipelineConfig.DeferredSupport support;

    public DeferredIntCallC0(PipelineConfig.DeferredSupport deferredSupport, int emptyThumbnail) {
        this.support = deferredSupport;
        this.emptyThumbnail = emptyThumbnail;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runIntCallC0(this.support, this.emptyThumbnail);
    }
}
