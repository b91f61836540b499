/*
 * Builder for declaring effects. callsInPlace yields a ReturnsEffect, while returns, returnsValue
 * and returnsNotNull yield conditional results that can be chained with implies.
 */
package contract2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import markers.StabilityMarker;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;

@SinceKotlin(version = "1.3")
@ContractsExperimental
@StabilityMarker
public interface ContractBuilder {
   @NotNull
   @StabilityMarker
   <R> ReturnsEffect callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

   final class DefaultImpls {
      // Default-argument bridge: bit 2 of the mask means kind was omitted
      public static ReturnsEffect callsInPlace$default(ContractBuilder builder, Function lambda, InvocationKind kind, int mask, Object handler) {
         // Any non-null handler aborts with UnsupportedOperationException before the mask is read.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
         } else {
            // For example, mask 2 or 3 replaces kind with UNKNOWN, while mask 0 or 1 keeps the
            // caller's kind.
            if ((mask & 2) != 0) {
               kind = InvocationKind.UNKNOWN;
            }

            return builder.callsInPlace(lambda, kind);
         }
      }
   }

   @NotNull
   @StabilityMarker
   ReturnsResult returns();

   @NotNull
   @StabilityMarker
   ReturnsResult returnsValue(@Nullable Object value);

   @NotNull
   @StabilityMarker
   ReturnsNotNullResult returnsNotNull();
}
