/*
 * Empty class whose AggregatedDeps annotation adds the SpeedEffectShareActivity injector entry
 * point to Hilt's ActivityComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.zx.a2_melvatec.ui.main.activity.SpeedEffectShareActivity_GeneratedInjector")
public class SpeedEffectShareActivityInjectorHolder {
}
