/*
 * Captures a DeferredSupport and a ProducerContextHolder so that DeferredSupport.runCallJ0 runs
 * from invoke instead of at construction; each invoke repeats the call with the same holder
 * reference and returns the result.
 */
package pipeline;

import functions.LazyValue;

import producers.ProducerContextHolder;

public final class DeferredCallJ0 implements LazyValue {
    public final ProducerContextHolder producerContextHolder;
    public final PipelineConfig.DeferredSupport support;

    public DeferredCallJ0(PipelineConfig.DeferredSupport deferredSupport, ProducerContextHolder producerContextHolder) {
        this.support = deferredSupport;
        this.producerContextHolder = producerContextHolder;
    }

    @Override
    public final Object invoke() {
        return PipelineConfig.DeferredSupport.runCallJ0(this.support, this.producerContextHolder);
    }
}
