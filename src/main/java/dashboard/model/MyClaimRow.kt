/*
 * Serializable summary row of one claim; only createdAt may be omitted or null.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MyClaimRow(
    val id: String,
    val purpose: String,
    val totalAmount: Double,
    val status: String,
    val createdAt: String? = null,
)
