/*
 * Serializable body naming one reconciliation and statement with the statement-row-to-transaction
 * matches to confirm; action defaults to "confirm".
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationConfirmPayload(
    val action: String = "confirm",
    val reconciliationId: String,
    val statementId: String,
    val matches: List<ReconciliationConfirmPick>
)
