/*
 * Holds two static methods with empty bodies, each marked with a Kotlin since-version annotation.
 */
package app.numeric;

import kotlin.SinceKotlin;

public class StubFunctionsKt {

    @SinceKotlin(version = "1.2")
    public static void placeholderOne() {
    }

    @SinceKotlin(version = "1.2")
    public static void placeholderTwo() {
    }
}
