package app.finance.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Aggregate giving report stats. */
@Serializable
@SerialName("com.melvaza.churchos.ui.components.GivingReportStats")
data class GivingReportStats(
    val weeklyReportCount: Int = 0,
    val latestTotal: Double? = null,
    val latestDate: String? = null,
    val totalLast4Weeks: Double = 0.0,
    val tithe: Double = 0.0,
    val offering: Double = 0.0,
    val qr: Double = 0.0,
    val special: Double = 0.0,
)
