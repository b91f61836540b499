/*
 * Empty class whose AggregatedDeps annotation adds the BindPhoneFragment injector entry point to
 * FragmentComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.main.fragment.BindPhoneFragment_GeneratedInjector")
public class BindPhoneFragmentInjectorHolder {
}
