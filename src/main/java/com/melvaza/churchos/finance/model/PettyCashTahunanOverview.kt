/*
 * Holds a serializable petty-cash overview: the chosen year, the selectable years, its lines and
 * totals.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields.
 */
@Serializable
data class PettyCashTahunanOverview(
    val year: Int = 0,
    val years: List<Int> = emptyList(),
    val currentYear: Int = 0,
    val all: Boolean = false,
    val lines: List<PettyCashTahunanLine> = emptyList(),
    val totals: PettyCashTahunanTotals = PettyCashTahunanTotals(),
)
