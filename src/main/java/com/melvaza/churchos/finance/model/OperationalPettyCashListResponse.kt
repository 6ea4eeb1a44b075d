/*
 * Serializable list of petty cash request rows, whose fund summary stays null when its key is
 * missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class OperationalPettyCashListResponse(
    val requests: List<PettyCashRequestRow> = emptyList(),
    val fundSummary: PettyCashFundSummary? = null,
)
