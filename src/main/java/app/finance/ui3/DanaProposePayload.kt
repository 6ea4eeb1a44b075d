/*
 * Carries a year, unit id, amount text and note as a serializable payload.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class DanaProposePayload(
    val year: Int,
    val unitId: String,
    val amount: String,
    val note: String,
)
