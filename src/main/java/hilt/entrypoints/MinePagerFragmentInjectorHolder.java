/*
 * Empty class whose AggregatedDeps annotation adds the MinePagerFragment injector entry point to
 * FragmentComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.main.fragment.MinePagerFragment_GeneratedInjector")
public class MinePagerFragmentInjectorHolder {
}
