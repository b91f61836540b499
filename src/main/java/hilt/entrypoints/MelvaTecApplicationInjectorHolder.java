/*
 * Empty class whose AggregatedDeps annotation adds the application injector entry point to
 * SingletonComponent.
 */
package hilt.entrypoints;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.zx.a2_melvatec.app.MelvaTecApplication_GeneratedInjector")
public class MelvaTecApplicationInjectorHolder {
}
