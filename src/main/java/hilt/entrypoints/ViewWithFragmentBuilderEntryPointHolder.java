/*
 * Empty class whose AggregatedDeps annotation adds Hilt's
 * ViewWithFragmentComponentBuilderEntryPoint to FragmentComponent for building view-with-fragment
 * components.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint")
public class ViewWithFragmentBuilderEntryPointHolder {
}
