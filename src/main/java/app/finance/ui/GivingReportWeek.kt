/*
 * Serializable weekly giving entry; only id is required, and total defaults to zero.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class GivingReportWeek(
    val id: String,
    val date: String? = null,
    val weekLabel: String? = null,
    val total: Double = 0.0
)
