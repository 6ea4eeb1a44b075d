/*
 * Serializable record of one asset renewal: its due date, timing, last renewal, history and
 * permissions.
 */
package app.management.ui

import kotlinx.serialization.Serializable

/**
 * Every field except id, kind and dueDate has a default, so JSON without those other keys still
 * decodes. For example, leadDays becomes 30 and status becomes "active".
 */
@Serializable
data class ChurchAssetRenewal(
    val id: String, val kind: String, val label: String? = null,
    val dueDate: String, val leadDays: Int = 30, val repeatMonths: Int? = null,
    val status: String = "active", val lastRenewedOn: String? = null,
    val lastCostCents: Long? = null, val note: String? = null,
    val daysUntilDue: Int? = null, val attention: String? = null,
    val history: List<ChurchAssetRenewalEvent> = emptyList(),
    val can: ChurchAssetRenewalCan = ChurchAssetRenewalCan(),
)
