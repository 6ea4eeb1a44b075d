/*
 * Serializable action entry with kind, id, title, optional amount and requester name.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class TodayAction(
    val kind: String,
    val id: String,
    val title: String,
    val amount: Double = 0.0,
    val requesterName: String? = null
)
