/*
 * Empty class whose AggregatedDeps annotation installs the HttpModule module in
 * SingletonComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.zx.a2_melvatec.di.module.HttpModule")
public class HttpModuleHolder {
}
