/*
 * Opt-in marker annotation: Kotlin code that uses the tagged contract types must opt in
 * explicitly. It is kept in class files but is not visible at runtime.
 */
package contract2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

@RequiresOptIn
@SinceKotlin(version = "1.3")
@Retention(RetentionPolicy.CLASS)
@Documented
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Retention(
        AnnotationRetention.BINARY
)
public @interface ContractsExperimental {
}
