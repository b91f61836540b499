/*
 * Empty class whose AggregatedDeps annotation installs Hilt's FragmentGetContextFixModule wrapper
 * module in SingletonComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule")
public class FragmentGetContextFixModuleHolder {
}
