/*
 * Captures a DeferredSupport and an ImageRequestSource and, on each invoke, passes both to
 * DeferredSupport.runCallB and returns its result; DeferredCallX stores the same pair but calls
 * runCallX.
 */
package pipeline;

import functions.LazyValue;

import request.ImageRequestSource;

public final class DeferredCallB implements LazyValue {
    public final ImageRequestSource requestSource;
    public final PipelineConfig.DeferredSupport support;

    public DeferredCallB(PipelineConfig.DeferredSupport deferredSupport, ImageRequestSource imageRequestSource) {
        this.support = deferredSupport;
        this.requestSource = imageRequestSource;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runCallB(this.support, this.requestSource);
    }
}
