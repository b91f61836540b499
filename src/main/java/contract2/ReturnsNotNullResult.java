/*
 * Conditional effect returned by ContractBuilder.returnsNotNull; adds no members.
 */
package contract2;

import markers.StabilityMarker;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@ContractsExperimental
@StabilityMarker
public interface ReturnsNotNullResult extends ConditionalEffect {
}
