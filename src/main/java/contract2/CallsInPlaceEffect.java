/*
 * Effect subtype returned by ConditionalEffect.implies; declares no members.
 */
package contract2;

import markers.StabilityMarker;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractsExperimental
@StabilityMarker
public interface CallsInPlaceEffect extends Effect {
}
