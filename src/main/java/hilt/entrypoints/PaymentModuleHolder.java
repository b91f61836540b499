package hilt.entrypoints;

/**
 * Empty body; the annotation pairs SingletonComponent with the PaymentModule module class.
 */
@rc.a_2(components = "dagger.hilt.components.SingletonComponent", modules = "com.zx.a2_melvatec.di.module.PaymentModule")
public class PaymentModuleHolder {
}
