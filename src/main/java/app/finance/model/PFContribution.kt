/*
 * Serializable record of a dated amount toward a goal; id defaults to a random UUID.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class PFContribution(
    val id: String = UUID.randomUUID().toString(),
    val goalId: String,
    val date: Long,
    val amountMinor: Long, // minor units
    val note: String = ""
)
