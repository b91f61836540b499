package hilt.entrypoints;

/**
 * Empty body; the annotation pairs FragmentComponent with the view-with-fragment builder entry
 * point.
 */
@rc.a_2(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint")
public class ViewWithFragmentBuilderEntryPointHolder {
}
