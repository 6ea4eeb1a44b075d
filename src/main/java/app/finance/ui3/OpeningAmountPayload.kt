/*
 * Serializable request body; year and amount are required, the three others default to null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class OpeningAmountPayload(
    val year: Int,
    val unitId: String? = null,
    val otherFundId: String? = null,
    val amount: String,
    val note: String? = null,
)
