/*
 * Serializable period list; omitted fields become an empty list or null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PeriodsResponse(
    val periods: List<FinancePeriod> = emptyList(),
    val fiscalYearStartMonth: Int? = null,
)
