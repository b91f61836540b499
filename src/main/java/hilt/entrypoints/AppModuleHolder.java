package hilt.entrypoints;

/**
 * Empty body; the annotation pairs SingletonComponent with the AppModuel module, spelled as shown.
 */
@rc.a_2(components = "dagger.hilt.components.SingletonComponent", modules = "com.zx.a2_melvatec.di.module.AppModuel")
public class AppModuleHolder {
}
