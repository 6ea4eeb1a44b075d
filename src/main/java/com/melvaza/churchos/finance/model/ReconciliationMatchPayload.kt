/*
 * Serializable record pairing a statement row with a transaction in a reconciliation; action,
 * method and confidence have defaults.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationMatchPayload(val action: String = "match", val reconciliationId: String, val statementId: String, val statementRowId: String, val transactionId: String, val matchMethod: String = "manual", val matchConfidence: String = "manual")
