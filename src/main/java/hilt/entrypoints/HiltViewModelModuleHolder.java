/*
 * Empty class whose AggregatedDeps annotation installs Hilt's ViewModel factory wrapper module in
 * ViewModelComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule")
public class HiltViewModelModuleHolder {
}
