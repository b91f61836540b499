/*
 * Effect subtype whose implies method takes a boolean condition and returns a non-null
 * CallsInPlaceEffect.
 */
package contract2;

import org.jetbrains.annotations.NotNull;

import markers.StabilityMarker;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractsExperimental
@StabilityMarker
public interface ConditionalEffect extends Effect {
   @NotNull
   @ContractsExperimental
   @StabilityMarker
   CallsInPlaceEffect implies(boolean condition);
}
