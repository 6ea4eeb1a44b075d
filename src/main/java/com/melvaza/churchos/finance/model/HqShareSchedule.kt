/*
 * Serializable share schedule with a percent, recipients and year-to-date totals; missing fields
 * take their declared defaults, leaving only recipientMs null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class HqShareSchedule(
    val percent: Double = 0.0,
    val recipient: String = "",
    val recipientMs: String? = null,
    val yearToDate: HqShareTotals = HqShareTotals(),
)
