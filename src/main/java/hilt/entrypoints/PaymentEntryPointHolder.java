package hilt.entrypoints;

/**
 * Empty body; the annotation pairs SingletonComponent with the PaymentEntryPoint interface.
 */
@rc.a_2(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.zx.a2_melvatec.payment.PaymentEntryPoint")
public class PaymentEntryPointHolder {
}
