/*
 * Request body that sends statement rows for automatic matching within one reconciliation.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationAutoMatchPayload(
    val action: String = "auto_match",
    val reconciliationId: String,
    val statementRows: List<ReconciliationStatementRowPayload>
)
