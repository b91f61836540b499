package hilt.entrypoints;

/**
 * Empty body; the annotation pairs ActivityComponent with SpeedGameV2Activity's injector entry
 * point.
 */
@rc.a_2(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity_GeneratedInjector")
public class SpeedGameV2ActivityInjectorHolder {
}
