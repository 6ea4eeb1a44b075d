/*
 * Serializable statement row: id, amount as Double, date and kind as plain strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationStatementRowPayload(
    val id: String,
    val amount: Double,
    val date: String,
    val kind: String,
)
