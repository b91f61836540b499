/*
 * Empty class whose AggregatedDeps annotation adds the ModeChoiceFragment injector entry point to
 * FragmentComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragment_GeneratedInjector")
public class ModeChoiceFragmentInjectorHolder {
}
