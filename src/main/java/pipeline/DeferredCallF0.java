/*
 * Stores a DeferredSupport and an ImageDecodeOptionsHolder, then each invoke passes the same two
 * objects to DeferredSupport.runCallF0 and returns its result; nothing is computed at construction
 * and nothing is cached.
 */
package pipeline;

import decode.ImageDecodeOptionsHolder;

import functions.LazyValue;

public final class DeferredCallF0 implements LazyValue {
    public final ImageDecodeOptionsHolder decodeOptions;
    public final PipelineConfig.DeferredSupport support;

    public DeferredCallF0(PipelineConfig.DeferredSupport deferredSupport, ImageDecodeOptionsHolder imageDecodeOptionsHolder) {
        this.support = deferredSupport;
        this.decodeOptions = imageDecodeOptionsHolder;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runCallF0(this.support, this.decodeOptions);
    }
}
