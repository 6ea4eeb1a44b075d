/*
 * Wraps the finance units carried by one serialized response.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A payload without units decodes to an empty list.
 */
@Serializable
data class FinanceOrgUnitsResponse(
    val units: List<FinanceOrgUnit> = emptyList(),
)
