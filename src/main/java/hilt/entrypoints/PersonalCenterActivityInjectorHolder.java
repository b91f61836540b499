package hilt.entrypoints;

/**
 * Empty body; the annotation pairs ActivityComponent with PersonalCenterActivity's injector entry
 * point.
 */
@rc.a_2(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity_GeneratedInjector")
public class PersonalCenterActivityInjectorHolder {
}
