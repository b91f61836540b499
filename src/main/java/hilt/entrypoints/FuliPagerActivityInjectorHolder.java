/*
 * Empty class whose AggregatedDeps annotation adds the FuliPagerAcitivity injector entry point to
 * ActivityComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.zx.a2_melvatec.ui.main.activity.FuliPagerAcitivity_GeneratedInjector")
public class FuliPagerActivityInjectorHolder {
}
