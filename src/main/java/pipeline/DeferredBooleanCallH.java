/*
 * Defers DeferredSupport.runBooleanCallH: the support object and usedForAboutScreen are fixed in
 * final fields, and each invoke passes them to that method and returns what it returns.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallH implements LazyValue {
    public final boolean usedForAboutScreen;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallH(PipelineConfig.DeferredSupport deferredSupport, boolean usedForAboutScreen) {
        this.support = deferredSupport;
        this.usedForAboutScreen = usedForAboutScreen;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallH(this.support, this.usedForAboutScreen);
    }
}
