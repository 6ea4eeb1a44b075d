/*
 * Serializable yearly ledger payload with transactions, summary and an edit flag; absent JSON keys
 * decode to the declared defaults.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentLedgerResponse(
    val year: Int = 0,
    val transactions: List<DepartmentLedgerTransaction> = emptyList(),
    val summary: DepartmentLedgerSummary = DepartmentLedgerSummary(),
    val canEdit: Boolean = false
)
