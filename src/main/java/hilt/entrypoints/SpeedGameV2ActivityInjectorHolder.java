/*
 * Empty class whose AggregatedDeps annotation adds the SpeedGameV2Activity injector entry point to
 * ActivityComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity_GeneratedInjector")
public class SpeedGameV2ActivityInjectorHolder {
}
