/*
 * Captures a DeferredSupport with two booleans and two ints so that DeferredSupport.runMixedCallJ
 * runs on each invoke rather than at construction, and returns that call's result.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredMixedCallJ implements LazyValue {
    public final boolean applyDebug;
    public final int maxDecodeHeight;
    public final int maxDecodeWidth;
    public final boolean redecode;
    public final PipelineConfig.DeferredSupport support;

    public DeferredMixedCallJ(PipelineConfig.DeferredSupport deferredSupport, boolean redecode, int maxDecodeWidth, int maxDecodeHeight, boolean applyDebug) {
        this.support = deferredSupport;
        this.redecode = redecode;
        this.maxDecodeWidth = maxDecodeWidth;
        this.maxDecodeHeight = maxDecodeHeight;
        this.applyDebug = applyDebug;
    }

    @Override
    public final Object invoke() {
        // Arguments go in constructor order (redecode, maxDecodeWidth, maxDecodeHeight,
        // applyDebug), not field declaration order; swapping the two ints would silently pass
        // width as height.
        return PipelineConfig.DeferredSupport.runMixedCallJ(this.support, this.redecode, this.maxDecodeWidth, this.maxDecodeHeight, this.applyDebug);
    }
}
