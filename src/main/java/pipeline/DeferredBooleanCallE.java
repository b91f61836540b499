/*
 * Holds a DeferredSupport and resetEnabled; invoke forwards both to
 * DeferredSupport.runBooleanCallE and returns the outcome, and because the fields are final, each
 * invoke passes identical arguments.
 */
package pipeline;

import functions.LazyValue;

public final class DeferredBooleanCallE implements LazyValue {
    public final boolean resetEnabled;
    public final PipelineConfig.DeferredSupport support;

    public DeferredBooleanCallE(PipelineConfig.DeferredSupport deferredSupport, boolean resetEnabled) {
        this.support = deferredSupport;
        this.resetEnabled = resetEnabled;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runBooleanCallE(this.support, this.resetEnabled);
    }
}
