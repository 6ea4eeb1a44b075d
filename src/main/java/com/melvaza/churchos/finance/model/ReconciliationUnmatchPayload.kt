/*
 * Serializable body holding a reconciliation ID and match ID; action defaults to "unmatch", which
 * default Json settings leave out when encoding.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationUnmatchPayload(
    val action: String = "unmatch",
    val reconciliationId: String,
    val matchId: String,
)
