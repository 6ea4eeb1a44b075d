/*
 * A serializable list of wrong-transfer refunds. Missing fields decode to an empty list, false and
 * null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferListResponse(
    val items: List<WrongTransferRefund> = emptyList(),
    val canDecide: Boolean = false,
    val summary: WrongTransferSummary? = null
)
