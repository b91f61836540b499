/*
 * Empty class whose AggregatedDeps annotation adds the ObPaywallFragment injector entry point to
 * FragmentComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.onboarding.ObPaywallFragment_GeneratedInjector")
public class ObPaywallFragmentInjectorHolder {
}
