/*
 * Holds a DeferredSupport and an ImageDecodeOptionsBuilder and calls DeferredSupport.runCallC with
 * them on every invoke, returning the result; the builder is kept by reference, so the call sees
 * any changes made to it before invoke.
 */
package pipeline;

import decode.ImageDecodeOptionsHolder;

import functions.LazyValue;

public final class DeferredCallC implements LazyValue {
    public final ImageDecodeOptionsHolder.ImageDecodeOptionsBuilder imageDecodeOptions;
    public final PipelineConfig.DeferredSupport support;

    public DeferredCallC(PipelineConfig.DeferredSupport deferredSupport, ImageDecodeOptionsHolder.ImageDecodeOptionsBuilder imageDecodeOptionsBuilder) {
        this.support = deferredSupport;
        this.imageDecodeOptions = imageDecodeOptionsBuilder;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runCallC(this.support, this.imageDecodeOptions);
    }
}
