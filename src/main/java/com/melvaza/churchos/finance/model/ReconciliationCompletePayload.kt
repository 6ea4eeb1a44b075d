/*
 * Request body asking to complete one reconciliation; action defaults to "complete".
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationCompletePayload(
    val action: String = "complete",
    val reconciliationId: String
)
