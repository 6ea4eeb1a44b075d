/*
 * Serializable wrapper around a list of finance org units.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * If the units field is absent, it decodes as an empty list.
 */
@Serializable
data class WithdrawalUnitsResponse(
    val units: List<FinanceOrgUnit> = emptyList(),
)
