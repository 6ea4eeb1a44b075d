/*
 * Serializable claims payload whose every field is nullable and defaults to null.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MyClaimsData(
    val claims: List<MyClaimRow>? = null,
    val pendingCount: Int? = null,
    val totalClaimed: Double? = null,
)
