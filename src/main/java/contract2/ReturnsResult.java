/*
 * Conditional effect returned by returns and returnsValue; adds no members.
 */
package contract2;

import markers.StabilityMarker;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractsExperimental
@StabilityMarker
public interface ReturnsResult extends ConditionalEffect {
}
