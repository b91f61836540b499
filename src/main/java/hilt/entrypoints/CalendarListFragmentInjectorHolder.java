/*
 * Empty class whose AggregatedDeps annotation adds the CalendarListFragment injector entry point
 * to Hilt's FragmentComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarListFragment_GeneratedInjector")
public class CalendarListFragmentInjectorHolder {
}
