/*
 * Empty class whose AggregatedDeps annotation adds Hilt's ViewComponentBuilderEntryPoint to
 * ActivityComponent for building view components.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint")
public class ViewComponentBuilderEntryPointHolder {
}
